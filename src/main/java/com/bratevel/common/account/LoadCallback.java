/*
 * Receives the start and finish of a ContentLoader load; LoadTask calls both on the main thread.
 */
package com.bratevel.common.account;

import com.bratevel.common.bean.WrapperBean;

public interface LoadCallback {
	void onLoadStart();

	void onLoadFinished(WrapperBean result);
}
