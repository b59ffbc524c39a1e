/*
 * Comment-page response with a status, a message, a nextCursor string, an untyped comments list,
 * and praise, praiseCount and total counts.
 */
package com.bratevel.common.bean;

import java.util.List;

/**
 * 内容信息
 */
public final class ContentBean {
    public int status;
    public String message;
    public String nextCursor;
    public List comments;
    public int praise;
    public int praiseCount;
    public int total;
}
