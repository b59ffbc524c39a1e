/*
 * Callback that DismissablePopupWindow runs instead of closing itself when dismiss is called.
 */
package com.bratevel.media.popup;

public interface DismissListener {

	public void onDismiss();
}
