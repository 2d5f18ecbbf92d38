/*
 * Declares the binding for activity_login_phone: fifteen public final fields give typed access to
 * the screen's views, and static inflate and bind methods create an instance. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.activity_login_phone, and both
 * bind overloads end in ViewDataBinding.bind with the same id, so the concrete subclass returned
 * depends on the layout tag of the inflated root. The abstract class keeps no state beyond these
 * views; dirty tracking and rebinding belong to the subclasses.
 */
package com.pelralia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelralia.home.R;

/**
 * Binding for the phone login screen: phone and SMS code fields, login button and the agreement
 * check.
 */
public abstract class ActivityLoginPhoneBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final LinearLayout bgLayout;

  @NonNull
  public final AppCompatCheckBox cbAgree;

  @NonNull
  public final TextView codeBtn;

  @NonNull
  public final EditText codeEt;

  @NonNull
  public final LinearLayout codeLayout;

  @NonNull
  public final TextView codeText;

  /**
   * Typed only as View, like geViewTel, so callers get no widget-specific methods through this
   * field without a cast.
   */
  @NonNull
  public final View geViewCode;

  @NonNull
  public final View geViewTel;

  @NonNull
  public final ImageView ivLogin;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final EditText telEt;

  @NonNull
  public final TextView tvLoginTitle;

  @NonNull
  public final TextView tvProtocol;

  /**
   * Parameters follow the alphabetical order of the field names, not the order of views in the
   * layout, and _localFieldCount tells the base how many observable objects to track; the subclass
   * shown passes 0. Several parameters share a type (four TextView, three ImageView, three
   * LinearLayout, two EditText), so a subclass that swaps two of them still compiles and silently
   * binds the wrong view.
   */
  protected ActivityLoginPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bgImage, LinearLayout bgLayout, AppCompatCheckBox cbAgree, TextView codeBtn,
      EditText codeEt, LinearLayout codeLayout, TextView codeText, View geViewCode, View geViewTel,
      ImageView ivLogin, ImageView moreImage, LinearLayout phoneLayout, EditText telEt,
      TextView tvLoginTitle, TextView tvProtocol) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgImage = bgImage;
    this.bgLayout = bgLayout;
    this.cbAgree = cbAgree;
    this.codeBtn = codeBtn;
    this.codeEt = codeEt;
    this.codeLayout = codeLayout;
    this.codeText = codeText;
    this.geViewCode = geViewCode;
    this.geViewTel = geViewTel;
    this.ivLogin = ivLogin;
    this.moreImage = moreImage;
    this.phoneLayout = phoneLayout;
    this.telEt = telEt;
    this.tvLoginTitle = tvLoginTitle;
    this.tvProtocol = tvProtocol;
  }

  @NonNull
  public static ActivityLoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component installed with DataBindingUtil.setDefaultComponent, or null if none was;
    // with a non-null root and attachToRoot true, the inflated view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityLoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginPhoneBinding>inflateInternal(inflater, R.layout.activity_login_phone, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so LayoutInflater cannot apply the root
    // element's layout_ attributes; the caller must place the returned root, for example with
    // setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityLoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginPhoneBinding>inflateInternal(inflater, R.layout.activity_login_phone, null, false, component);
  }

  public static ActivityLoginPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityLoginPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds a binding around a hierarchy that is already inflated from activity_login_phone; the
    // cast narrows the library's ViewDataBinding result to this type.
    return (ActivityLoginPhoneBinding)bind(component, view, R.layout.activity_login_phone);
  }
}
