/*
 * Holder of an untyped imageMap, content text, a sourceUrl, an ArticleDetailBean detail, and a
 * status and message.
 */
package com.bratevel.common.bean;

import java.util.Map;

/**
 * 配置信息
 */
public final class ConfigBean {
    public Map imageMap;
    public String content;
    public String sourceUrl;
    public ArticleDetailBean detail;
    public int status;
    public String message;
}
