/*
 * A data-only result with an int status, a message and an id.
 */
package com.bratevel.common.bean;

/**
 * 反馈回复结果
 */
public final class FeedbackReplyBean {
	public int status;
	public String message;
	public String id;
}
