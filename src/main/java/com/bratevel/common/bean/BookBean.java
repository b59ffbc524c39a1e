/*
 * Book holder with an id, several titles, a count, untyped lists of articles, tags and pages,
 * integer split and type fields, and a nested ArticleBean in group.
 */
package com.bratevel.common.bean;

import java.util.List;

/**
 *图书result
 */
public final class BookBean {
    public String id;
    public String title;
    public String articleTitle;
    public String forwardTitle;
    public int count;
    public List articles;
    public String linkTitle;
    public String nextUrl;
    public int split;
    public int type;
    public List tags;
    public List pages;
    public ArticleBean group;

}
