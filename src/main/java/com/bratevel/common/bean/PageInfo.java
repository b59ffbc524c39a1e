package com.bratevel.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 页信息
 */
public final class PageInfo implements Serializable {
    public int index; // 页序号
    public String title; // 页标题
    public String text; // 页文本
    public String url; // 页地址
    public String thumbUrl; // 页缩略图
    public List images; // 页图片
    public List links; // 页链接
    public int position = 0; // 滚动位置
    public boolean loaded = false; //是否已加载
}
