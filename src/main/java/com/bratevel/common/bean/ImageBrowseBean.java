package com.bratevel.common.bean;

import java.util.List;

/**
 * 图片浏览数据
 */
public final class ImageBrowseBean {
	public String title;
	public List mediaList;
	public int index;
}
