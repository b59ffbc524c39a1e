package com.bratevel.common.bean;

/**
 * 链接信息
 */
public final class LinkBean {
    public String name;
    public String url; // 链接地址
    public String title; // 链接标题
}
