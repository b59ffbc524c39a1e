package com.bratevel.common.bean;

import java.util.List;

/**
 * 企业文化首页头部：标题、顶部入口和列表分组
 */
public final class CultureHeader {
	public String title;
	/* 顶部入口 */
	public List topList;
	/* 列表分组 */
	public List dataList;
}
