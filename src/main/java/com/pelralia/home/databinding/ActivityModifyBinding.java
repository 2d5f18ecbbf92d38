/*
 * Declares the binding for activity_modify: seven public final view fields, filled once by a
 * subclass constructor, plus static factories that either inflate the layout or wrap a hierarchy
 * that is already inflated. The overloads without a component fetch DataBindingUtil's default
 * component and delegate to the deprecated Object-typed ones, which call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. In the landscape subclass each field is
 * read from a fixed slot of the array that mapBindings fills.
 */
package com.pelralia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelralia.home.R;

/**
 * Binding for the profile edit screen: avatar, nickname, birthday and gender options.
 */
public abstract class ActivityModifyBinding extends ViewDataBinding {
  @NonNull
  public final EditText editNickName;

  @NonNull
  public final FrameLayout flSelect;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivSubmit;

  @NonNull
  public final TextView optionBoy;

  @NonNull
  public final TextView optionGirl;

  @NonNull
  public final TextView tvEdit;

  /**
   * Fields are assigned once here and never reassigned. Argument order follows the field names, so
   * the landscape subclass passes slot 2 first (editNickName) and slot 1 third (ivAvatar); a
   * reordered call would still compile whenever the two types match.
   */
  protected ActivityModifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editNickName, FrameLayout flSelect, ImageView ivAvatar, ImageView ivSubmit,
      TextView optionBoy, TextView optionGirl, TextView tvEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editNickName = editNickName;
    this.flSelect = flSelect;
    this.ivAvatar = ivAvatar;
    this.ivSubmit = ivSubmit;
    this.optionBoy = optionBoy;
    this.optionGirl = optionGirl;
    this.tvEdit = tvEdit;
  }

  @NonNull
  public static ActivityModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with the default component, which is null unless one was
    // installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityModifyBinding>inflateInternal(inflater, R.layout.activity_modify, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root is detached and the caller
    // must add it to a window or parent.
    return ViewDataBinding.<ActivityModifyBinding>inflateInternal(inflater, R.layout.activity_modify, null, false, component);
  }

  public static ActivityModifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityModifyBinding bind(@NonNull View view, @Nullable Object component) {
    // Inflates nothing: it wraps view's existing hierarchy, which must come from activity_modify
    // for the cast to hold.
    return (ActivityModifyBinding)bind(component, view, R.layout.activity_modify);
  }
}
