package com.bratevel.common.bean;

import java.util.List;

/**
 * 专题信息
 */
public final class SubjectInfo {
	public String id;
	public String title;
	public String cover;
	public int count;

	/* 文章列表 */
	public List items;
	public int total;
	public String nextPage;
	public int code;
	public String message;
	public int c;
}
