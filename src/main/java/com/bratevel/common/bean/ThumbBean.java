package com.bratevel.common.bean;

/**
 * 栏目二级栏目信息
 */
public final class ThumbBean {
    public int type;//类型
    public String cover; //封面图片地址
    public String title; //栏目标题
    public String summary;//栏目描述
    public String url;//链接地址
}
