package com.bratevel.common.bean;

import java.util.Map;

/**
 * 配置信息
 */
public final class ConfigBean {
    public String version; // 版本号
    public int type; // 类型
    public String name; // 名称
    public String url; // 地址
    public Map values; // 基础信息，Key-Value格式
    public ArticleDetailBean detail;
}
