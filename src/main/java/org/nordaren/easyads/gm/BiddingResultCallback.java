/*
 * Declares a single-method callback that receives a bidding winner and its candidate list, both
 * annotated non-null.
 */
package org.nordaren.easyads.gm;

import java.util.List;

import org.nordaren.easyads.bean.BiddingAdn;

import androidx.annotation.NonNull;

public interface BiddingResultCallback {
    void onBiddingResult(@NonNull BiddingAdn winner, @NonNull List<BiddingAdn> candidates);
}
