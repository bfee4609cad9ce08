/*
 * Keeps one TrackContext per name in a static map and gives each one its app details. getOrCreate
 * looks a name up under the class lock and builds the instance only on first use. The constructor
 * either completes a caller's AppInfo from PackageInfoUtil or reads the package through
 * PackageManager, and getAppInfo retries that read while the stored value is still the shared
 * default.
 */
package com.oplus.statistics;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import utils.LogUtil;
import utils.PackageInfoUtil;

public class TrackContext {

    private final String key;

    @NonNull
    private final Context context;

    private AppInfo appInfo;

    private static Map<String, TrackContext> instances = new HashMap<>();

    /**
     * Changes the given object in place. TextUtils.isEmpty counts null as empty, so a field left
     * null by AppInfo.Builder is also replaced, while filled fields are kept.
     */
    private AppInfo fillDefaults(Context context, AppInfo appInfo) {
        if (TextUtils.isEmpty(appInfo.getPackageName())) {
            appInfo.setPackageName(PackageInfoUtil.getPackageName(context));
        }
        if (TextUtils.isEmpty(appInfo.getVersionName())) {
            appInfo.setVersionName(PackageInfoUtil.getVersionName(context));
        }
        if (TextUtils.isEmpty(appInfo.getAppLabel())) {
            appInfo.setAppLabel(PackageInfoUtil.getAppLabel(context));
        }
        return appInfo;
    }

    @Nullable
    public static synchronized TrackContext find(String name) {
        return instances.get(name);
    }

    private static String createDefaultConfigError() {
        return "createDefaultConfig PackageManager.NameNotFoundException.";
    }

    /**
     * Looks up the context's own package. If it is not found, the warning is logged and the shared
     * defaultInfo is returned instead of a new object.
     */
    private AppInfo loadAppInfo(Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.w("OTrackContext", TrackContext::createDefaultConfigError);
        }
        if (pi == null) {
            return AppInfo.defaultInfo;
        }

        AppInfo.Builder builder = new AppInfo.Builder()
                .withPackageName(pi.packageName)
                .withVersionName(pi.versionName)
                .withAppLabel(pi.applicationInfo.loadLabel(pm).toString());
        return builder.build();
    }


    @NonNull
    public AppInfo getAppInfo() {
        // AppInfo does not override equals, so this is an identity check that matches only the
        // defaultInfo instance, as left by a failed lookup.
        if (AppInfo.defaultInfo.equals(appInfo)) {
            appInfo = loadAppInfo(context);
        }
        return appInfo;
    }

    /**
     * The context and appInfo are used only when the name is new. A second call with an existing
     * name such as "a" returns the first instance unchanged, whatever it passes.
     */
    public static synchronized TrackContext getOrCreate(String name, @NonNull Context context, @Nullable AppInfo appInfo) {
        TrackContext ins = find(name);
        if (ins == null) {
            ins = new TrackContext(name, context, appInfo);
            instances.put(name, ins);
        }
        return ins;
    }

    private TrackContext(String name,
                         @NonNull Context context,
                         @Nullable AppInfo appInfo) {
        this.key = name;
        this.context = context;
        this.appInfo = (appInfo != null) ? fillDefaults(context, appInfo) : loadAppInfo(context);
    }
}
