package com.bratevel.common.bean;

import java.util.List;

/**
 * 排行榜
 */
public final class RankBean {
    public int type;
    public String title;
    public String summary;
    public List items;//列表内容
}
