/*
 * Lets other views be swapped in over a content view. The constructor first wraps that view in a
 * RelativeLayout, which takes the view's place and layout params in the original parent. Status
 * views are later added to this wrapper above the content, and restoreView brings the content view
 * back.
 */
package com.pelralia.common.widget.statusview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class ZKStatusViewHelper implements ZKIStatusViewHelper {
    private View currentView;
    private View contentView;
    private ViewGroup.LayoutParams params;
    private ViewGroup parentView;

    public ZKStatusViewHelper(View view) {
        this.contentView = view;
        // wrap the content view in a RelativeLayout so status views can be laid over it
        ViewGroup parent = (ViewGroup) view.getParent();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        RelativeLayout layout = new RelativeLayout(view.getContext());
        parent.removeView(view);
        parent.addView(layout, params);
        layout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Runs lazily on the first showLayout, after the constructor has re-parented the content view.
     * parentView is therefore the wrapper, and params are the content's MATCH_PARENT params, which
     * every shown view then receives.
     */
    private void init() {
        params = contentView.getLayoutParams();
        parentView = (ViewGroup) contentView.getParent();
        currentView = contentView;
    }


    @Override
    public View getCurrentLayout() {
        return currentView;
    }

    @Override
    public void restoreView() {
        showLayout(contentView);
    }

    @Override
    public void showLayout(View layoutView) {
        if (parentView == null) init();
        // A repeated call with the current view leaves the hierarchy untouched.
        if (currentView == layoutView) return;
        ViewGroup vp = (ViewGroup) layoutView.getParent();
        if (vp != null) {
            vp.removeView(layoutView);
        }

        for (int i = 0; i < parentView.getChildCount(); i++) {
            if (contentView != parentView.getChildAt(i)) {
                parentView.removeView(parentView.getChildAt(i));
            }
        }

        parentView.addView(layoutView,params);
        currentView = layoutView;
    }

    @Override
    public View inflate(int layoutResID) {
        // Inflated with no root, so the layout root's own params are dropped and showLayout
        // supplies the content's params instead.
        return LayoutInflater.from(contentView.getContext()).inflate(layoutResID, null);
    }
}
