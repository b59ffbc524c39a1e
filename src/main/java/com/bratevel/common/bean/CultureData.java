package com.bratevel.common.bean;

import java.util.List;

/**
 * 企业文化列表数据：一页条目，或列表中的一组
 */
public final class CultureData {
	/* 分组类型：1、5 进入阅读列表，4 打开链接 */
	public int type;
	/* 列表头部的简介 */
	public String headerInfo;
	/* 本页条目 */
	public List list;
	/* 组内条目 */
	public List itemList;
	/* 下一页起点 */
	public String nextStart;
}
