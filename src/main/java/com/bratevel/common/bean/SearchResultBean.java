package com.bratevel.common.bean;

import java.util.List;

/**
 * 搜索结果
 */
public final class SearchResultBean {
    public int total;
    public String next;
    public String message;
    public String keyword;
    public List items;
    public List hits;
}
