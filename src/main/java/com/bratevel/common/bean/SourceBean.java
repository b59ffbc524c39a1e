/*
 * Holder of id, headUrl, name and jobTitle strings.
 */
package com.bratevel.common.bean;

/**
 * 文章来源
 */
public final class SourceBean {
    public String id;
    public String headUrl;
    public String name;
    public String jobTitle;
}
