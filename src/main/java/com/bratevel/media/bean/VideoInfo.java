/*
 * Plain holder for one local video's title, paths, name and duration.
 */
package com.bratevel.media.bean;

public final class VideoInfo {

	public String title;
	public String thumbPath;
	public String path;
	public String name;
	public long duration;
}
