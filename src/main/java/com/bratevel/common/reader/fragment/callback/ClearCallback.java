/*
 * Callback carrying one onClear event besides the inherited attach and detach.
 */
package com.bratevel.common.reader.fragment.callback;

public interface ClearCallback extends BaseCallback { 
	public void onClear();
}
