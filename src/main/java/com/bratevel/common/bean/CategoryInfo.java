/*
 * Category holder with a title, an untyped media list, an integer type, and two index positions.
 */
package com.bratevel.common.bean;

import java.util.List;

/**
 * 分类信息
 */
public final class CategoryInfo {
    public String title;
    public List mediaList;
    public int type;
    public int index;
    public int sourceIndex;
}
