package com.bratevel.common.company.view;

/**
 * 加载更多监听
 * 
 */
public interface LoadMoreListener {
	/**
	 * 列表滚动时回调列表的状态
	 */
	void onLoadingChanged(boolean isLoading);

	/** 加载下一页 */
	void onUrl(String url);

}
