package com.bratevel.common.bean;

import java.util.List;

/**
 * 列表信息
 */
public final class ListBean {
	/* 页标题 */
	public String title;
	/* 页总条目 */
	public int total;
	/* 下一页地址 */
	public String nextUrl;
	/* 页内容 */
	public List items;
}
