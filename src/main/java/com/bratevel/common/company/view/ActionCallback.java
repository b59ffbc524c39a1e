/*
 * Single-method callback; onChanged takes no arguments and returns no value.
 */
package com.bratevel.common.company.view;

public interface ActionCallback {
	void onChanged();
}
