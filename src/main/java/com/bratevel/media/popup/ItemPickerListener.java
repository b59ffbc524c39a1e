/*
 * Callbacks from ItemPickerPanel: a newly chosen group with its row position, or a close through
 * the overlay.
 */
package com.bratevel.media.popup;

import com.bratevel.media.bean.ImageGroup;

public interface ItemPickerListener {

	public void onItemSelected(ImageGroup data, int position);
	
	public void onDismiss();
}
