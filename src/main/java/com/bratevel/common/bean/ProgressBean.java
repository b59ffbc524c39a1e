package com.bratevel.common.bean;

/**
 * 进度信息
 */
public final class ProgressBean {
    public int id;
    public String name;
    public int total;
    public int current;
    public int percent;
}
