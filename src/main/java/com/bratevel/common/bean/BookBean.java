package com.bratevel.common.bean;

import java.util.List;

/**
 *图书result
 */
public final class BookBean {
    public String id;
    public String title;
    public String author;
    public String cover;
    public String summary;
    public int count;
    public int state;//状态
    public List tags;

    public ArticleBean article;
    public List chapters;
    public List pages;
    public int pageCount;
}
