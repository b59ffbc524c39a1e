package com.bratevel.common.bean;

import java.util.List;

/**
 * 话题对象
 */
public final class TopicBean {
    public int id;
    public String title;
    public String summary;
    public int count; //内容总数
    public List items; //内容列表
}
