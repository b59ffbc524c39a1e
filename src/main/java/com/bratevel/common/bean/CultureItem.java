package com.bratevel.common.bean;

/**
 * 企业文化列表中的一条内容，打开时作为 ArticleBean2 传给详情页
 */
public class CultureItem extends ArticleBean2 {
}
