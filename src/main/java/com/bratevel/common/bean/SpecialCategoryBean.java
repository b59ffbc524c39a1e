/*
 * A titled category with three raw Lists of entries.
 */
package com.bratevel.common.bean;

import java.util.List;

/**
 * 专题分类
 */
public final class SpecialCategoryBean {
	public String title;
	public List itemList;
	public List headList;
	public List gravityList;
}
