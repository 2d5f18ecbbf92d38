/*
 * Abstract data-binding class for the dialog_instruction layout that exposes two non-null image
 * views. The static factories either inflate that layout or bind an already inflated view. Each
 * overload without a component argument passes DataBindingUtil's default component to the
 * deprecated overload that takes one, and that overload calls ViewDataBinding with the layout id.
 */
package com.pelralia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelralia.home.R;

public abstract class DialogInstructionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  /**
   * A concrete subclass passes in the two image views it found; the base constructor receives the
   * binding component, root and local field count.
   */
  protected DialogInstructionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBg, ImageView ivClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.ivClose = ivClose;
  }

  @NonNull
  public static DialogInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates dialog_instruction under root; the new view is added to root only when attachToRoot
    // is true.
    return ViewDataBinding.<DialogInstructionBinding>inflateInternal(inflater, R.layout.dialog_instruction, root, attachToRoot, component);
  }

  @NonNull
  public static DialogInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must place the returned root view
    // itself.
    return ViewDataBinding.<DialogInstructionBinding>inflateInternal(inflater, R.layout.dialog_instruction, null, false, component);
  }

  public static DialogInstructionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogInstructionBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view instead of inflating a new one; the layout id tells
    // ViewDataBinding which binding type to build before the cast.
    return (DialogInstructionBinding)bind(component, view, R.layout.dialog_instruction);
  }
}
