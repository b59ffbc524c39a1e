/*
 * Page holder with untyped items, a status, a message and a nextUrl string.
 */
package com.bratevel.common.bean;

import java.util.List;

/**
 * 列表信息
 */
public final class ListBean {
	public List items;
	public int status;
	public String message;
	public String nextUrl;
	/* 页总条目 */
	/* 下一页地址 */
	/* 页内容 */
}
