/*
 * Gives typed, final access to the twelve id-carrying views of the activity_unit layout, and
 * creates instances of itself through static factories. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_unit, which inflates the layout and
 * returns the concrete subclass the data binding library picks for it. bind wraps a view tree that
 * is already inflated. The protected constructor sets the view fields once; subclasses call it
 * with views they have already looked up, so callers only read the fields.
 */
package com.pelralia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelralia.home.R;

/**
 * Binding for a unit screen: its two question tabs, the task list with its scroll bar, quick test
 * and achievement entries.
 */
public abstract class ActivityUnitBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivAchievement;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivPractice;

  @NonNull
  public final AppCompatImageView ivQuickTest;

  @NonNull
  public final LinearLayout llTabIncisive;

  @NonNull
  public final LinearLayout llTabPractice;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvIncisive;

  @NonNull
  public final AppCompatTextView tvIsStrengthenUnit;

  @NonNull
  public final TextView tvPractice;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Typed as a plain View, so any view kind the layout places under this id can be passed in.
   */
  @NonNull
  public final View viewScroll;

  /**
   * Subclasses must pass each view in the slot this parameter list gives it, whatever numbering
   * they use internally. _localFieldCount goes straight to ViewDataBinding.
   */
  protected ActivityUnitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivAchievement, AppCompatImageView ivBack, ImageView ivPractice,
      AppCompatImageView ivQuickTest, LinearLayout llTabIncisive, LinearLayout llTabPractice,
      RecyclerView recyclerView, TextView tvIncisive, AppCompatTextView tvIsStrengthenUnit,
      TextView tvPractice, AppCompatTextView tvTitle, View viewScroll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAchievement = ivAchievement;
    this.ivBack = ivBack;
    this.ivPractice = ivPractice;
    this.ivQuickTest = ivQuickTest;
    this.llTabIncisive = llTabIncisive;
    this.llTabPractice = llTabPractice;
    this.recyclerView = recyclerView;
    this.tvIncisive = tvIncisive;
    this.tvIsStrengthenUnit = tvIsStrengthenUnit;
    this.tvPractice = tvPractice;
    this.tvTitle = tvTitle;
    this.viewScroll = viewScroll;
  }

  @NonNull
  public static ActivityUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the library's default component, which is whatever
    // DataBindingUtil.setDefaultComponent last stored and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUnitBinding>inflateInternal(inflater, R.layout.activity_unit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUnitBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the same default-component step for the overload that inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false for attach, the root comes back detached, and layout attributes
    // that need a parent to resolve are not applied to it.
    return ViewDataBinding.<ActivityUnitBinding>inflateInternal(inflater, R.layout.activity_unit, null, false, component);
  }

  public static ActivityUnitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityUnitBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning a subclass of this type for R.layout.activity_unit.
    return (ActivityUnitBinding)bind(component, view, R.layout.activity_unit);
  }
}
