/*
 * Holds the ten views of the recording layout as public final fields, with static inflate and bind
 * entry points. Each entry point uses R.layout.activity_record and lets the library build the
 * concrete subclass for the inflated variant. That subclass finds the views by id and passes them
 * to the protected constructor. Two fields use the project's own widget classes,
 * AnswerProgressView and RecordWaveView, so the layout must place those classes at their ids.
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
import com.pelralia.home.widget.AnswerProgressView;
import com.pelralia.home.widget.RecordWaveView;

/**
 * Binding for the recording screen: the question picture, the record button and its wave, and the
 * next step.
 */
public abstract class ActivityRecordBinding extends ViewDataBinding {
  /**
   * Typed as the project widget, so the view at this id must be an AnswerProgressView or a
   * subclass of it for the subclass's cast to succeed.
   */
  @NonNull
  public final AnswerProgressView answerProgressView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final ImageView ivQuestionAudio;

  @NonNull
  public final ImageView ivRecord;

  /**
   * Declared as ImageView, so the view at this id must be an ImageView.
   */
  @NonNull
  public final ImageView tvComplete;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final TextView tvRecordTip;

  /**
   * Same rule as answerProgressView: the view at this id must be a RecordWaveView or a subclass of
   * it.
   */
  @NonNull
  public final RecordWaveView viewWave;

  /**
   * Parameters follow field-name order. Subclasses must pass each view in the position of its
   * name, not in the order it appears in the layout.
   */
  protected ActivityRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AnswerProgressView answerProgressView, ImageView ivBack, ImageView ivCover, ImageView ivGuide,
      ImageView ivQuestionAudio, ImageView ivRecord, ImageView tvComplete, TextView tvRecordTime,
      TextView tvRecordTip, RecordWaveView viewWave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerProgressView = answerProgressView;
    this.ivBack = ivBack;
    this.ivCover = ivCover;
    this.ivGuide = ivGuide;
    this.ivQuestionAudio = ivQuestionAudio;
    this.ivRecord = ivRecord;
    this.tvComplete = tvComplete;
    this.tvRecordTime = tvRecordTime;
    this.tvRecordTip = tvRecordTip;
    this.viewWave = viewWave;
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflation goes through the default component, and attachToRoot decides whether the tree is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRecordBinding>inflateInternal(inflater, R.layout.activity_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // The call is routed through the deprecated overload with a null parent, so the caller must
    // attach the result.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRecordBinding>inflateInternal(inflater, R.layout.activity_record, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_record layout.
   */
  public static ActivityRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The library result is cast to this type.
    return (ActivityRecordBinding)bind(component, view, R.layout.activity_record);
  }
}
