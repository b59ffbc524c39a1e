package com.bratevel.common.bean;

import java.util.List;

/**
 * 专题分类
 */
public final class SpecialCategoryBean {
	public List headList;
	public List itemList;
	public String title;
}
