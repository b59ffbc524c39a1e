/*
 * A data-only special-topic detail with a status, a message, title fields and four raw Lists whose
 * element types aren't fixed here.
 */
package com.bratevel.common.bean;

import java.util.List;

/**
 * 专题详情
 */
public final class SpecialDetailBean {
	public List bannerList;
	public List categoryList;
	public int status;
	public String message;
	public String summary;
	public String id;
	public int type;
	public String title;
	public String subTitle;
	public String date;
	public List headList;
	public List gravityList;
}
