/*
 * Exposes the views of the activity_unit_achieve layout as typed fields. These include two
 * RoundedCornerProgressBar widgets and the included layout_ability_analysis, which is held as its
 * own LayoutAbilityAnalysisBinding. Static inflate and bind overloads all end in the base class's
 * inflateInternal or bind with R.layout.activity_unit_achieve. The library builds a concrete
 * subclass that fills the eleven fields through the protected constructor.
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
import com.pelralia.home.widget.RoundedCornerProgressBar;

/**
 * Binding for a unit's achievement screen; include is the included layout_ability_analysis layout.
 */
public abstract class ActivityUnitAchieveBinding extends ViewDataBinding {
  /**
   * A child binding rather than a view. Its fields reach the views of the included layout, and a
   * subclass registers it so its rebinds follow this binding's.
   */
  @NonNull
  public final LayoutAbilityAnalysisBinding include;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivUnitData;

  /**
   * An app widget type from com.pelralia.home.widget. The subclass casts the mapped view to it, so
   * the layout must declare this class for that id.
   */
  @NonNull
  public final RoundedCornerProgressBar progressJingJiang;

  @NonNull
  public final RoundedCornerProgressBar progressLianXi;

  @NonNull
  public final TextView tvAchieveRate;

  @NonNull
  public final TextView tvJingJiang;

  @NonNull
  public final TextView tvLearnedTime;

  @NonNull
  public final TextView tvLianXi;

  @NonNull
  public final TextView tvQuestionNum;

  @NonNull
  public final TextView tvRightPct;

  /**
   * The include comes first, then the views in alphabetical order by field name. Six parameters
   * are TextView, so a subclass passing slots in the wrong positions would mix up those fields
   * without any cast failing.
   */
  protected ActivityUnitAchieveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutAbilityAnalysisBinding include, ImageView ivBack, ImageView ivUnitData,
      RoundedCornerProgressBar progressJingJiang, RoundedCornerProgressBar progressLianXi,
      TextView tvAchieveRate, TextView tvJingJiang, TextView tvLearnedTime, TextView tvLianXi,
      TextView tvQuestionNum, TextView tvRightPct) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    this.ivBack = ivBack;
    this.ivUnitData = ivUnitData;
    this.progressJingJiang = progressJingJiang;
    this.progressLianXi = progressLianXi;
    this.tvAchieveRate = tvAchieveRate;
    this.tvJingJiang = tvJingJiang;
    this.tvLearnedTime = tvLearnedTime;
    this.tvLianXi = tvLianXi;
    this.tvQuestionNum = tvQuestionNum;
    this.tvRightPct = tvRightPct;
  }

  /**
   * Uses the default component. With attachToRoot false, the parent only supplies layout params.
   */
  @NonNull
  public static ActivityUnitAchieveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityUnitAchieveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All public factories land here or in the base bind, so the layout id
    // R.layout.activity_unit_achieve is the one place tying this class to its XML.
    return ViewDataBinding.<ActivityUnitAchieveBinding>inflateInternal(inflater, R.layout.activity_unit_achieve, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller attaches the returned root itself.
   */
  @NonNull
  public static ActivityUnitAchieveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityUnitAchieveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUnitAchieveBinding>inflateInternal(inflater, R.layout.activity_unit_achieve, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_unit_achieve layout, because the library
   * reads its tag to build the subclass.
   */
  public static ActivityUnitAchieveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityUnitAchieveBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns the general ViewDataBinding type.
    return (ActivityUnitAchieveBinding)bind(component, view, R.layout.activity_unit_achieve);
  }
}
