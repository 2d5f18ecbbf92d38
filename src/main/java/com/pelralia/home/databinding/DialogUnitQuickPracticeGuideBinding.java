/*
 * Abstract data-binding class for the dialog_unit_quick_practice_guide layout. It holds six
 * non-null views: three AppCompat image views, one plain ImageView and two AppCompat text views.
 * The factories follow one path: the overloads without a component use DataBindingUtil's default
 * component, then call ViewDataBinding with this layout id. That call either inflates a new view
 * tree or binds one that already exists.
 */
package com.pelralia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelralia.home.R;

public abstract class DialogUnitQuickPracticeGuideBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivAchievement;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivQuickTest;

  /**
   * Declared as a plain ImageView, unlike the other image fields, so only ImageView methods are
   * available through this field.
   */
  @NonNull
  public final ImageView ivTouch1;

  @NonNull
  public final AppCompatTextView tvIsStrengthenUnit;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The subclass must pass the views in this parameter order; each argument is stored in the field
   * with the same name.
   */
  protected DialogUnitQuickPracticeGuideBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivAchievement, AppCompatImageView ivBack,
      AppCompatImageView ivQuickTest, ImageView ivTouch1, AppCompatTextView tvIsStrengthenUnit,
      AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAchievement = ivAchievement;
    this.ivBack = ivBack;
    this.ivQuickTest = ivQuickTest;
    this.ivTouch1 = ivTouch1;
    this.tvIsStrengthenUnit = tvIsStrengthenUnit;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogUnitQuickPracticeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUnitQuickPracticeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation goes through ViewDataBinding.inflateInternal with this layout id; attachToRoot
    // decides whether the result is added to root or only uses root for layout parameters.
    return ViewDataBinding.<DialogUnitQuickPracticeGuideBinding>inflateInternal(inflater, R.layout.dialog_unit_quick_practice_guide, root, attachToRoot, component);
  }

  @NonNull
  public static DialogUnitQuickPracticeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUnitQuickPracticeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so no parent layout parameters apply and
    // the view is left unattached.
    return ViewDataBinding.<DialogUnitQuickPracticeGuideBinding>inflateInternal(inflater, R.layout.dialog_unit_quick_practice_guide, null, false, component);
  }

  public static DialogUnitQuickPracticeGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUnitQuickPracticeGuideBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Creates the binding for a view that is already inflated; the cast is needed because the base
    // bind call returns the general binding type.
    return (DialogUnitQuickPracticeGuideBinding)bind(component, view, R.layout.dialog_unit_quick_practice_guide);
  }
}
