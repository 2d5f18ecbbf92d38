/*
 * Declares the eleven views the completion screen exposes and the static entry points that build a
 * binding for R.layout.activity_complete. The inflate overloads without a component argument fill
 * in DataBindingUtil.getDefaultComponent() and end in ViewDataBinding.inflateInternal. bind
 * instead wraps a view tree that already exists. The fields are final and set once in the
 * constructor, so their values are fixed when a subclass is constructed.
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
 * Binding for the question completion screen: cover, time, count, accuracy and the follow-up
 * buttons.
 */
public abstract class ActivityCompleteBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivComplete;

  @NonNull
  public final ImageView ivPracticeQuestions;

  @NonNull
  public final ImageView ivShared;

  @NonNull
  public final ImageView ivVoice1;

  @NonNull
  public final ImageView ivVoice2;

  @NonNull
  public final ImageView ivWatchVideo;

  @NonNull
  public final TextView tvCorrectness;

  @NonNull
  public final TextView tvQuestionCount;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the views in alphabetical order of field name, with the seven ImageViews before the four
   * TextViews. This differs from the slot order the landscape binding uses, so each slot must be
   * passed to the right parameter position.
   */
  protected ActivityCompleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivComplete, ImageView ivPracticeQuestions, ImageView ivShared,
      ImageView ivVoice1, ImageView ivVoice2, ImageView ivWatchVideo, TextView tvCorrectness,
      TextView tvQuestionCount, TextView tvTime, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivComplete = ivComplete;
    this.ivPracticeQuestions = ivPracticeQuestions;
    this.ivShared = ivShared;
    this.ivVoice1 = ivVoice1;
    this.ivVoice2 = ivVoice2;
    this.ivWatchVideo = ivWatchVideo;
    this.tvCorrectness = tvCorrectness;
    this.tvQuestionCount = tvQuestionCount;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil, which is null unless the app installed
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCompleteBinding>inflateInternal(inflater, R.layout.activity_complete, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is inflated detached and its XML layout params are not applied; the
    // caller attaches it.
    return ViewDataBinding.<ActivityCompleteBinding>inflateInternal(inflater, R.layout.activity_complete, null, false, component);
  }

  public static ActivityCompleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityCompleteBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the base bind returns a binding for activity_complete, so the view
    // must be the root of that layout.
    return (ActivityCompleteBinding)bind(component, view, R.layout.activity_complete);
  }
}
