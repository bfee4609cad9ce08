package org.nordaren.easyads.gm;

import java.util.List;

import s3.d_2;

/**
 * Callback that receives the winning BiddingAdn together with the candidate list.
 */
public interface BiddingResultCallback {
    void onBiddingResult(@d_2 BiddingAdn winner, @d_2 List<BiddingAdn> candidates);
}
