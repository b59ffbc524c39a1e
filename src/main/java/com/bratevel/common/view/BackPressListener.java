package com.bratevel.common.view;

/**
 * Told when the back key reaches a MyEditText before the input method.
 */
public interface BackPressListener {

	void onBackPressed();
}
