package com.bratevel.common.bean;

import java.util.List;

/**
 * 子级图书信息
 */
public final class ArticleSummaryBean {
    public String id;
    public String author;
    public String summary;
    public String title;
    public int count;//计数
    public List items;//内容列表
    public UserInfo user;
}
