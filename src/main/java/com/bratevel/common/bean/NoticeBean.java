/*
 * Response holder with a status, a message and an untyped categories list.
 */
package com.bratevel.common.bean;

import java.util.List;

/**
 * 提醒数据信息
 */
public final class NoticeBean {
    public int status;
    public String message;
    public List categories;
}
