/*
 * Callback reporting which CompanyCardBean was clicked.
 */
package com.bratevel.common.reader.fragment.callback;

import com.bratevel.common.bean.CompanyCardBean;

public interface ItemCallback extends BaseCallback {
	public void onItemClicked(CompanyCardBean item);
}
