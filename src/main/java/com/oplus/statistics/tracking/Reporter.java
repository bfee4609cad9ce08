/*
 * Contract for sending one ReportData with a Context; DelegatingReporter chooses which
 * implementation receives it.
 */
package com.oplus.statistics.tracking;

import android.content.Context;

import androidx.annotation.NonNull;

import com.oplus.statistics.data.ReportData;

public interface Reporter {

    void report(@NonNull Context context, @NonNull ReportData config);

}
