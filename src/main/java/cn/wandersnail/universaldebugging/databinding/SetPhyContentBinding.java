/*
 * Declares the nine radio buttons of the PHY dialog content, plus factory methods that add the
 * default component or pass the set_phy_content layout id to the library. The concrete subclass
 * finds each button by id in slots 1 to 9 and hands them, in that order, to the constructor. The
 * constructor stores them under field names that differ from the ids. No data is bound, so the
 * binding only exposes these views.
 */
package cn.wandersnail.universaldebugging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.universaldebugging.ResourceIds;

/**
 * Binding for set_phy_content, the content of the set-PHY dialog: TX PHY, RX PHY and coded-PHY
 * options, one radio group each. It has no variables.
 */
public abstract class SetPhyContentBinding extends ViewDataBinding {
  /**
   * Holds rbNoPreferred, from slot 1.
   */
  @NonNull
  public final RadioButton noPreferredCheckBox;

  /**
   * Holds the button with id rbRxPhy1M (slot 2); secondary2mCheckBox and secondaryCodedCheckBox
   * hold rbRxPhy2M and rbRxPhyCoded.
   */
  @NonNull
  public final RadioButton secondary1mCheckBox;

  @NonNull
  public final RadioButton secondary2mCheckBox;

  @NonNull
  public final RadioButton secondaryCodedCheckBox;

  /**
   * Holds rbS2 (slot 5), while codedS8CheckBox holds rbS8 (slot 6).
   */
  @NonNull
  public final RadioButton codedS2CheckBox;

  @NonNull
  public final RadioButton codedS8CheckBox;

  /**
   * Holds the button with id rbTxPhy1M (slot 7); phy2mCheckBox and phyCodedCheckBox hold rbTxPhy2M
   * and rbTxPhyCoded.
   */
  @NonNull
  public final RadioButton phy1mCheckBox;

  @NonNull
  public final RadioButton phy2mCheckBox;

  @NonNull
  public final RadioButton phyCodedCheckBox;

  /**
   * Parameter order follows slot order. All nine share the RadioButton type, so reordering either
   * side swaps buttons with no cast failure.
   */
  protected SetPhyContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton rbNoPreferred,
      RadioButton rbRxPhy1M,
      RadioButton rbRxPhy2M,
      RadioButton rbRxPhyCoded,
      RadioButton rbS2,
      RadioButton rbS8,
      RadioButton rbTxPhy1M,
      RadioButton rbTxPhy2M,
      RadioButton rbTxPhyCoded) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noPreferredCheckBox = rbNoPreferred;
    this.secondary1mCheckBox = rbRxPhy1M;
    this.secondary2mCheckBox = rbRxPhy2M;
    this.secondaryCodedCheckBox = rbRxPhyCoded;
    this.codedS2CheckBox = rbS2;
    this.codedS8CheckBox = rbS8;
    this.phy1mCheckBox = rbTxPhy1M;
    this.phy2mCheckBox = rbTxPhy2M;
    this.phyCodedCheckBox = rbTxPhyCoded;
  }

  @NonNull
  public static SetPhyContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SetPhyContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SetPhyContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attach.
    return ViewDataBinding.<SetPhyContentBinding>inflateInternal(inflater, ResourceIds.Layout.set_phy_content, null, false, component);
  }

  @Deprecated
  @NonNull
  public static SetPhyContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SetPhyContentBinding>inflateInternal(inflater, ResourceIds.Layout.set_phy_content, root, attachToRoot, component);
  }

  public static SetPhyContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SetPhyContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when view is the root of this layout.
    return (SetPhyContentBinding)bind(component, view, ResourceIds.Layout.set_phy_content);
  }
}
