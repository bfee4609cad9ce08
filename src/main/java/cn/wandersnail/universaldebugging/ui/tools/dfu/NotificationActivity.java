/*
 * Finishes immediately on creation, so a notification tap that targets it opens no visible screen.
 */
package cn.wandersnail.universaldebugging.ui.tools.dfu;

import android.app.Activity;
import android.os.Bundle;

import annotations.Nullable2;

public final class NotificationActivity extends Activity {
    @Override
    protected void onCreate(@Nullable2 Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
