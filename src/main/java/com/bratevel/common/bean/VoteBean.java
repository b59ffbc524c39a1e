package com.bratevel.common.bean;

/**
 * 投票信息
 */
public final class VoteBean {
    public int id;
    public String title;
    public String url;
    public int count;
    public int type;//投票类型
    public int state;//投票状态
}
