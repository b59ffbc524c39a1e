/*
 * Response holder with a status, a message, and integer success, type and count fields.
 */
package com.bratevel.common.bean;

/**
 * 进度信息
 */
public final class ProgressBean {
    public int status;
    public String message;
    public int success;
    public int type;
    public int count;
}
