/*
 * Minimal response holder with only an integer status and a message.
 */
package com.bratevel.common.bean;

/**
 * 计数信息
 */
public final class CountBean {
    public int status;
    public String message;
}
