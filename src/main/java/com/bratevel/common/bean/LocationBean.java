/*
 * Holder of an address string and a latitude and longitude as doubles.
 */
package com.bratevel.common.bean;

/**
 * 位置信息
 */
public final class LocationBean {
    public String address;
    public double latitude;
    public double longitude;
}
