/*
 * Abstract base for the activity_mistake layout that holds its twenty-four views as public final
 * fields, filled once by a subclass constructor. Two of the subclasses shown map different layouts
 * onto the same fields. In ActivityMistakeBindingImpl, ivTip and tvTip are null, while
 * ActivityMistakeBindingLandImpl fills them. The static inflate and bind overloads pass
 * R.layout.activity_mistake to ViewDataBinding.inflateInternal or bind and cast the result to this
 * type. The short forms supply DataBindingUtil's default component.
 */
package com.pelralia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelralia.common.widget.rlv.smartrefresh.SmartRefreshLayout;
import com.pelralia.common.widget.rlv.smartrefresh.internal.RecyclerFooterView;
import com.pelralia.home.R;

public abstract class ActivityMistakeBinding extends ViewDataBinding {

    /**
     * Bound to flBar, which ActivityMistakeBindingImpl and ActivityMistakeBindingLandImpl both
     * read from slot 21.
     */
    public final FrameLayout flBar;
    /**
     * The footer view bound from slot 9 in both of the shown subclasses.
     */
    public final RecyclerFooterView footerView;
    /**
     * The seven Guideline fields come from slots 1, 11, 2, 12, 13, 14 and 15, in field order.
     */
    public final Guideline guideline1;
    public final Guideline guideline11;
    public final Guideline guideline2;
    public final Guideline guideline22;
    public final Guideline guideline33;
    public final Guideline guideline44;
    public final Guideline guideline55;
    public final ImageView imageView1;
    public final ImageView ivBack;
    /**
     * Can be null: ActivityMistakeBindingImpl passes null here, so callers must check before use.
     */
    public final ImageView ivReview;
    public final ImageView ivTip;
    /**
     * The SmartRefreshLayout from slot 7, with rvQuestion in slot 8.
     */
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView rvQuestion;
    /**
     * Despite its name, this field holds a ConstraintLayout, not a RecyclerView.
     */
    public final ConstraintLayout rvTitle;
    public final TextView title1;
    public final TextView title2;
    public final TextView title3;
    public final TextView title4;
    public final TextView title5;
    /**
     * Can be null: ActivityMistakeBindingImpl passes null here, while
     * ActivityMistakeBindingLandImpl supplies slot 24.
     */
    public final TextView tvTip;
    public final TextView tvTitle;
    public final View viewScroll;

    /**
     * Subclasses must pass the views in exactly this order. Swapping two arguments of the same
     * type, such as two Guidelines, compiles but binds the wrong view.
     */
    protected ActivityMistakeBinding(Object component, View view, int localFieldCount
            , FrameLayout flBar
            , RecyclerFooterView footerView
            , Guideline guideline1
            , Guideline guideline11
            , Guideline guideline2
            , Guideline guideline22
            , Guideline guideline33
            , Guideline guideline44
            , Guideline guideline55
            , ImageView imageView1
            , ImageView ivBack
            , ImageView ivReview
            , ImageView ivTip
            , SmartRefreshLayout refreshLayout
            , RecyclerView rvQuestion
            , ConstraintLayout rvTitle
            , TextView title1
            , TextView title2
            , TextView title3
            , TextView title4
            , TextView title5
            , TextView tvTip
            , TextView tvTitle
            , View viewScroll) {
        // localFieldCount is 0 in both shown subclasses, since no observable fields are tracked.
        super(component, view, localFieldCount);
        this.flBar = flBar;
        this.footerView = footerView;
        this.guideline1 = guideline1;
        this.guideline11 = guideline11;
        this.guideline2 = guideline2;
        this.guideline22 = guideline22;
        this.guideline33 = guideline33;
        this.guideline44 = guideline44;
        this.guideline55 = guideline55;
        this.imageView1 = imageView1;
        this.ivBack = ivBack;
        this.ivReview = ivReview;
        this.ivTip = ivTip;
        this.refreshLayout = refreshLayout;
        this.rvQuestion = rvQuestion;
        this.rvTitle = rvTitle;
        this.title1 = title1;
        this.title2 = title2;
        this.title3 = title3;
        this.title4 = title4;
        this.title5 = title5;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
        this.viewScroll = viewScroll;
    }

    /**
     * Inflates with no parent and leaves the root unattached.
     */
    public static ActivityMistakeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMistakeBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_mistake, null, false, component);
    }

    /**
     * The parent supplies layout params. With attachToRoot true, the root is also added to it.
     */
    public static ActivityMistakeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        return inflate(inflater, parent, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMistakeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_mistake, parent, attachToRoot, component);
    }

    /**
     * Wraps a view that is already inflated, using the default component.
     */
    public static ActivityMistakeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMistakeBinding bind(View view, Object component) {
        // The cast narrows the inherited bind result to this type.
        return (ActivityMistakeBinding) bind(component, view, R.layout.activity_mistake);
    }
}
