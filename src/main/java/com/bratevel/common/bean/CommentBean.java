package com.bratevel.common.bean;

public final class CommentBean {
    public int id; // 评论ID
    public String content; // 评论内容
    public String time; // 评论时间
    public CommentAuthor author; // 评论作者
    public String reply; // 回复内容
}
