package com.bratevel.common.bean;

/**
 * 计数信息
 */
public final class CountBean {
    public String label;
    public int count;
}
