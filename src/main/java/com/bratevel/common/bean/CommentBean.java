/*
 * Response holder with a status and message, payment data in alipayInfo and wechatInfo, and a
 * params string.
 */
package com.bratevel.common.bean;

public final class CommentBean {
    public int status;
    public String message;
    public String alipayInfo;
    public WechatPayInfo wechatInfo;
    public String params;
}
