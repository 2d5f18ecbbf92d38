/*
 * Declares the view fields for the activity_home2 layout and the static factories that build a
 * binding for it. The inflate overloads call ViewDataBinding.inflateInternal with
 * R.layout.activity_home2, and the library picks the subclass from the inflated root's tag. The
 * bind overloads attach a binding to a view that is already inflated. Any overload without a
 * component uses DataBindingUtil.getDefaultComponent(), which may be null.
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
 * Binding for the home dashboard: user header, start button and the shortcut buttons.
 */
public abstract class ActivityHome2Binding extends ViewDataBinding {
  @NonNull
  public final TextView btnAchievement;

  @NonNull
  public final TextView btnMine;

  @NonNull
  public final TextView btnStart;

  @NonNull
  public final ImageView errorTitle;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivIntro;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView tvNickName;

  /**
   * The views come in alphabetical field order, and a subclass must cast each slot into the
   * matching position. Swapping two positions of the same type would compile but wire the wrong
   * view.
   */
  protected ActivityHome2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAchievement, TextView btnMine, TextView btnStart, ImageView errorTitle,
      ImageView ivHeader, ImageView ivIntro, ImageView ivVip, TextView tvNickName) {
    // The base class allocates observer storage for _localFieldCount fields; subclasses pass 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAchievement = btnAchievement;
    this.btnMine = btnMine;
    this.btnStart = btnStart;
    this.errorTitle = errorTitle;
    this.ivHeader = ivHeader;
    this.ivIntro = ivIntro;
    this.ivVip = ivVip;
    this.tvNickName = tvNickName;
  }

  @NonNull
  public static ActivityHome2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root, while false uses root only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityHome2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates and then binds through the mapper, so the returned object is the
    // variant matching the chosen resource folder.
    return ViewDataBinding.<ActivityHome2Binding>inflateInternal(inflater, R.layout.activity_home2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHome2Binding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityHome2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached tree for the caller to attach.
    return ViewDataBinding.<ActivityHome2Binding>inflateInternal(inflater, R.layout.activity_home2, null, false, component);
  }

  public static ActivityHome2Binding bind(@NonNull View view) {
    // The view passed in must be the root of an activity_home2 inflation with its layout tag still
    // set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityHome2Binding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is typed as ViewDataBinding, so the result is cast down.
    return (ActivityHome2Binding)bind(component, view, R.layout.activity_home2);
  }
}
