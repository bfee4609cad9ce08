/*
 * Links the group name "ad_huawei" to the class that fills in that group's routes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$adhuawei implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // The key equals the group name in the group class's metadata and the first segment of its
    // path.
    routes.put("ad_huawei", ARouter$$Group$$ad_huawei.class);
  }
}
