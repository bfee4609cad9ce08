/*
 * Contract the host app implements to tell the ad module which features it may use and to supply
 * device, account, location, currency and debug settings; getters marked nullable may return null,
 * so callers must check.
 */
package org.nordaren.easyads;

import android.content.pm.PackageInfo;

import annotations.NonNull2;

import annotations.Nullable2;

import java.util.List;

import org.nordaren.easyads.bean.GeoInfo;

public interface EasyAdsConfig {
    boolean canInit();

    boolean canShowAd();

    @Nullable2
    String opensdkVer();

    @NonNull2
    String channel();

    @Nullable2
    String getAndroidId();

    @Nullable2
    String getOaid();

    boolean canUseAndroidId();

    @Nullable2
    String getWxOpenId();

    @Nullable2
    String getWxAppId();

    /**
     * A boxed Boolean, so null is a third answer besides true and false.
     */
    @Nullable2
    Boolean isWxInstalled();

    boolean canInstallPackage();

    @Nullable2
    List<PackageInfo> getInstallPackageInfoList();

    boolean canReadAppList();

    /**
     * 是否支持手机震动
     */
    boolean shakable();

    boolean canUseStorage();

    boolean isPersonalAdsEnabled();

    boolean isProgrammaticAdsEnabled();

    boolean supportMultiProcess();

    @Nullable2
    String getGroMoreLocalConfig(@NonNull2 String adId, @NonNull2 String config);

    boolean canReadMacAddress();

    @Nullable2
    String getMacAddress();

    /**
     * Returns a boxed Double that may be null, so unboxing it without a check can throw.
     */
    @Nullable2
    Double getCurrencyExRate(@NonNull2 String from, @NonNull2 String to);

    boolean isDebugMode();

    boolean canReadLocation();

    @Nullable2
    GeoInfo getLocation();

    boolean isLogEnabled();
}
