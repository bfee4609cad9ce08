package org.nordaren.easyads;

/**
 * EasyAds模块的构建信息
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "org.nordaren.easyads";

    private BuildConfig() {
    }
}
