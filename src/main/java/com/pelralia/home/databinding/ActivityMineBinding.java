/*
 * Abstract base for the activity_mine layout that exposes its eight views as public final fields,
 * set once from the subclass constructor. The static inflate and bind overloads all pass
 * R.layout.activity_mine to ViewDataBinding.inflateInternal or bind. The short forms fill in
 * DataBindingUtil's default component and delegate to the deprecated overloads that take a
 * component. The result is cast to this type, so callers get typed access to the views without
 * calling findViewById.
 */
package com.pelralia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelralia.home.R;

public abstract class ActivityMineBinding extends ViewDataBinding {

    public final Button btnOutLogin;
    public final ImageView ivBack;
    public final ImageView ivHeader;
    public final TextView tvBirthday;
    public final TextView tvDestroyed;
    public final TextView tvName;
    public final TextView tvPhone;
    public final TextView tvPrivacy;

    /**
     * A subclass must pass the views in exactly this order, because each argument is stored into
     * the field at the same position.
     */
    protected ActivityMineBinding(Object component, View view, int localFieldCount
            , Button btnOutLogin
            , ImageView ivBack
            , ImageView ivHeader
            , TextView tvBirthday
            , TextView tvDestroyed
            , TextView tvName
            , TextView tvPhone
            , TextView tvPrivacy) {
        // localFieldCount is the number of observable fields the binding tracks.
        // ActivityMineBindingImpl passes 0.
        super(component, view, localFieldCount);
        this.btnOutLogin = btnOutLogin;
        this.ivBack = ivBack;
        this.ivHeader = ivHeader;
        this.tvBirthday = tvBirthday;
        this.tvDestroyed = tvDestroyed;
        this.tvName = tvName;
        this.tvPhone = tvPhone;
        this.tvPrivacy = tvPrivacy;
    }

    /**
     * Inflates with no parent, so the root is not attached and its layout params are not taken
     * from any container.
     */
    public static ActivityMineBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMineBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_mine, null, false, component);
    }

    /**
     * When a parent is given, it supplies layout params. With attachToRoot true, the root is also
     * added to that parent.
     */
    public static ActivityMineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        return inflate(inflater, parent, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_mine, parent, attachToRoot, component);
    }

    /**
     * Wraps an already-inflated view instead of inflating a new one, using the default component.
     */
    public static ActivityMineBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMineBinding bind(View view, Object component) {
        // The cast is needed because the inherited bind returns a general ViewDataBinding.
        return (ActivityMineBinding) bind(component, view, R.layout.activity_mine);
    }
}
