/*
 * Declares the views of the item_input_choice layout as final fields and gives static inflate and
 * bind entry points for that layout. Each inflate overload resolves to inflateInternal with
 * R.layout.item_input_choice, and bind passes an existing view to the library under the same id.
 * The library builds the concrete subclass for the inflated variant, and that subclass fills the
 * fields through the protected constructor. The fields are set once there and never reassigned, so
 * a holder can keep the binding and reuse its views.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelralia.home.R;
import com.pelralia.home.widget.autofitedit.AutoFitEditText;

/**
 * Binding for one blank of a fill-in question: its letter, the plain answer box or the numerator
 * and denominator boxes, and the right or wrong mark.
 */
public abstract class ItemInputChoiceBinding extends ViewDataBinding {
  /**
   * clMain is the only field typed as ConstraintLayout; the three answer boxes that follow are
   * AutoFitEditText views.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final AutoFitEditText editAnswer;

  @NonNull
  public final AutoFitEditText editDenominator;

  @NonNull
  public final AutoFitEditText editNumerator;

  @NonNull
  public final ImageView ivAnswer;

  @NonNull
  public final ImageView ivAnswerText;

  @NonNull
  public final LinearLayout llAnswer;

  @NonNull
  public final LinearLayout lyFraction;

  @NonNull
  public final TextView tvLetter;

  /**
   * Arguments run in alphabetical field order, from clMain to tvLetter, so a subclass must place
   * each looked-up view at the parameter whose name it carries.
   */
  protected ItemInputChoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clMain, AutoFitEditText editAnswer, AutoFitEditText editDenominator,
      AutoFitEditText editNumerator, ImageView ivAnswer, ImageView ivAnswerText,
      LinearLayout llAnswer, LinearLayout lyFraction, TextView tvLetter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMain = clMain;
    this.editAnswer = editAnswer;
    this.editDenominator = editDenominator;
    this.editNumerator = editNumerator;
    this.ivAnswer = ivAnswer;
    this.ivAnswerText = ivAnswerText;
    this.llAnswer = llAnswer;
    this.lyFraction = lyFraction;
    this.tvLetter = tvLetter;
  }

  /**
   * Used with a parent: root supplies layout params, and attachToRoot decides whether the view is
   * also added to it.
   */
  @NonNull
  public static ItemInputChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemInputChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The concrete class returned depends on the layout variant the inflater resolves for the
    // current configuration.
    return ViewDataBinding.<ItemInputChoiceBinding>inflateInternal(inflater, R.layout.item_input_choice, root, attachToRoot, component);
  }

  @NonNull
  public static ItemInputChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemInputChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached and has no parent layout params
    // until the caller adds it.
    return ViewDataBinding.<ItemInputChoiceBinding>inflateInternal(inflater, R.layout.item_input_choice, null, false, component);
  }

  public static ItemInputChoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemInputChoiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id: a view inflated from item_input_choice always maps to a
    // subclass of this type.
    return (ItemInputChoiceBinding)bind(component, view, R.layout.item_input_choice);
  }
}
