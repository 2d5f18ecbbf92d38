/*
 * Holds the nine views of the question list layout as public final fields, with static inflate and
 * bind entry points. Each of these entry points uses R.layout.activity_questions_list, and the
 * library then builds the concrete subclass for the variant that was inflated. That subclass
 * locates the views and hands them to the protected constructor in its fixed parameter order. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent(), and the two-argument
 * inflate creates a detached view.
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
 * Binding for the question list screen: levels on top, units in a horizontal list with its own
 * scroll bar.
 */
public abstract class ActivityQuestionsListBinding extends ViewDataBinding {
  /**
   * Like every field here, this is assigned once in the constructor and never changed. The
   * subclass decides which view fills it.
   */
  @NonNull
  public final TextView btnAll;

  @NonNull
  public final TextView btnReview;

  @NonNull
  public final TextView daGang;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView mRvContent;

  @NonNull
  public final RecyclerView mRvLevel;

  @NonNull
  public final TextView toolTip;

  /**
   * Typed as a plain View, so any view class at this id can be cast to it.
   */
  @NonNull
  public final View viewScroll;

  /**
   * The parameters follow field-name order, which differs from the slot order in the landscape
   * subclass. Callers must match by name, not by position in the layout.
   */
  protected ActivityQuestionsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAll, TextView btnReview, TextView daGang, ImageView imageView13, ImageView ivBack,
      RecyclerView mRvContent, RecyclerView mRvLevel, TextView toolTip, View viewScroll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAll = btnAll;
    this.btnReview = btnReview;
    this.daGang = daGang;
    this.imageView13 = imageView13;
    this.ivBack = ivBack;
    this.mRvContent = mRvContent;
    this.mRvLevel = mRvLevel;
    this.toolTip = toolTip;
    this.viewScroll = viewScroll;
  }

  @NonNull
  public static ActivityQuestionsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is used, and attachToRoot decides whether the tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityQuestionsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityQuestionsListBinding>inflateInternal(inflater, R.layout.activity_questions_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQuestionsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityQuestionsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // root is null and attachToRoot is false, so the caller must add the returned root view.
    return ViewDataBinding.<ActivityQuestionsListBinding>inflateInternal(inflater, R.layout.activity_questions_list, null, false, component);
  }

  public static ActivityQuestionsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityQuestionsListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_questions_list layout, and the library
    // result is cast to this type.
    return (ActivityQuestionsListBinding)bind(component, view, R.layout.activity_questions_list);
  }
}
