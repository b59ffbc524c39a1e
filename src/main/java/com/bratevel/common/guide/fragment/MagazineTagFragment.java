/*
 * Tag chooser for type 1 with the mag_ icon prefix; saving favorites also sets the need-reload
 * flag in AppPrefs.
 */
package com.bratevel.common.guide.fragment;

import com.bratevel.common.account.DataRepository;
import com.bratevel.common.bean.NoticeBean;
import com.bratevel.common.util.AppPrefs;

/**
 * 杂志分类选择
 */
public class MagazineTagFragment extends TagFragment {

	public MagazineTagFragment() {
		super(1, "mag_");
	}

	@Override
	final void saveTags(DataRepository repository, NoticeBean bean) {
		repository.saveFavoriteMagazine(bean);
		AppPrefs.setNeedReload(getActivity(), true);
	}
}
