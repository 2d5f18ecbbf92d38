/*
 * Base type for the layout with five VerticalProgressBar views, one per ability, each held in a
 * final public field that the protected constructor sets. Callers get an instance from the static
 * inflate or bind methods. These pass R.layout.layout_ability_analysis to ViewDataBinding, so the
 * implementation class for the configuration is chosen and finds the five views. Overloads without
 * a component parameter supply DataBindingUtil's default component and delegate to the deprecated
 * forms.
 */
package com.pelralia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelralia.home.R;
import com.pelralia.home.widget.VerticalProgressBar;

/**
 * Binding for the five ability bars included by the achievement screens.
 */
public abstract class LayoutAbilityAnalysisBinding extends ViewDataBinding {
  @NonNull
  public final VerticalProgressBar progressComputingPower;

  @NonNull
  public final VerticalProgressBar progressMathExchange;

  @NonNull
  public final VerticalProgressBar progressMathModeling;

  @NonNull
  public final VerticalProgressBar progressMathReason;

  @NonNull
  public final VerticalProgressBar progressSpatialConcept;

  /**
   * Subclasses must pass the bars in this order: computing power, math exchange, modeling, reason,
   * spatial concept. The order is independent of the slot each view took when the layout was
   * mapped.
   */
  protected LayoutAbilityAnalysisBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VerticalProgressBar progressComputingPower, VerticalProgressBar progressMathExchange,
      VerticalProgressBar progressMathModeling, VerticalProgressBar progressMathReason,
      VerticalProgressBar progressSpatialConcept) {
    super(_bindingComponent, _root, _localFieldCount);
    // The fields are final, so they stay fixed for the life of the binding. A subclass passing
    // null leaves a @NonNull field null.
    this.progressComputingPower = progressComputingPower;
    this.progressMathExchange = progressMathExchange;
    this.progressMathModeling = progressMathModeling;
    this.progressMathReason = progressMathReason;
    this.progressSpatialConcept = progressSpatialConcept;
  }

  @NonNull
  public static LayoutAbilityAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the inflated root takes layout params from root but is left for the
    // caller to add.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutAbilityAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutAbilityAnalysisBinding>inflateInternal(inflater, R.layout.layout_ability_analysis, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAbilityAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the default component on, so the bars' root is inflated with no parent and not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutAbilityAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout attributes get no LayoutParams from a container.
    return ViewDataBinding.<LayoutAbilityAnalysisBinding>inflateInternal(inflater, R.layout.layout_ability_analysis, null, false, component);
  }

  public static LayoutAbilityAnalysisBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutAbilityAnalysisBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the mapper returned a binding for this layout, which it does only when the
    // view is this layout's root.
    return (LayoutAbilityAnalysisBinding)bind(component, view, R.layout.layout_ability_analysis);
  }
}
