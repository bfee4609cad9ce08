package org.nordaren.easyads.bean;

import java.util.List;
import java.util.Map;

/**
 * EasyAds使用的广告数据，由宿主APP从服务器数据转换而来
 */
public interface EasyAdsData {
    /**
     * 请求方式："GroMore"或"Taku"
     */
    String getRequestType();

    /**
     * 聚合的广告平台
     */
    List<ADN> getADNList();

    /**
     * 聚合广告位
     */
    List<MediationCode> getCodeList();

    /**
     * 兜底广告位
     */
    List<CustomBottomCode> getCustomBottomCodeList();

    /**
     * 各广告类型的展示控制，键为广告类型
     */
    Map<String, ShowCtrl> getShowCtrl();
}
