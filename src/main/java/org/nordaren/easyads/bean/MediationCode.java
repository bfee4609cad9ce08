/*
 * Read-only mediation slot record: id, ad type, render type, aspect ratio text and enabled flag.
 */
package org.nordaren.easyads.bean;

/**
 * 聚合广告位
 */
public interface MediationCode {
    String getCodeId();

    /**
     * 广告类型，见AdConstants
     */
    String getType();

    /**
     * 渲染方式，0为模板渲染
     */
    int getRenderType();

    String getAspectRatio();

    boolean isEnabled();
}
