package com.bratevel.common.bean;

import java.util.List;

/**
 * 栏目信息
 */
public final class ColumnInfo {
	public String id;
	public String name;
	public int count;
	public int order;
	/* 子栏目 */
	public List children;
	/* 文章列表 */
	public List articles;

}
