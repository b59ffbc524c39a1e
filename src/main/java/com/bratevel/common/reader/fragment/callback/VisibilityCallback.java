/*
 * Callback for enter and leave events and for visible-state changes.
 */
package com.bratevel.common.reader.fragment.callback;

public interface VisibilityCallback extends BaseCallback {
	public void onEnter();
	public void onLeave();
	public void onVisibleChanged(boolean visible);
}
