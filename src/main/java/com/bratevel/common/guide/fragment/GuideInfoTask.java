/*
 * Fetches the category tags for types 0 and 1 from the repository in turn and saves each one that
 * came back with categories.
 */
package com.bratevel.common.guide.fragment;

import android.content.Context;

import com.bratevel.common.account.DataRepository;
import com.bratevel.common.bean.NoticeBean;

/**
 * 启动时刷新资讯标签(0)与杂志分类(1)的缓存，供各个频道页与标签选择页使用
 */
public final class GuideInfoTask implements Runnable {
	private final DataRepository repository;

	public GuideInfoTask(DataRepository repository, Context context) {
		this.repository = repository;
	}

	@Override
	public final void run() {
		for (int type = 0; type < 2; type++) {
			NoticeBean bean = repository.getCategoryTags(type);
			// A failed or empty fetch leaves that type's saved data untouched.
			if (bean != null && bean.categories != null) {
				repository.saveCategoryInfo(bean, type);
			}
		}
	}
}
