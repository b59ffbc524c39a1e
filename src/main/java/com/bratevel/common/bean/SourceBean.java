package com.bratevel.common.bean;

/**
 * 文章来源
 */
public final class SourceBean {
    public String id; // 资源Id
    public String name; // 名称
    public String logo; // logo地址
    public String url; // 原文链接
}
