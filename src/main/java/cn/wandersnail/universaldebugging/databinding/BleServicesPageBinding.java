/*
 * Binds the services-page layout. inflate builds the view tree from the layout resource and passes
 * its root to bind. bind looks up an image view, a loading indicator and a list view by id, then
 * stores them with the root in final fields. If any child is missing, bind throws before a holder
 * exists, so every public field is non-null once constructed.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.wandersnail.universaldebugging.ResourceIds;

import com.wang.avi.AVLoadingIndicatorView;

public final class BleServicesPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDisconnected;

  @NonNull
  public final AVLoadingIndicatorView loadingIndicator;

  @NonNull
  public final ListView listView;

  private BleServicesPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivDisconnected, @NonNull AVLoadingIndicatorView loadingIndicator,
      @NonNull ListView listView) {
    this.rootView = rootView;
    this.ivDisconnected = ivDisconnected;
    this.loadingIndicator = loadingIndicator;
    this.listView = listView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BleServicesPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BleServicesPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout parameters for the root from
    // it. The root is then added only when the caller asks, on the next line.
    View root = inflater.inflate(ResourceIds.Layout.ble_services_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BleServicesPageBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as an early exit. Each failed lookup breaks out with id still
    // holding the id that was not found. That id is turned into its resource name for the
    // exception message.
    missingId: {
      id = ResourceIds.Id.ivDisconnected;
      AppCompatImageView ivDisconnected = ViewBindings.findChildViewById(rootView, id);
      if (ivDisconnected == null) {
        break missingId;
      }

      id = ResourceIds.Id.loadingIndicator;
      AVLoadingIndicatorView loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = ResourceIds.Id.lv;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The layout's root must itself be a ConstraintLayout. Any other root type makes this cast
      // throw ClassCastException rather than the missing-view error.
      return new BleServicesPageBinding((ConstraintLayout) rootView, ivDisconnected,
          loadingIndicator, listView
      );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
