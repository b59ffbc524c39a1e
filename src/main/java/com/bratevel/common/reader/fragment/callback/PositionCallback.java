/*
 * Callback reporting a refresh request or a selected integer position.
 */
package com.bratevel.common.reader.fragment.callback;

public interface PositionCallback extends BaseCallback{
	public void onRefresh();
	public void onPositionSelected(int position);
}
