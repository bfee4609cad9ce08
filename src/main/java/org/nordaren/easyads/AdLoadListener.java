package org.nordaren.easyads;

import org.nordaren.easyads.base.IAd;

import annotations.Nullable2;

/**
 * 广告加载加载监听
 */
public interface AdLoadListener {

    /**
     * 广告异步加载结果
     * @param result 加载的广告
     * @param success 是否成功
     */
    void onLoadResult(@Nullable2 IAd result, boolean success);
}
