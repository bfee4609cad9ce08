/*
 * Read-only fallback slot record: owning mediation slot, network name, app credentials and slot
 * id.
 */
package org.nordaren.easyads.bean;

/**
 * 聚合广告位的兜底广告位
 */
public interface CustomBottomCode {
    /**
     * 所属聚合广告位
     */
    String getMediationCodeId();

    String getAdnName();

    String getAppId();

    String getAppKey();

    String getCodeId();
}
