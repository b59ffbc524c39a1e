/*
 * Holder of id, message, date and title strings and an integer hasNew.
 */
package com.bratevel.common.bean;

/**
 * 栏目二级栏目信息
 */
public final class ThumbBean {
    public String id;
    public int hasNew;
    public String message;
    public String date;
    public String title;
}
