package com.bratevel.common.view;

/**
 * Told when the reader view asks for the brightness setting to be shown.
 */
public interface BrightnessRequestListener {
	void onBrightnessRequest();
}
