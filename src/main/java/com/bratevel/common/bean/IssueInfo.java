/*
 * Response holder with a code, a message, untyped items and banners lists, and an integer
 * magazineNumber.
 */
package com.bratevel.common.bean;

import java.util.List;

/**
 * 期号信息
 */
public final class IssueInfo {
    public int code;
    public String message;
    public List items;
    public List banners;
    public int magazineNumber;
}
