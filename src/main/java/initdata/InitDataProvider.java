/*
 * The host app supplies the API's settings through this interface. Only getMMKV has no default;
 * every other method falls back to false, an empty string, null or doing nothing. A host therefore
 * overrides just the settings it needs.
 */
package initdata;

import java.util.List;

import annotations.NonNull2;
import annotations.Nullable2;
import cn.wandersnail.internal.api.entity.InitResult;
import com.tencent.mmkv.MMKV;

/**
 * API初始化所需的数据，由宿主APP提供。只有{@link #getMMKV()}必须实现。
 */
public interface InitDataProvider {
    /**
     * API缓存数据（登录信息、APP配置等）所用的MMKV
     */
    @NonNull2
    MMKV getMMKV();

    /**
     * 是否输出日志
     */
    default boolean logEnabled() {
        return false;
    }

    /**
     * 用户是否已同意隐私政策。同意前不读取客户端id，也不查询IP归属地
     */
    default boolean policyAgreed() {
        return false;
    }

    /**
     * 是否调试模式，调试模式下会获取到调试用的商品
     */
    default boolean isDebugMode() {
        return false;
    }

    /**
     * 服务器地址，为空时使用默认地址
     */
    @NonNull2
    default String baseUrl() {
        return "";
    }

    /**
     * 请求APP全量信息时需要的数据项，为null时返回全部
     */
    @Nullable2
    default List<String> appInitDataFiltering() {
        return null;
    }

    /**
     * 初始化结果，在主线程回调
     */
    default void onInitComplete(@NonNull2 InitResult result) {
    }
}
