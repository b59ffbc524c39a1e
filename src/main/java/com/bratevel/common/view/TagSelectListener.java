/*
 * Reports a tag string and whether it is now selected.
 */
package com.bratevel.common.view;

public interface TagSelectListener {

	void onSelect(String tag, boolean selected);
	
}
