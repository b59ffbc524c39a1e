/*
 * Single-method callback; onAction takes no arguments and returns no value.
 */
package com.bratevel.common.company.view;

public interface HudongCallback {
	void onAction();
}
