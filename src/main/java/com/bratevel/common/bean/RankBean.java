/*
 * Ranking response with a status, a message, untyped items and a nextUrl string.
 */
package com.bratevel.common.bean;

import java.util.List;

/**
 * 排行榜
 */
public final class RankBean {
    public int status;
    public String message;
    public List items;
    public String nextUrl;
}
