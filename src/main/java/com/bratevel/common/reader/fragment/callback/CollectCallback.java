package com.bratevel.common.reader.fragment.callback;

/**
 * 收藏回调: gets the id of the magazine picked in the collection.
 */
public interface CollectCallback extends BaseCallback {
	public void onCollectEvent(String magId);
}
