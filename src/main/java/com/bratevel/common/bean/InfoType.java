package com.bratevel.common.bean;

/**
 * 专题列表项类型
 */
public final class InfoType {
	/** 分类标题行（InfoListAdapter2 的第 12 种视图） */
	public static final int CATEGORY_TITLE = 13;
}
