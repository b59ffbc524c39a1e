/*
 * Gets the new-message state fetched by StatusTask, which may be null.
 */
package com.bratevel.common.account;

import com.bratevel.common.bean.ProgressBean;

public interface StatusCallback {
	void onStatus(ProgressBean status);
}
