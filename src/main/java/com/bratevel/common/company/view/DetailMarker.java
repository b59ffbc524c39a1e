package com.bratevel.common.company.view;

import com.bratevel.common.bean.MagazineBean;

/**
 * QueryTask holds it as deleteCallback and tells it that the shown item was deleted.
 */
public abstract interface DetailMarker {
	void onDeleted(MagazineBean bean);
}
