/*
 * Callback for the use-card option in VipProductView's pay dialog.
 */
package com.bratevel.common.view;

public interface VipCardUseListener {
	void onUseCard();
}
