package com.bratevel.common.bean;

import java.util.List;

/**
 * 图片浏览数据
 */
public final class ImageBrowseBean {
	public String a;
	public List b;
	public int d;
}
