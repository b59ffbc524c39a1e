/*
 * Plain holder pairing a status and message with an untyped items list, a UserInfo, intro text and
 * a nextUrl string.
 */
package com.bratevel.common.bean;

import java.util.List;

/**
 * 子级图书信息
 */
public final class ArticleSummaryBean {
    public String type;
    public String nextUrl;
    public int status;
    public String message;
    public List items;
    public UserInfo user;
    public String intro;
}
