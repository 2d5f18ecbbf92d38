/*
 * Base binding type for the activity_achieve layout, which holds radio buttons in a group, a line
 * chart, a spinner, images, guidelines, text views and an included ability analysis layout. The
 * protected constructor receives every view, and every view becomes a public final field. The
 * inflate and bind overloads mirror each other, all resolve R.layout.activity_achieve, and the
 * ones without a component use DataBindingUtil.getDefaultComponent().
 */
package com.pelralia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.pelralia.home.R;

public abstract class ActivityAchieveBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton allRbn;

  /**
   * A LineChart view from the MPAndroidChart library.
   */
  @NonNull
  public final LineChart chart;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  /**
   * Nested binding for the included layout, typed as LayoutAbilityAnalysisBinding rather than a
   * plain view.
   */
  @NonNull
  public final LayoutAbilityAnalysisBinding include;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final ConstraintLayout llLeft;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RadioButton monthRbn;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvLevelName;

  @NonNull
  public final TextView tvTotal;

  /**
   * The RadioGroup field; allRbn and monthRbn are separate RadioButton fields.
   */
  @NonNull
  public final RadioGroup typeRg;

  /**
   * The parameters come in alphabetical order of the field names, and each one is stored unchanged
   * in the final field of the same name.
   */
  protected ActivityAchieveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton allRbn, LineChart chart, ConstraintLayout constraintLayout, FrameLayout frameLayout,
      Guideline guideline, Guideline guideline2, ImageView imageView2, ImageView imageView4,
      ImageView imageView5, LayoutAbilityAnalysisBinding include, ImageView ivBack,
      ImageView ivQuestion, ConstraintLayout llLeft, ConstraintLayout main, RadioButton monthRbn,
      Spinner spinner, TextView textView, TextView tvLevelName, TextView tvTotal,
      RadioGroup typeRg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allRbn = allRbn;
    this.chart = chart;
    this.constraintLayout = constraintLayout;
    this.frameLayout = frameLayout;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.imageView2 = imageView2;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.include = include;
    this.ivBack = ivBack;
    this.ivQuestion = ivQuestion;
    this.llLeft = llLeft;
    this.main = main;
    this.monthRbn = monthRbn;
    this.spinner = spinner;
    this.textView = textView;
    this.tvLevelName = tvLevelName;
    this.tvTotal = tvTotal;
    this.typeRg = typeRg;
  }

  @NonNull
  public static ActivityAchieveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityAchieveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the result is added to root, and with false root is only used for
    // layout parameters.
    return ViewDataBinding.<ActivityAchieveBinding>inflateInternal(inflater, R.layout.activity_achieve, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAchieveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityAchieveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This inflates without a parent, so the returned root has no parent until the caller attaches
    // it.
    return ViewDataBinding.<ActivityAchieveBinding>inflateInternal(inflater, R.layout.activity_achieve, null, false, component);
  }

  /**
   * Wraps an existing view from activity_achieve, passing the default component to the
   * two-argument bind.
   */
  public static ActivityAchieveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityAchieveBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library returns a binding for R.layout.activity_achieve.
    return (ActivityAchieveBinding)bind(component, view, R.layout.activity_achieve);
  }
}
