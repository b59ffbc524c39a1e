package com.bratevel.common.bean;

/**
 * 章节信息
 */
public final class ChapterInfo {
	public String id;
	public String url;
	public String title;
	public String summary;

	public ImageInfo image;
	public ImageInfo thumb;
}
