/*
 * Vote response with a status and message, integer total, isJoin and hasPrize fields, and a prize
 * string.
 */
package com.bratevel.common.bean;

/**
 * 投票信息
 */
public final class VoteBean {
    public int status;
    public String message;
    public int total;
    public int isJoin;
    public String prize;
    public int hasPrize;
}
