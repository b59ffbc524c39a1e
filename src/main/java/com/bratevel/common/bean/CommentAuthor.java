/*
 * Holder of a comment author's profile strings that also keeps the CommentBean passed to its
 * constructor.
 */
package com.bratevel.common.bean;

/**
 * 评论作者
 */
public final class CommentAuthor {
    public String id;
    public String name;
    public String avatar;
    public String role;
    public String level;
    public String time;
    public String city;
    final CommentBean comment;

    public CommentAuthor(CommentBean comment) {
        super();
        this.comment = comment;
    }
}
