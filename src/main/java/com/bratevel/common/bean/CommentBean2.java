/*
 * A data-only holder for one comment, with its text, date and user fields and int flags such as
 * likeFlag, status and canDelete.
 */
package com.bratevel.common.bean;

/**
 * 评论信息
 */
public final class CommentBean2 {
	public String commentId;
	public String content;
	public String date;
	public int likeFlag;
	public int magazineIndex;
	public String message;
	public String pictureUrl;
	public String replyUserId;
	public String replyUserName;
	public int status;
	public String userId;
	public String userName;
	public int canDelete;
}
