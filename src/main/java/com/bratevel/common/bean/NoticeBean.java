package com.bratevel.common.bean;

import java.util.List;

/**
 * 提醒数据信息
 */
public final class NoticeBean {
    public int id;
    public String title;
    public List items;
}
