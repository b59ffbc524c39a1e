/*
 * Link holder with id, name and iconUrl strings.
 */
package com.bratevel.common.bean;

/**
 * 链接信息
 */
public final class LinkBean {
    public String id;
    public String name;
    public String iconUrl;
}
