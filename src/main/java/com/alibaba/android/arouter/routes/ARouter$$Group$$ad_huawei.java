/*
 * Records one route in a path-keyed map. The path "/ad_huawei/provider" maps to metadata that
 * names HMSAdProvider as a PROVIDER in group "ad_huawei".
 */
package com.alibaba.android.arouter.routes;

import cn.wandersnail.ad.huawei.HMSAdProvider;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$ad_huawei implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key repeats the path passed to RouteMeta.build, so a lookup by path finds this
    // entry. A later put with the same key would replace it.
    atlas.put("/ad_huawei/provider", RouteMeta.build(RouteType.PROVIDER, HMSAdProvider.class, "/ad_huawei/provider", "ad_huawei", null, -1, Integer.MIN_VALUE));
  }
}
