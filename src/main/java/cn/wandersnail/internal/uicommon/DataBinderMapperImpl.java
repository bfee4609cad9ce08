/*
 * Turns a layout resource id, or the tag data binding writes on a layout's root view, into the
 * matching binding class. getDataBinder looks the R.layout id up in INTERNAL_LAYOUT_ID_LOOKUP,
 * then checks the root view's tag before constructing the binding. getLayoutId goes the other way,
 * from tag to R.layout id, through LayoutTagHolder. A miss returns null or 0, which lets the
 * merged mapper try its other mappers. collectDependencies adds the base adapters mapper.
 */
package cn.wandersnail.internal.uicommon;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.internal.uicommon.databinding.LoginActivityBindingImpl;
import cn.wandersnail.internal.uicommon.databinding.PayMethodItemBindingImpl;
import cn.wandersnail.internal.uicommon.databinding.PermissionItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this package's three data-binding layouts, by resource id and by view tag, to their binding
 * classes. The app's mapper lists this one in its collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and 0 must mean
   * no match.
   */
  private static final int LAYOUT_LOGINACTIVITY = 1;

  private static final int LAYOUT_PAYMETHODITEM = 2;

  private static final int LAYOUT_PERMISSIONITEM = 3;

  /**
   * Keyed by R.layout value and holding the LAYOUT_ id. A missing key reads as 0, which means
   * "not a layout of this mapper".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_activity, LAYOUT_LOGINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pay_method_item, LAYOUT_PAYMETHODITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.permission_item, LAYOUT_PERMISSIONITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.pay_method_item maps to 2, while a layout of another package maps to 0 and
    // ends in null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag names the layout variant the view was inflated from, so a view without one cannot
      // be matched.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LOGINACTIVITY: {
          // Only the _0 variant exists. Any other tag throws IllegalArgumentException rather than
          // building a binding over the wrong views.
          if ("layout/login_activity_0".equals(tag)) {
            return new LoginActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMETHODITEM: {
          if ("layout/pay_method_item_0".equals(tag)) {
            return new PayMethodItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pay_method_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PERMISSIONITEM: {
          if ("layout/permission_item_0".equals(tag)) {
            return new PermissionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for permission_item is invalid. Received: " + tag);
        }
      }
    }
    // Layouts not in this mapper give null.
    return null;
  }

  /**
   * None of these layouts is a merge layout, so a binding for several root views is never made
   * here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array has no root to read a tag from.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // The tag is still read, so a missing tag throws as in the single-view case; no binding is
      // built either way.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives 0, the same not-found value the layout lookup uses.
    Integer tmpVal = LayoutTagHolder.layoutTags.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids not in brNames.
    return BrNameHolder.brNames.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1: the base adapters mapper is the only dependency.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The variables of this package's layouts, under the same ids as in the app's table.
   */
  private static class BrNameHolder {
    /**
     * Ids 0, 14, 15 and 25 must equal the app's BR ids. The holder class keeps the table unfilled
     * until it is first read.
     */
    static final SparseArray<String> brNames = new SparseArray<String>(4);

    static {
      brNames.put(0, "_all");
      brNames.put(14, "item");
      brNames.put(15, "last");
      brNames.put(25, "viewModel");
    }
  }

  private static class LayoutTagHolder {
    /**
     * Filled lazily on first use of getLayoutId; tags end in _0, matching the checks in
     * getDataBinder.
     */
    static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(3);

    static {
      layoutTags.put("layout/login_activity_0", R.layout.login_activity);
      layoutTags.put("layout/pay_method_item_0", R.layout.pay_method_item);
      layoutTags.put("layout/permission_item_0", R.layout.permission_item);
    }
  }
}
