/*
 * Callback pair that a scrolling view can fire around a scroll.
 */
package com.bratevel.common.view;

public interface ScrollCallback {

	// 开始滑动
	void onStart();
	// 结束滑动
	void onEnd();
}
