package com.pelralia.common.widget.statusview;

import android.view.View;

/**
 * 展示不同状态的视图，比如加载、加载失败、列表空、成功状态
 * 无网络状态View
 * 加载状态View
 * 加载失败View
 * 空列表数据状态View
 * 
 */
public interface ZKIStatusViewHelper {

	/**
	 * get current view visible by user
	 * 
	 * @return current view
	 */
	View getCurrentLayout();

	/**
	 * inflate layoutResID which will be showed in the parent view
	 * 
	 * @param layoutResID
	 *            layout id of the view
	 * @return the root view for the layout id
	 */
	View inflate(int layoutResID);

	/**
	 * restore your content view
	 */
	void restoreView();

	/**
	 * show the view
	 * 
	 * @param layoutView
	 *            the view will show to the user
	 */
	void showLayout(View layoutView);
}
