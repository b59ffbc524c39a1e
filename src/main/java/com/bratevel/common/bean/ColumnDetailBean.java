/*
 * Holder of string id, item, amount, uid, time and title fields plus an integer status; amount is
 * text, not a number.
 */
package com.bratevel.common.bean;

/**
 * 栏目群总数统计信息
 */
public final class ColumnDetailBean {
    public String id;
    public String item;
    public String amount;
    public String uid;
    public int status;
    public String time;
    public String title;
}
