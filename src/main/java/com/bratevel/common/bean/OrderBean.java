package com.bratevel.common.bean;

/**
 * 订单信息
 */
public final class OrderBean {
    public String orderId; // 订单ID
    public int count; // 总数量
    public int status;//订单状态
    public String price; // 实际支付金额
    public String title; // 标题
}
