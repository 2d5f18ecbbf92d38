/*
 * Base type for the view_answer_progress layout, holding its RecyclerView in the final field mRv.
 * The static inflate overloads and bind forward to ViewDataBinding with
 * R.layout.view_answer_progress. The implementation class for the current configuration then
 * builds the instance and supplies mRv through the protected constructor. Overloads without a
 * component pass DataBindingUtil's default one.
 */
package com.pelralia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelralia.home.R;

/**
 * Binding for the step icons of AnswerProgressView.
 */
public abstract class ViewAnswerProgressBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView mRv;

  protected ViewAnswerProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView mRv) {
    super(_bindingComponent, _root, _localFieldCount);
    // mRv is fixed here; the subclass decides which view reaches it.
    this.mRv = mRv;
  }

  @NonNull
  public static ViewAnswerProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes attachToRoot through unchanged. With true, the inflated view is added to root before
    // returning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ViewAnswerProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewAnswerProgressBinding>inflateInternal(inflater, R.layout.view_answer_progress, root, attachToRoot, component);
  }

  @NonNull
  public static ViewAnswerProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, so the result has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ViewAnswerProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent and attach flag are fixed to null and false, so the caller must add the root to a
    // container itself.
    return ViewDataBinding.<ViewAnswerProgressBinding>inflateInternal(inflater, R.layout.view_answer_progress, null, false, component);
  }

  public static ViewAnswerProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ViewAnswerProgressBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast needs the mapper to resolve this layout id. A view inflated from another layout
    // does not yield this type.
    return (ViewAnswerProgressBinding)bind(component, view, R.layout.view_answer_progress);
  }
}
