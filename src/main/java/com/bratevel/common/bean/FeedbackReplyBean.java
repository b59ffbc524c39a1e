package com.bratevel.common.bean;

/**
 * 反馈回复结果
 */
public final class FeedbackReplyBean {
	public String id;
	public String message;
	public int status;
}
