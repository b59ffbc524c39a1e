package com.bratevel.newtoreader.view;

import android.view.View;

/**
 * Clicks on the reader's menu bar, and its closing.
 */
public interface MagazineListener extends View.OnClickListener {

	void onClose();
}
