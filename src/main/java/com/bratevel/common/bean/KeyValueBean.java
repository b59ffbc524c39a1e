/*
 * Plain pair of key and value strings with no behaviour.
 */
package com.bratevel.common.bean;

/**
 * 键值对
 */
public final class KeyValueBean {
    public String key;
    public String value;
}
