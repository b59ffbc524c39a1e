package com.bratevel.common.bean;

import java.util.List;

public final class FeedBean {
    public int id;
    public String content;
    public String time;
    public List items;
}
