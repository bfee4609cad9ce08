/*
 * Supplies the Nordic DFU library's service with NotificationActivity as the screen its
 * notification opens, and enables debug mode only when the app is debuggable.
 */
package cn.wandersnail.universaldebugging.ui.tools.dfu;

import android.app.Activity;

import cn.wandersnail.commons.util.AppUtils;

import annotations.NonNull2;

import no.nordicsemi.android.dfu.DfuBaseService;

public final class DfuService extends DfuBaseService {
    @NonNull2
    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        return NotificationActivity.class;
    }

    @Override
    protected boolean isDebug() {
        return AppUtils.isDebuggable(this);
    }
}
