package com.bratevel.common.view;

/**
 * Told by {@link ShareChooseView} once a share entry has been tapped and the share started.
 */
public interface ShareDialogListener {

	void onShareClick();
}
