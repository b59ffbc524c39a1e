package com.bratevel.common.company.view;

/**
 * Gets a tap on the photo wall block of the culture menu.
 */
public interface PhotoWallListener {

	void onPhotoWallClick();
}
