/*
 * Exposes the views of the activity_setting layout as typed fields. The included title bar is held
 * as its own BaseTitleBarBinding rather than as a view. Static inflate and bind overloads funnel
 * into the base class's inflateInternal or bind with R.layout.activity_setting, and the library
 * returns a concrete subclass that fills the fields through the protected constructor.
 */
package com.pelralia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelralia.home.R;

/**
 * Binding for the settings screen; baseTitleBar is the included base_title_bar layout.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
  /**
   * This is a child binding, not a view. Its own fields reach the title bar's views, and a
   * subclass is expected to register it so that its changes and rebinds follow this binding's.
   */
  @NonNull
  public final BaseTitleBarBinding baseTitleBar;

  @NonNull
  public final ConstraintLayout clVersionUpdate;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvDevices;

  @NonNull
  public final TextView tvVersionTip;

  /**
   * Typed as plain View, so it only exposes generic View methods without a cast.
   */
  @NonNull
  public final View viewRedPoint;

  /**
   * Parameters are in alphabetical order by field name. A subclass must cast its slots into this
   * order, and because tvAccount, tvDevices and tvVersionTip are all TextView, a wrong position
   * would not fail the cast.
   */
  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaseTitleBarBinding baseTitleBar, ConstraintLayout clVersionUpdate, TextView tvAccount,
      TextView tvDevices, TextView tvVersionTip, View viewRedPoint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseTitleBar = baseTitleBar;
    this.clVersionUpdate = clVersionUpdate;
    this.tvAccount = tvAccount;
    this.tvDevices = tvDevices;
    this.tvVersionTip = tvVersionTip;
    this.viewRedPoint = viewRedPoint;
  }

  /**
   * Uses the default component. With attachToRoot false, the parent only contributes layout
   * params.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the returned root is not attached anywhere.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_setting layout, since the library reads its
   * tag to pick the subclass.
   */
  public static ActivitySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
  }
}
