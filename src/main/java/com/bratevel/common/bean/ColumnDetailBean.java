package com.bratevel.common.bean;

/**
 * 栏目群总数统计信息
 */
public final class ColumnDetailBean {
    public String id;
    public  String name;//标题
    public String cover;//封面
    public String summary;//描述
    public int count;//总数信息
    public  String url;//连接
    public String author;//作者
}
