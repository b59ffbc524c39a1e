package com.bratevel.common.bean;

/**
 * 栏目阅读器信息
 */
public final class ReaderBean {
    public String title;//标题
    public String author;//作者
    public String cover;//封面
    public String summary;//描述
    public String content;//内容
    public int type;//类型
    public int state;
}
