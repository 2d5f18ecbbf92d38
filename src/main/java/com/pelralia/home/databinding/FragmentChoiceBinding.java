/*
 * Abstract data-binding class for the fragment_choice layout. It stores 24 non-null view
 * references, among them ConstraintLayout containers, a Guideline, a RecyclerView and the custom
 * AnswerProgressView and MathKeyboardView widgets. Both FragmentChoiceBindingImpl and
 * FragmentChoiceBindingLandImpl extend it and call its constructor, so callers use the same fields
 * whichever implementation they get. The static factories send every inflate or bind request
 * through ViewDataBinding with this layout id. Overloads without a component use DataBindingUtil's
 * default component.
 */
package com.pelralia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelralia.home.R;
import com.pelralia.home.widget.AnswerProgressView;
import com.pelralia.home.widget.MathKeyboardView;

public abstract class FragmentChoiceBinding extends ViewDataBinding {
  /**
   * Custom widget type from com.pelralia.home.widget; the subclass casts its binding-array slot to
   * this type, so the view in that slot must be this class.
   */
  @NonNull
  public final AnswerProgressView answerProgressView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clInputTip;

  @NonNull
  public final ConstraintLayout clLeftContent;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageFilterView imageFilterView;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCommit;

  @NonNull
  public final ImageView ivComplete;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivLeftBg;

  @NonNull
  public final ImageView ivNo;

  @NonNull
  public final ImageView ivQuestionAudio;

  @NonNull
  public final RecyclerView mRv;

  /**
   * Also a custom widget from com.pelralia.home.widget, cast directly from the binding array in
   * both implementations.
   */
  @NonNull
  public final MathKeyboardView mathKeyboardView;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvQuestionType;

  @NonNull
  public final TextView tvReviewNum;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so only base View methods are available on it without a cast.
   */
  @NonNull
  public final View viewBlock;

  /**
   * Parameters are listed in the same order as the fields. Both implementations call this
   * constructor with positional casts from their own binding arrays. If a parameter is added,
   * removed or reordered, both call sites must be changed to match, or views will be stored in the
   * wrong fields or the casts will fail.
   */
  protected FragmentChoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AnswerProgressView answerProgressView, ConstraintLayout clContent,
      ConstraintLayout clInputTip, ConstraintLayout clLeftContent, Guideline guideline,
      ImageFilterView imageFilterView, ImageView imageView12, ImageView imageView9, ImageView ivBack,
      ImageView ivCommit, ImageView ivComplete, ImageView ivCover, ImageView ivLeftBg, ImageView ivNo,
      ImageView ivQuestionAudio, RecyclerView mRv, MathKeyboardView mathKeyboardView,
      TextView textView10, TextView textView9, TextView tvNumber, TextView tvQuestionType,
      TextView tvReviewNum, TextView tvTitle, View viewBlock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerProgressView = answerProgressView;
    this.clContent = clContent;
    this.clInputTip = clInputTip;
    this.clLeftContent = clLeftContent;
    this.guideline = guideline;
    this.imageFilterView = imageFilterView;
    this.imageView12 = imageView12;
    this.imageView9 = imageView9;
    this.ivBack = ivBack;
    this.ivCommit = ivCommit;
    this.ivComplete = ivComplete;
    this.ivCover = ivCover;
    this.ivLeftBg = ivLeftBg;
    this.ivNo = ivNo;
    this.ivQuestionAudio = ivQuestionAudio;
    this.mRv = mRv;
    this.mathKeyboardView = mathKeyboardView;
    this.textView10 = textView10;
    this.textView9 = textView9;
    this.tvNumber = tvNumber;
    this.tvQuestionType = tvQuestionType;
    this.tvReviewNum = tvReviewNum;
    this.tvTitle = tvTitle;
    this.viewBlock = viewBlock;
  }

  @NonNull
  public static FragmentChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component and delegates to the four-argument overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_choice and returns the concrete binding as this abstract type;
    // attachToRoot controls whether the root view is added to root.
    return ViewDataBinding.<FragmentChoiceBinding>inflateInternal(inflater, R.layout.fragment_choice, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false for attachToRoot, so the caller must add the returned root view
    // to its own container.
    return ViewDataBinding.<FragmentChoiceBinding>inflateInternal(inflater, R.layout.fragment_choice, null, false, component);
  }

  public static FragmentChoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChoiceBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing fragment_choice view tree instead of inflating one; the cast narrows the
    // general binding returned by ViewDataBinding.
    return (FragmentChoiceBinding)bind(component, view, R.layout.fragment_choice);
  }
}
