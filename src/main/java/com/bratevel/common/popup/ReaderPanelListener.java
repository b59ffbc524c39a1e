package com.bratevel.common.popup;

/**
 * Callbacks from ReaderMorePanel.
 */
public interface ReaderPanelListener {

	/**
	 * Called after every night-mode toggle, not when the panel is hidden or dismissed.
	 */
	void onHide();

	void onFontSizeChanged(int fontSize);

	/**
	 * 
	 * @param progress
	 *            对应bar进度条的值
	 * @param brightness
	 *            进度占最大值的比例
	 */
	void onBrightnessChanged(int progress, float brightness);
}
