/*
 * Base for per-request ad settings shared by every ad format. Each subclass fixes the listener
 * type through T and the default load timeout through the constructor. The fields are plain values
 * whose getters and setters do no checking.
 */
package org.nordaren.easyads.option;

import org.nordaren.easyads.AdListener;
import org.nordaren.easyads.LoadingMask;

/**
 * 广告选项
 *
 * @param <T> 监听器类型
 */
public abstract class AdOption<T extends AdListener> {
    /**
     * Null unless setListener has been called.
     */
    private T listener;
    /**
     * 只加载不显示。加载完成后广告就绪，由调用者在合适的时候调用IAd.show()
     */
    public boolean loadOnly;
    private LoadingMask loadingMask;
    /**
     * Starts at the subclass's default and can be replaced through setLoadTimeoutMillis.
     */
    private long loadTimeoutMillis;
    private String codeId;
    /**
     * Boxed so that null can mean unset, which is distinct from an explicit 0.
     */
    private Integer renderType;

    protected AdOption(long loadTimeoutMillis) {
        this.loadTimeoutMillis = loadTimeoutMillis;
    }

    public T getListener() {
        return listener;
    }

    public void setListener(T listener) {
        this.listener = listener;
    }

    public boolean isLoadOnly() {
        return loadOnly;
    }

    public void setLoadOnly(boolean loadOnly) {
        this.loadOnly = loadOnly;
    }

    /**
     * 加载期间显示的遮罩，为null时不显示
     */
    public LoadingMask getLoadingMask() {
        return loadingMask;
    }

    public void setLoadingMask(LoadingMask loadingMask) {
        this.loadingMask = loadingMask;
    }

    /**
     * 加载超时（毫秒）
     */
    public long getLoadTimeoutMillis() {
        return loadTimeoutMillis;
    }

    public void setLoadTimeoutMillis(long loadTimeoutMillis) {
        this.loadTimeoutMillis = loadTimeoutMillis;
    }

    /**
     * 指定广告位，为空时使用该类型的第一个可用广告位
     */
    public String getCodeId() {
        return codeId;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    /**
     * 指定渲染方式，为null时按0（模板渲染）
     */
    public Integer getRenderType() {
        return renderType;
    }

    public void setRenderType(Integer renderType) {
        this.renderType = renderType;
    }
}
