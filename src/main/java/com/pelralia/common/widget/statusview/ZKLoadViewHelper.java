/*
 * Switches one shared status frame between loading, empty and failure states shown over a content
 * view. The constructor inflates the status layout once through the ZKIStatusViewHelper and caches
 * its child views. Each show method then sets which of the loading, failure and empty children is
 * visible, sets the frame background and hands the frame to helper.showLayout, which places it
 * over the content. Because showLayout returns early when the frame is already current, moving
 * from one state to another only changes child visibility, images and text. restore stops the
 * loading view and puts the content view back.
 */
package com.pelralia.common.widget.statusview;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelralia.common.R;
import com.pelralia.common.widget.ZKLoadingView;

public class ZKLoadViewHelper {
    private ZKIStatusViewHelper helper;
    private View statusViewLayout;
    private FrameLayout flHelper;
    /**
     * Background the frame had when inflated. It is kept so the show calls can put it back after
     * showLoadingTransparent has replaced it with a transparent color.
     */
    private Drawable flBackground;
    private ZKLoadingView viewLoad;
    private View viewError, viewEmpty;
    private ImageView ivNoData,ivError;
    private TextView btnRefresh,tvNoData,tvError;

    public ZKLoadViewHelper(ZKIStatusViewHelper helper) {
        this.helper = helper;
        // Inflation happens only here, once per instance. Every later show call reuses these
        // cached views, so texts, images, the button listener and the button's visibility carry
        // over from one call to the next until something overwrites them.
        statusViewLayout = helper.inflate(R.layout.module_status_view_layout);
        flHelper = statusViewLayout.findViewById(R.id.fl_load_err);
        flBackground = flHelper.getBackground();
        viewLoad = statusViewLayout.findViewById(R.id.iv_loading);
        viewError = statusViewLayout.findViewById(R.id.ll_load_failure);
        viewEmpty = statusViewLayout.findViewById(R.id.fl_no_data);
        ivNoData = statusViewLayout.findViewById(R.id.iv_no_data);
        ivError = statusViewLayout.findViewById(R.id.ivError);
        btnRefresh = statusViewLayout.findViewById(R.id.btn_reload);
        tvNoData = statusViewLayout.findViewById(R.id.tv_no_data);
        tvError = statusViewLayout.findViewById(R.id.reason);
    }

    /**
     * 展示空的界面
     *
     * @param emptyInfo    空状态信息
     * @param emptyInfoRes 图片资源id
     */
    public void showEmpty(String emptyInfo, int emptyInfoRes) {
        ivNoData.setImageResource(emptyInfoRes);
        tvNoData.setText(emptyInfo);
        viewLoad.setVisibility(View.GONE);
        viewError.setVisibility(View.GONE);
        viewEmpty.setVisibility(View.VISIBLE);
        // Pairs the GONE visibility with the loading view's own dismiss; showLoading undoes both
        // with VISIBLE and show.
        viewLoad.dismiss();
        flHelper.setBackground(flBackground);
        // flHelper is passed, not the inflated root. On first use showLayout detaches it from that
        // root and adds it to the content's wrapper.
        helper.showLayout(flHelper);
    }

    /**
     * 加载失败时，展示的页面，没有重新加载按钮
     * @param errInfo       加载失败时界面展示信息
     * @param errorInfoRes  图片资源id
     */
    public void showErrorNoButton(String errInfo, int errorInfoRes){
        ivError.setImageResource(errorInfoRes);
        tvError.setText(errInfo);
        // The button stays gone until a later showError shows it again.
        btnRefresh.setVisibility(View.GONE);
        viewLoad.setVisibility(View.GONE);
        viewError.setVisibility(View.VISIBLE);
        viewEmpty.setVisibility(View.GONE);
        viewLoad.dismiss();
        flHelper.setBackground(flBackground);
        helper.showLayout(flHelper);
    }

    /**
     * 加载失败时，展示的页面
     *
     * @param clickBackListener 点击事件
     * @param errInfo           加载失败时界面展示信息
     * @param btnErrInfo        重新加载按钮文字
     * @param errorInfoRes      图片资源id
     */
    public void showError(View.OnClickListener clickBackListener, String errInfo, String btnErrInfo, int errorInfoRes) {
        ivError.setImageResource(errorInfoRes);
        // A null or empty errInfo keeps the reason text from the previous error call. For example,
        // showErrorNoButton("Timeout", res) followed by showError(l, "", "Retry", res) still shows
        // Timeout, now with the button visible.
        if (!TextUtils.isEmpty(errInfo)) {
            tvError.setText(errInfo);
        }
        btnRefresh.setText(btnErrInfo);
        btnRefresh.setOnClickListener(clickBackListener);
        btnRefresh.setVisibility(View.VISIBLE);
        viewLoad.setVisibility(View.GONE);
        viewError.setVisibility(View.VISIBLE);
        viewEmpty.setVisibility(View.GONE);
        viewLoad.dismiss();
        flHelper.setBackground(flBackground);
        helper.showLayout(flHelper);
    }

    /**
     * 展示加载中的页面
     */
    public void showLoading() {
        // Texts, images and the refresh button's visibility are left as the last call set them,
        // because only the three children's visibility changes here.
        viewLoad.setVisibility(View.VISIBLE);
        viewError.setVisibility(View.GONE);
        viewEmpty.setVisibility(View.GONE);
        viewLoad.show();
        flHelper.setBackground(flBackground);
        helper.showLayout(flHelper);
    }

    /**
     * 展示加载中的页面，透明背景
     */
    public void showLoadingTransparent() {
        viewLoad.setVisibility(View.VISIBLE);
        // Only this call clears the frame's background; the other show calls put it back.
        flHelper.setBackground(null);
        flHelper.setBackgroundResource(R.color.transparent);
        viewError.setVisibility(View.GONE);
        viewEmpty.setVisibility(View.GONE);
        viewLoad.show();
        helper.showLayout(flHelper);
    }

    /**
     * 恢复页面原状态
     */
    public void restore() {
        // The frame keeps its last state after it is removed, so a later show call reuses it.
        viewLoad.dismiss();
        helper.restoreView();
    }
}
