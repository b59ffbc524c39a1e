/*
 * Receives the province, city and district of the first fix that has an address.
 */
package com.bratevel.common.account;

import com.bratevel.common.bean.ShareInfo;

public interface LocationCallback {
	void onLocation(ShareInfo s);
}
