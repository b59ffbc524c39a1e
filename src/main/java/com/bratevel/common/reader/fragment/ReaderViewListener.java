/*
 * Opens the reader's brightness window when the reader view asks for a brightness change.
 */
package com.bratevel.common.reader.fragment;

import com.bratevel.common.view.BrightnessRequestListener;

/**
 * 阅读监听类
 */
final class ReaderViewListener implements BrightnessRequestListener {

	final ReaderFragment fragment;

	ReaderViewListener(ReaderFragment readerFragment) {
		fragment = readerFragment;
	}

	@Override
	public void onBrightnessRequest() {
		fragment.brightnessWindow.show();
	}

}
