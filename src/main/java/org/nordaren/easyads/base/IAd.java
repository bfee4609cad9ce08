package org.nordaren.easyads.base;

/**
 * 广告实例。由EasyAds创建，创建时回调AdListener.onCreate，使用完须调用destroy()
 */
public interface IAd {
    /**
     * 加载广告，选项未设置只加载时加载完成即显示
     */
    void load();

    /**
     * 显示已加载的广告，未就绪时不做任何事
     */
    void show();

    /**
     * 广告是否已加载且可以显示
     */
    boolean isReady();

    /**
     * 释放广告
     */
    void destroy();
}
