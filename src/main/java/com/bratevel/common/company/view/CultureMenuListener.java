package com.bratevel.common.company.view;

import com.bratevel.common.bean.PayInfo;

/**
 * Gets the culture module picked in the menu.
 */
public interface CultureMenuListener {

	void onMenuItemClick(PayInfo entry);
}
