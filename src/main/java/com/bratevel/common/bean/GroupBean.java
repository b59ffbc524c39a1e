/*
 * Response holder with a status, a message, a nextUrl string and an untyped list.
 */
package com.bratevel.common.bean;

import java.util.List;

/**
 * 栏目分组信息
 */
public final class GroupBean {
    public int status;
    public String message;
    public String nextUrl;
    public List list;
}
