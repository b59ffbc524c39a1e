/*
 * Serializable book or list holder with fields for content, membership level, expiry and remaining
 * days. remainDays is text, so callers must parse it before doing arithmetic.
 */
package com.bratevel.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 图书列表
 */
public final class LibraryBean implements Serializable {
    public int id;
    public String name;//标题
    public String cover;//封面
    public String url;//图书地址
    public String summary;//描述
    public String author;//作者
    public List items;
    public int code;
    public String message;
    public String levelName;//会员等级
    public String expireDate;//有效期
    public String remainDays;//剩余天数
}
