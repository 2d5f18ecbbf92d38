/*
 * Declares the binding for activity_my_info: eleven public final fields, nine ImageView and two
 * TextView, filled once by a subclass constructor, and static methods that create an instance.
 * Inflation passes R.layout.activity_my_info to ViewDataBinding.inflateInternal and wrapping an
 * existing view passes the same id to ViewDataBinding.bind; the overloads without a component
 * insert DataBindingUtil's default component first. The subclass chosen depends on the layout tag
 * of the inflated root.
 */
package com.pelralia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelralia.home.R;

/**
 * Binding for the my-info screen: profile header and the shortcut buttons.
 */
public abstract class ActivityMyInfoBinding extends ViewDataBinding {
  /**
   * The landscape subclass fills this from slot 2, while ivBack takes slot 1, because slots follow
   * layout order and not field order.
   */
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivComplaint;

  @NonNull
  public final ImageView ivCustomerService;

  @NonNull
  public final ImageView ivMyOrder;

  @NonNull
  public final ImageView ivPrivacy;

  @NonNull
  public final ImageView ivPurchase;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivVip;

  /**
   * In the landscape subclass tvId comes from slot 4 and tvNickname from slot 3, the only two
   * TextView slots.
   */
  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvNickname;

  /**
   * Nine consecutive ImageView parameters mean a subclass that swaps any two still compiles and
   * binds the wrong button silently; only the two TextView at the end are checked by type.
   */
  protected ActivityMyInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar, ImageView ivBack, ImageView ivComplaint, ImageView ivCustomerService,
      ImageView ivMyOrder, ImageView ivPrivacy, ImageView ivPurchase, ImageView ivSetting,
      ImageView ivVip, TextView tvId, TextView tvNickname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivComplaint = ivComplaint;
    this.ivCustomerService = ivCustomerService;
    this.ivMyOrder = ivMyOrder;
    this.ivPrivacy = ivPrivacy;
    this.ivPurchase = ivPurchase;
    this.ivSetting = ivSetting;
    this.ivVip = ivVip;
    this.tvId = tvId;
    this.tvNickname = tvNickname;
  }

  @NonNull
  public static ActivityMyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default component, null unless one was installed, and delegates to the
    // Object-typed overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityMyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyInfoBinding>inflateInternal(inflater, R.layout.activity_my_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false; the caller attaches the returned root
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityMyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMyInfoBinding>inflateInternal(inflater, R.layout.activity_my_info, null, false, component);
  }

  public static ActivityMyInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityMyInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on an existing hierarchy from activity_my_info; nothing is inflated.
    return (ActivityMyInfoBinding)bind(component, view, R.layout.activity_my_info);
  }
}
