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
		// The font colour follows the new mode; the cached template is dropped and the page
		// loaded again, so the html is rebuilt in that colour.
		fragment.getSecondaryProvider().resolveFontColor(fragment.getContext());
		fragment.getSecondaryProvider().reset();
		fragment.startLoad(fragment.sourceId, fragment.articleId, fragment.pageIndex);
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
