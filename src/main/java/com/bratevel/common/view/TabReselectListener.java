/*
 * Told when the user taps the tab that is already selected.
 */
package com.bratevel.common.view;

public interface TabReselectListener {

	void onReselect();
}
