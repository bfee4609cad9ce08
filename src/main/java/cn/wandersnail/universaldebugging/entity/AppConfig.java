/*
 * Holds two optional pieces of app configuration, ad data and a universal settings object. Each is
 * stored and returned through a getter and setter pair with no checks, and both stay null until
 * set.
 */
package cn.wandersnail.universaldebugging.entity;

import cn.wandersnail.internal.api.entity.resp.AdData;
import cn.wandersnail.internal.api.entity.resp.AppUniversal;

import annotations.Nullable2;

public final class AppConfig {
    @Nullable2
    private AdData adData;
    @Nullable2
    private AppUniversal universal;

    @Nullable2
    public final AdData getAdData() {
        return adData;
    }

    @Nullable2
    public final AppUniversal getUniversal() {
        return universal;
    }

    public final void setAdData(@Nullable2 AdData adData) {
        this.adData = adData;
    }

    public final void setUniversal(@Nullable2 AppUniversal universal) {
        this.universal = universal;
    }
}
