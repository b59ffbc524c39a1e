package com.bratevel.common.bean;

import java.util.List;

/**
 * 分类数据
 */
public final class CategoryDataBean {
	public List categories;
}
