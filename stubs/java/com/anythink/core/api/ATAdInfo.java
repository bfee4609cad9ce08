/* Stand-in for the AnyThink/Taku ad SDK (com.anythink), which the registries here do not serve.
 * It loads no ad: every load reports "no fill". Only the members the app calls. Written from its
 * callers. */
package com.anythink.core.api;

/** Facts about the ad source that filled a request. */
public class ATAdInfo {
    private final int networkFirmId;
    private final String networkName;
    private final String networkPlacementId;
    private final double ecpm;
    private final String currency;

    public ATAdInfo(int networkFirmId, String networkName, String networkPlacementId, double ecpm, String currency) {
        this.networkFirmId = networkFirmId;
        this.networkName = networkName;
        this.networkPlacementId = networkPlacementId;
        this.ecpm = ecpm;
        this.currency = currency;
    }

    public int getNetworkFirmId() {
        return networkFirmId;
    }

    public String getNetworkName() {
        return networkName;
    }

    public String getNetworkPlacementId() {
        return networkPlacementId;
    }

    public double getEcpm() {
        return ecpm;
    }

    public String getCurrency() {
        return currency;
    }
}
