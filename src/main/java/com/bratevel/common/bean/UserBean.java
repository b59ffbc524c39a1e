package com.bratevel.common.bean;

/**
 * 用户信息
 */
public final class UserBean {
    public String id;
    public String name; // 用户名称
    public String avatar; // 用户头像
    public String intro; // 介绍
}
