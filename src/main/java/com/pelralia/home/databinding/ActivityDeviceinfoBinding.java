/*
 * Declares what the device info screen exposes: the binding of the included title bar and five
 * text views. It also holds the static entry points that produce a binding for
 * R.layout.activity_deviceinfo. The inflate overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and end in ViewDataBinding.inflateInternal, and bind wraps
 * an existing view tree. The included title bar is held as a binding, not a view, so callers reach
 * its views through baseTopBar.
 */
package com.pelralia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelralia.home.R;

/**
 * Binding for the device info screen; baseTopBar holds the binding of the included title bar.
 */
public abstract class ActivityDeviceinfoBinding extends ViewDataBinding {
  /**
   * A nested binding for the included base_title_bar layout; the landscape subclass passes
   * invalidation, pending checks, lifecycle owner and rebinding through to it.
   */
  @NonNull
  public final BaseTitleBarBinding baseTopBar;

  @NonNull
  public final TextView tvDevicesTypeValue;

  @NonNull
  public final TextView tvNetworkKey;

  @NonNull
  public final TextView tvNetworkValue;

  @NonNull
  public final TextView tvSysVersionValue;

  @NonNull
  public final TextView tvVersionValue;

  /**
   * Parameters follow alphabetical field order, with baseTopBar first; _localFieldCount counts the
   * observed slots, and the landscape subclass passes 1 for the title bar.
   */
  protected ActivityDeviceinfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaseTitleBarBinding baseTopBar, TextView tvDevicesTypeValue, TextView tvNetworkKey,
      TextView tvNetworkValue, TextView tvSysVersionValue, TextView tvVersionValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseTopBar = baseTopBar;
    this.tvDevicesTypeValue = tvDevicesTypeValue;
    this.tvNetworkKey = tvNetworkKey;
    this.tvNetworkValue = tvNetworkValue;
    this.tvSysVersionValue = tvSysVersionValue;
    this.tvVersionValue = tvVersionValue;
  }

  @NonNull
  public static ActivityDeviceinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityDeviceinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path for this screen reaches this call or its two-argument twin, and both name
    // R.layout.activity_deviceinfo.
    return ViewDataBinding.<ActivityDeviceinfoBinding>inflateInternal(inflater, R.layout.activity_deviceinfo, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityDeviceinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceinfoBinding>inflateInternal(inflater, R.layout.activity_deviceinfo, null, false, component);
  }

  public static ActivityDeviceinfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityDeviceinfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDeviceinfoBinding)bind(component, view, R.layout.activity_deviceinfo);
  }
}
