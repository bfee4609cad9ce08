/*
 * Read-only view of one ad network's id, name, app credentials and enabled flag.
 */
package org.nordaren.easyads.bean;

/**
 * 广告平台（ADN）
 */
public interface ADN {
    String getId();

    String getName();

    String getAppId();

    String getAppKey();

    boolean isEnabled();
}
