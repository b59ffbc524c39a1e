package com.bratevel.common.bean;

import java.util.List;

/**
 * 文集
 */
public final class CollectionBean {
    public int id;
    public String title;
    public String cover;
    public List items;//列表内容
}
