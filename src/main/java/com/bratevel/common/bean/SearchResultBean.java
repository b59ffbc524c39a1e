/*
 * Search response with separate magazine and book lists, each paired with its own next-page
 * string.
 */
package com.bratevel.common.bean;

import java.util.List;

/**
 * 搜索结果
 */
public final class SearchResultBean {
    public int status;
    public String message;
    public List magazines;
    public List books;
    public String magazineNextPage;
    public String bookNextPage;
}
