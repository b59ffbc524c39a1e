package com.bratevel.common.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页信息
 */
public final class HomeBean {
    public int id;
    public String title; // 主页标题
    public String subtitle;
    public ArrayList banners; // 轮播信息
    public ArrayList subjects; // 专题列表
    public ArrayList columns; // 栏目列表
    public ArrayList notices; // 提醒列表
    public ArrayList magazines; // 期刊列表
    public ArrayList links; // 链接列表
    public ArrayList topics; // 话题列表
    public ArrayList articles; // 文章列表
    public List items; 
}
