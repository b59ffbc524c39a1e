package com.bratevel.common.company.view;

import com.bratevel.common.bean.MagazineBean;

/**
 * Called with the bean after a like toggle succeeds, so a detail page can update.
 */
public abstract interface ZanRefreshListener {

	public abstract void refreshDetailZan(MagazineBean magazine);

}
