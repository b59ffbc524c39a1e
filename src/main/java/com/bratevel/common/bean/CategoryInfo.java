package com.bratevel.common.bean;

import java.util.List;

/**
 * 分类信息
 */
public final class CategoryInfo {
    public int id; // 大类ID
    public String name; // 大类名称
    public int count; // 总数
    public List items; // 列表
}
