package com.bratevel.common.reader.fragment;

import com.bratevel.common.popup.ReaderPanelListener;
import com.bratevel.common.util.BrightnessUtil;

/**
 * 阅读页菜单监听类
 */
final class MorePanelActionListener implements ReaderPanelListener {

	final ReaderFragment fragment;

	MorePanelActionListener(ReaderFragment readerFragment) {
		fragment = readerFragment;
	}

	@Override
	public void onHide() {
		// The content html is read before reset() runs, then loaded into the read layout.
		String html = fragment.getSecondaryProvider().getContentHtml(fragment.getContext());
		fragment.getSecondaryProvider().reset();
		fragment.readLayout.loadHtml(html);
	}

	@Override
	public void onFontSizeChanged(int fontSize) {
		// The new font size is passed straight to setScrollPosition.
		fragment.setScrollPosition(fontSize);
	}

	@Override
	public void onBrightnessChanged(int mode, float brightness) {
		BrightnessUtil.setManualScreenBrightness(fragment.getHostActivity(), mode, brightness);
	}

}
