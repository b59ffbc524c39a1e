/*
 * Serializable holder of public strings that mixes share data (channel, title, content, url,
 * imageUrl) with region data (name, code, province, city, district, fullName); ArticleBean uses it
 * as geoInfo.
 */
package com.bratevel.common.bean;

import java.io.Serializable;

/**
 * 分享信息
 */
public final class ShareInfo implements Serializable{
	/**
	 * 分享渠道
	 */
	public String channel;
	/**
	 * 分享标题
	 */
	public String title;
	/**
	 * 分享内容
	 */
	public String content;
	/**
	 * 分享地址
	 */
	public String url;
	/**
	 * 分享图片
	 */
	public String imageUrl;
	/**
	 * 地区名称、编码，及所在省、市、区
	 */
	public String name;
	public String code;
	public String province;
	public String city;
	public String district;
	/**
	 * 城市选择：显示全名
	 */
	public String fullName;
}
