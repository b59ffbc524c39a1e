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
    public int number; // 申请企业人数
    public String name; // 申请企业名称
    public String type; // 申请企业类型名称
    public int typeCount; // 申请企业类型
    public String domain; // 申请企业域名
}
