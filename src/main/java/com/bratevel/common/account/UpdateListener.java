/*
 * Lets a caller follow an update check: onFinish fires before the request is sent and onStart when
 * the reply arrives.
 */
package com.bratevel.common.account;

public interface UpdateListener {
	public void	onStart();
	public void onFinish();
}
