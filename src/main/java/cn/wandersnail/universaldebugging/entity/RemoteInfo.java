/*
 * Mutable holder describing a remote device and app: model, brand, display, OS, host, port and app
 * version. Every field starts null and is only set and read through plain accessors that do no
 * validation, so each getter can return null.
 */
package cn.wandersnail.universaldebugging.entity;

import annotations.Nullable2;

public final class RemoteInfo {
    @Nullable2
    private String model;
    @Nullable2
    private String brand;
    @Nullable2
    private String display;
    @Nullable2
    private String os;
    @Nullable2
    private String host;
    /**
     * Boxed so that an unset port stays null, which is distinct from 0; callers must check for
     * null before unboxing.
     */
    @Nullable2
    private Integer port;
    @Nullable2
    private String appVersion;

    @Nullable2
    public final String getAppVersion() {
        return appVersion;
    }

    @Nullable2
    public final String getBrand() {
        return brand;
    }

    @Nullable2
    public final String getDisplay() {
        return display;
    }

    @Nullable2
    public final String getHost() {
        return host;
    }

    @Nullable2
    public final String getModel() {
        return model;
    }

    @Nullable2
    public final String getOs() {
        return os;
    }

    @Nullable2
    public final Integer getPort() {
        return port;
    }

    public final void setAppVersion(@Nullable2 String appVersion) {
        this.appVersion = appVersion;
    }

    public final void setBrand(@Nullable2 String brand) {
        this.brand = brand;
    }

    public final void setDisplay(@Nullable2 String display) {
        this.display = display;
    }

    public final void setHost(@Nullable2 String host) {
        this.host = host;
    }

    public final void setModel(@Nullable2 String model) {
        this.model = model;
    }

    public final void setOs(@Nullable2 String os) {
        this.os = os;
    }

    public final void setPort(@Nullable2 Integer port) {
        this.port = port;
    }
}
