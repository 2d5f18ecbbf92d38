/*
 * Base type for the keyboard-row layout, exposing its RecyclerView as a final field that
 * subclasses fill through the protected constructor. The static inflate and bind methods hand the
 * work to ViewDataBinding with R.layout.item_keyboard_row, and the binding mapper then picks the
 * implementation for the current configuration. The overloads without a component add
 * DataBindingUtil's default component and call the deprecated forms.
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
 * Binding for one row of the math keyboard.
 */
public abstract class ItemKeyboardRowBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvKeyboardRow;

  protected ItemKeyboardRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvKeyboardRow) {
    super(_bindingComponent, _root, _localFieldCount);
    // Set once here. The @NonNull holds only if the concrete class found the view in the layout.
    this.rvKeyboardRow = rvKeyboardRow;
  }

  @NonNull
  public static ItemKeyboardRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new row is added to root. With false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemKeyboardRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemKeyboardRowBinding>inflateInternal(inflater, R.layout.item_keyboard_row, root, attachToRoot, component);
  }

  @NonNull
  public static ItemKeyboardRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemKeyboardRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no layout params from a container and is not
    // attached.
    return ViewDataBinding.<ItemKeyboardRowBinding>inflateInternal(inflater, R.layout.item_keyboard_row, null, false, component);
  }

  public static ItemKeyboardRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemKeyboardRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_keyboard_row inflation, because the mapper matches on
    // this layout id and on the view's tag.
    return (ItemKeyboardRowBinding)bind(component, view, R.layout.item_keyboard_row);
  }
}
