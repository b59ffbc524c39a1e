/*
 * Declares a single no-argument onRefresh callback on top of BaseCallback.
 */
package com.bratevel.common.reader.fragment.callback;

/**
 * 活动详情评论页回调：刷新评论
 */
public interface ActDetailCommentCallback extends BaseCallback {
	public void onRefresh();
}
