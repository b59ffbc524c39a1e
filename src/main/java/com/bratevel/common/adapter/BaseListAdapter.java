/*
 * Declares what a list adapter must add on top of BaseAdapter: binding a list with an empty view,
 * showing messages, reloading and selecting a position.
 */
package com.bratevel.common.adapter;

import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public abstract class BaseListAdapter extends BaseAdapter {
	public abstract void bindList(List items,TextView emptyView);
	
	public abstract void showText(String msg);
	
	public abstract void showTextWithTag(String msg, int tagId, String tag);
	
	public abstract void reload();
	
	public abstract void selectPosition(int position);
	
	public abstract void showTextAt(String msg, int position);
}
