package com.bratevel.common.bean;

/**
 * 列表中的分类标题项（与文章项同列于一个列表中）
 */
public final class InfoBean extends ArticleBean2 {
}
