package com.bratevel.common.bean;

import java.util.List;

/**
 * 栏目分组信息
 */
public final class GroupBean {
    public int id;
    public String name;//标题
    public String icon;//icon
    public List items;
}
