/* Stand-in for Tencent Bugly's CrashReport (com.tencent.bugly:crashreport), which ships native
 * code and reports to Tencent's servers. Here it only keeps the settings it is given and uploads
 * nothing. Only the members the app calls. Written from its callers. */
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
    private static String appId;
    private static boolean debugMode;
    private static String deviceId;
    private static String deviceModel;
    private static boolean developmentDevice;

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        CrashReport.appId = appId;
        CrashReport.debugMode = isDebug;
        if (isDebug) {
            Log.d("CrashReport", "crash reporting off in this build, appId = " + appId);
        }
    }

    public static void setDeviceId(Context context, String deviceId) {
        CrashReport.deviceId = deviceId;
    }

    public static void setDeviceModel(Context context, String deviceModel) {
        CrashReport.deviceModel = deviceModel;
    }

    public static void setIsDevelopmentDevice(Context context, boolean isDevelopmentDevice) {
        CrashReport.developmentDevice = isDevelopmentDevice;
    }
}
