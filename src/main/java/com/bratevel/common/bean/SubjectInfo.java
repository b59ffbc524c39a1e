/*
 * Subject holder with a title, untyped items, an integer type, a nextPage string, a status and a
 * message.
 */
package com.bratevel.common.bean;

import java.util.List;

/**
 * 专题信息
 */
public final class SubjectInfo {
	public String title;
	public List items;
	public int type;
	public String nextPage;
	public int status;
	public String message;

	/* 文章列表 */
}
