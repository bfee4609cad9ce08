/*
 * Full-screen video ad options: passes 5000L to the AdOption base and adds a vertical flag, which
 * TakuAdProvider turns into a portrait or landscape type key.
 */
package org.nordaren.easyads.option;

import org.nordaren.easyads.AdListener;

/**
 * 全屏视频广告选项
 */
public class FullVideoAdOption extends AdOption<AdListener> {
    /**
     * 竖屏广告，否则为横屏
     */
    public boolean vertical;

    public FullVideoAdOption() {
        super(5000L);
    }

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
    }
}
