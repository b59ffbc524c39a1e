/*
 * Callback a host implements to refresh its data and to start a comment addressed to a given user
 * id and name.
 */
package com.bratevel.common.company.view;

public abstract interface HudongActionListener {

	public abstract void onRefresh();

	public abstract void onSendComment(String userId, String userName);

}
