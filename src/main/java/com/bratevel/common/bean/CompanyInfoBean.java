/*
 * Holds two raw Lists whose element types this class doesn't fix.
 */
package com.bratevel.common.bean;

import java.util.List;

/**
 * 企业公告列表：公告条目和顶部横幅
 */
public final class CompanyInfoBean {
	public List items;
	public List banners;
}
