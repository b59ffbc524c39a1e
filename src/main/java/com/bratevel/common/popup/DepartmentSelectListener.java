package com.bratevel.common.popup;

import com.bratevel.common.bean.PageInfo;

public interface DepartmentSelectListener {
	public void onSelect(PageInfo pageInfo);
}
