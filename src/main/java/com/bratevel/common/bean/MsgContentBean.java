package com.bratevel.common.bean;

import java.util.Map;

/**
 * 消息内容
 */
public final class MsgContentBean {
	public String content;
	public Map images;
	public String message;
	public int status;
}
