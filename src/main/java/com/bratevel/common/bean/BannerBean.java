/*
 * A data-only holder for a header banner with weather details. temperature and weatherIcon are
 * ints, while the other weather values, humidity and visibility included, are Strings.
 */
package com.bratevel.common.bean;

import java.util.List;

/**
 * 头部横幅/天气信息
 */
public final class BannerBean {
	public String date;
	public String day;
	public String weatherState;
	public String name;
	public int weatherIcon;
	public int temperature;
	public String sunrise;
	public String sunset;
	public String windLevel;
	public String windDirection;
	public String humidity;
	public String visibility;
	public String city;
	public String imageUrl;
	public String pubDate;
	public List temperatures;
	public String linkUrl;
}
