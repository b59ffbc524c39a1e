package com.bratevel.common.bean;

/**
 * 评论信息
 */
public final class CommentBean2 {
	public String commentId;
	public String content;
	public String date;
	public String id;
	public int likeFlag;
	public int magazineIndex;
	public String message;
	public String pictureUrl;
	public String replyUserId;
	public String replyUserName;
	public int status;
	public String userId;
	public String userName;
	public int a;
	public String b;
	public String c;
	public String d;
	public String e;
	public String f;
	public String g;
	public int h;
	public String i;
	public String j;
	public String k;
	public int l;
	public int m;
}
