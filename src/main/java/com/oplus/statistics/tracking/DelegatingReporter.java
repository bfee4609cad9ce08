/*
 * Routes each report call to one of two Reporter implementations, chosen on the first report by
 * asking environment.EnvironmentChecker whether the context is supported. The shared single
 * instance keeps that choice, so later calls skip the check and always reach the same
 * implementation.
 */
package com.oplus.statistics.tracking;

import android.content.Context;

import androidx.annotation.NonNull;

import com.oplus.statistics.data.ReportData;

public class DelegatingReporter implements Reporter{

    /**
     * Null until the first report; after that it stays fixed for the life of the instance.
     */
    private Reporter delegate;

    private static class InstanceHolder {

        private static DelegatingReporter instance = new DelegatingReporter();

    }

    private DelegatingReporter() {}

    public static DelegatingReporter getInstance() {
        return InstanceHolder.instance;
    }

    // Picks the implementation once, on first use.
    private void ensureDelegate(Context context) {

        if (delegate != null) {
            return;
        }
        boolean permitted = environment.EnvironmentChecker.isSupported(context);
        if (permitted) {
            delegate = new PreferredReporter();
        } else {
            delegate = new FallbackReporter();
        }
    }

    @Override
    public void report(@NonNull Context context, @NonNull ReportData config) {
        ensureDelegate(context);
        delegate.report(context, config);

    }
}
