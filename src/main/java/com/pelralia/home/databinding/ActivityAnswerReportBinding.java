/*
 * Declares the answer report screen's five views as fields, plus the static entry points that
 * build a binding for it. The inflate() variants inflate activity_answer_report through
 * ViewDataBinding.inflateInternal, optionally into a parent. bind() wraps a view that is already
 * inflated. The shorter forms fill in DataBindingUtil's default component. Which subclass is built
 * depends on the layout variant that was inflated, and that subclass's constructor casts the found
 * views into these fields.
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
import androidx.recyclerview.widget.RecyclerView;

import com.pelralia.home.R;

/**
 * Binding for the answer report screen: totals, the reviewed-question list and its scroll thumb.
 */
public abstract class ActivityAnswerReportBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView mRv;

  @NonNull
  public final TextView right;

  @NonNull
  public final TextView total;

  @NonNull
  public final View viewScroll;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass watches.
   */
  protected ActivityAnswerReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, RecyclerView mRv, TextView right, TextView total, View viewScroll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.mRv = mRv;
    this.right = right;
    this.total = total;
    this.viewScroll = viewScroll;
  }

  @NonNull
  public static ActivityAnswerReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated form, passing the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityAnswerReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAnswerReportBinding>inflateInternal(inflater, R.layout.activity_answer_report, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAnswerReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityAnswerReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the layout_ attributes on the XML root are not applied.
    return ViewDataBinding.<ActivityAnswerReportBinding>inflateInternal(inflater, R.layout.activity_answer_report, null, false, component);
  }

  public static ActivityAnswerReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityAnswerReportBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from activity_answer_report, either the one already
    // attached or a new one.
    return (ActivityAnswerReportBinding)bind(component, view, R.layout.activity_answer_report);
  }
}
