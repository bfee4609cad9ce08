/*
 * Carries an application's package name, version name, label, version code and flags, either as
 * the shared empty defaultInfo or as an instance built through Builder. Builder hands its fields
 * to the private constructor in one step. Afterwards only the three string fields can change,
 * through their setters, while version code and flags stay read-only.
 */
package com.oplus.statistics;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AppInfo {

    /**
     * AppInfo的默认值
     */
    public static final AppInfo defaultInfo = new AppInfo();

    /**
     * versionCode
     */
    private int versionCode = 0;

    /**
     * package name
     */
    private String packageName = "";

    /**
     * version name
     * */
    private String versionName = "";

    /**
     * app label
     * */
    private String appLabel = "";

    /**
     * With SOURCE retention the marker is dropped at compile time, so tagging flags with it has no
     * runtime effect.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Marker {

    }

    /**
     * app flags
     * */
    @Marker
    private int flags = 0;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setAppLabel(String appLabel) {
        this.appLabel = appLabel;
    }

    public int getFlags() {
        return flags;
    }

    public String getAppLabel() {
        return appLabel;
    }

    /**
     * Only the three string fields have setters here, so a built AppInfo always has versionCode
     * and flags of 0. Any string not set stays null, not the empty string the plain fields start
     * with.
     */
    public static class Builder {

        private int versionCode = 0;

        private String packageName;

        private String versionName;

        private String appLabel;

        private @Marker int flags;

        public Builder withVersionName(String versionName) {
            this.versionName = versionName;
            return this;
        }

        public Builder withPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public Builder withAppLabel(String appLabel) {
            this.appLabel = appLabel;
            return this;
        }

        public AppInfo build() {
            return new AppInfo(this);
        }

    }

    /**
     * Used only for defaultInfo, which keeps the empty-string and zero initial values.
     */
    private AppInfo() {

    }

    private AppInfo(Builder builder) {
        this.versionCode = builder.versionCode;
        this.packageName = builder.packageName;
        this.versionName = builder.versionName;
        this.appLabel = builder.appLabel;
        this.flags = builder.flags;
    }

}
