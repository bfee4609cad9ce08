/*
 * Maps the interface name PlatformAdProvider to the HMSAdProvider route metadata, so a provider
 * can be looked up by type as well as by path.
 */
package com.alibaba.android.arouter.routes;

import cn.wandersnail.ad.huawei.HMSAdProvider;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

public class ARouter$$Providers$$adhuawei implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // These metadata arguments match the group file's entry for "/ad_huawei/provider". Changing
    // one without the other would make lookups by name and by path disagree.
    providers.put("cn.wandersnail.ad.core.PlatformAdProvider", RouteMeta.build(RouteType.PROVIDER, HMSAdProvider.class, "/ad_huawei/provider", "ad_huawei", null, -1, Integer.MIN_VALUE));
  }
}
