/*
 * Callback that reports a removed pay item and updated total and new counts.
 */
package com.bratevel.common.company.view;

import com.bratevel.common.bean.PayInfo;

public interface CultureMenuCallback {
	
	void notifyItemRemoved(PayInfo info);
	
	void notifyCountChanged(int totalCount, int totalNewCount);
}
