/*
 * Chapter holder with an id, content text, a date string, and two ImageInfo endpoints named from
 * and to.
 */
package com.bratevel.common.bean;

/**
 * 章节信息
 */
public final class ChapterInfo {
	public String id;
	public String content;
	public String date;
	public ImageInfo from;
	public ImageInfo to;

}
