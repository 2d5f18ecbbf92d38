/*
 * A status overlay that swaps between three inflated panels: a loading animation, a no-data
 * message, and a load-failure message with a reload area. setStatusType is the single switch: it
 * makes this view visible and, for each of the three known codes, shows one panel and hides the
 * other two; the show helpers wrap it, and hide dismisses the loader and hides the overlay.
 * Background calls are redirected to the inner failure root instead of this frame.
 */
package com.pelralia.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelralia.common.R;

public class ZKStatusView extends FrameLayout {

    private ZKLoadingView ivLoading;
    private ImageView ivNoDataIcon;
    private LinearLayout flNoData;
    private LinearLayout llLoadFailure;
    private TextView reason;
    private LinearLayout mllLoad;
    private FrameLayout flRootView;
    private TextView tvNoData;

    /**
     * Compared by equality in setStatusType; any other value only makes the view visible and
     * leaves the panels as they were.
     */
    public static final int STATUS_NO_DATA = 100;
    public static final int STATUS_LOADING = 101;
    public static final int STATUS_NETWORK_ERROR = 102;

    public ZKStatusView(@NonNull Context context) {
        this(context, null);
    }

    public ZKStatusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZKStatusView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        createView(context);
    }

    private void createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.module_status_view_layout, this, true);
        ivLoading = view.findViewById(R.id.iv_loading);
        ivNoDataIcon = view.findViewById(R.id.iv_no_data);
        flNoData = view.findViewById(R.id.fl_no_data);
        llLoadFailure = view.findViewById(R.id.ll_load_failure);
        reason = view.findViewById(R.id.reason);
        tvNoData = view.findViewById(R.id.tv_no_data);
        mllLoad = view.findViewById(R.id.ll_reload);
        flRootView = view.findViewById(R.id.fl_load_err);
    }

    public void setStatusType(int statusType) {
        setStatusType(statusType, "");
    }

    /**
     * An empty or null error_info keeps whatever reason text was shown before; the one-argument
     * overload passes an empty string.
     */
    public void setStatusType(int statusType, String error_info) {
        setVisibility(VISIBLE);
        if (statusType == STATUS_LOADING) {
            ivLoading.setVisibility(VISIBLE);
            ivLoading.show();
            flNoData.setVisibility(GONE);
            llLoadFailure.setVisibility(GONE);
        } else if (statusType == STATUS_NO_DATA) {
            ivLoading.setVisibility(GONE);
            ivLoading.dismiss();
            flNoData.setVisibility(VISIBLE);
            llLoadFailure.setVisibility(GONE);
        } else if (statusType == STATUS_NETWORK_ERROR) {
            ivLoading.setVisibility(GONE);
            ivLoading.dismiss();
            flNoData.setVisibility(GONE);
            llLoadFailure.setVisibility(VISIBLE);
            if (!TextUtils.isEmpty(error_info)) {
                reason.setText(error_info);
            }
        }
    }

    public LinearLayout getMllLoad() {
        return mllLoad;
    }

    public void showNoData() {
        setStatusType(STATUS_NO_DATA);
    }

    /**
     * The text is set before switching so the panel appears with it; an empty msg keeps the
     * previous no-data text.
     */
    public void showNoData(String msg) {
        setNoDataText(msg);
        showNoData();
    }

    /**
     * Unlike setStatusType, this sets the reason even when error_info is empty, clearing an
     * earlier message.
     */
    public void showRetry(String error_info) {
        setStatusType(STATUS_NETWORK_ERROR);
        reason.setText(error_info);
    }

    public void showLoading() {
        setStatusType(STATUS_LOADING);
    }

    public void hide() {
        ivLoading.dismiss();
        setVisibility(GONE);
    }

    public void setReLoadClickListener(OnClickListener clickListener) {
        if (mllLoad != null) {
            mllLoad.setOnClickListener(clickListener);
        }
    }

    public void setNoDataText(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            tvNoData.setText(msg);
        }
    }

    public void setNoDataIcon(@DrawableRes int res) {
        ivNoDataIcon.setImageResource(res);
    }

    /**
     * The View constructor can apply an XML background before createView has run, so flRootView
     * may still be null then and that background is dropped; afterwards backgrounds go to the
     * inner root, not this frame.
     */
    @Override
    public void setBackground(Drawable background) {
        if (flRootView != null) {
            flRootView.setBackground(background);
        }

    }

    /**
     * No null check here, unlike setBackground, so this must only be called after construction.
     */
    @Override
    public void setBackgroundColor(@ColorInt int color) {
         flRootView.setBackgroundColor(color);
    }
}
