package com.bratevel.common.company.view;

import com.bratevel.common.bean.CultureData;
import com.bratevel.common.bean.CultureItem;

/**
 * Actions of the rows of the culture list: open a post, open an item of a group, confirm a
 * delete, and the module actions of a row's menu.
 */
public interface CultureListListener {

	void onItemOpen(CultureItem item, String type);

	void onListItemClick(CultureData data, int position);

	void showDeleteConfirm(String title);

	void onMenuAction(boolean flag, int actionCode, String actionName, String modelName);
}
