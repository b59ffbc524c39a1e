/*
 * Holder of code, date, day, text and name strings, plus integer low and high values.
 */
package com.bratevel.common.bean;

/**
 * 栏目阅读器信息
 */
public final class ReaderBean {
    public String code;
    public String date;
    public String day;
    public int low;
    public int high;
    public String text;
    public String name;
}
