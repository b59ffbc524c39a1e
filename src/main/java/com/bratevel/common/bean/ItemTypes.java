/*
 * Int constants for list row styles. The values skip from 7 to 10 and from 11 to 13, so they do
 * not form a continuous range.
 */
package com.bratevel.common.bean;

/**
 * 资讯列表项样式，值减 1 即列表视图类型
 */
public final class ItemTypes {
	public static final int STYLE_LIST_NONE = 1; // 无图
	public static final int STYLE_LIST_PIC = 2; // 左图
	public static final int STYLE_LIST_FORWARD = 3; // 右图
	public static final int STYLE_LIST_BOTTOM_SPECIAL = 4; // 底部大图
	public static final int STYLE_LIST_THREE_MORE_PIC = 5; // 三图
	public static final int STYLE_LIST_TOP_SPECIAL = 6; // 顶部大图
	public static final int STYLE_LIST_SLIDE = 7; // 横幅
	public static final int STYLE_LIST_VOTE = 10; // 单文本
	public static final int TYPE_HEADER = 11; // 天气头部
	/**
	 * Has the same value, 13, as InfoType.CATEGORY_TITLE.
	 */
	public static final int TYPE_PLACEHOLDER = 13;
	public static final int TYPE_REFRESH_TIP = 14; // 刷新提示分割条
}
