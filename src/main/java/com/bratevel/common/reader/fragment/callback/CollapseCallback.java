/*
 * Callback carrying one onCollapse event besides the inherited attach and detach.
 */
package com.bratevel.common.reader.fragment.callback;

public interface CollapseCallback extends BaseCallback {
	public void onCollapse();
}
