/*
 * Exposes the views of the activity_register layout as typed public fields and offers static
 * factories that inflate that layout or attach to one already inflated. Each inflate overload ends
 * in the base class's inflateInternal with R.layout.activity_register, and each bind overload ends
 * in the base bind with the same layout id. The library builds a concrete subclass, which casts
 * its mapped views and passes them up through the protected constructor. Callers receive this
 * abstract type, whichever variant was built.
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
 * Binding for the first-login profile form: avatar, nickname, birthday and gender.
 */
public abstract class ActivityRegisterBinding extends ViewDataBinding {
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
   * The seven view parameters are in alphabetical order by field name, not in the slot order
   * subclasses use, so a subclass must cast each array slot to the matching position or a field
   * gets the wrong view. _localFieldCount is how many observable slots the base class tracks, and
   * it is 0 when the layout has nothing to observe.
   */
  protected ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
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

  /**
   * Uses the process-wide default component from DataBindingUtil. With attachToRoot false, the
   * parent only supplies layout params and the new root is not added to it.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, root, attachToRoot, component);
  }

  /**
   * There is no parent, so the root's layout_ attributes are not resolved against any container
   * until the caller adds the view somewhere.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_register layout, because the library reads
   * its tag to decide which subclass to build.
   */
  public static ActivityRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRegisterBinding)bind(component, view, R.layout.activity_register);
  }
}
