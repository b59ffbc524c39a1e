/*
 * Column holder with a name, an id, integer type and color, and untyped lists of media and
 * articles.
 */
package com.bratevel.common.bean;

import java.util.List;

/**
 * 栏目信息
 */
public final class ColumnInfo {
	public String name;
	public String id;
	public int type;
	public int color;
	public List mediaList;
	public List articles;
	/* 子栏目 */
	/* 文章列表 */

}
