package com.bratevel.common.reader.fragment.listener;

import com.bratevel.common.reader.fragment.callback.BaseCallback;

/**
 * 杂志首页回调
 */
public interface MainPageListener extends BaseCallback {
	public boolean isContentShow();// 首页是否在最上层
	public void showCategory();// 分类
	public void showCompany();// 企业卡绑定
	public void showSearch(String title, String keyword);// 搜索结果
}
