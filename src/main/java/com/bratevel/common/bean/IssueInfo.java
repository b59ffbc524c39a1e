package com.bratevel.common.bean;

import java.util.List;

/**
 * 期号信息
 */
public final class IssueInfo {
    public int id; // 期号ID
    public int number; // 期号编号
    public String title; // 期号标题
    public List articles; // 文章列表
    public List pages; // 页列表
}
