package com.bratevel.common.bean;

import java.util.List;

/**
 * 内容信息
 */
public final class ContentBean {
    public int id;
    public int type;
    public String title;
    public String text;
    public List items;
    public int count;
    public int state;
}
