package com.bratevel.common.bean;

/**
 * 发展历程的一组条目
 */
public final class CultureDevelopeSubBean {
}
