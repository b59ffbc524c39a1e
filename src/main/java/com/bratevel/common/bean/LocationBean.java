package com.bratevel.common.bean;

/**
 * 位置信息
 */
public final class LocationBean {
    public String name; // 位置名称
    public double latitude;
    public double longitude;
}
