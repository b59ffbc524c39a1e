/*
 * Pairs an untyped values map with an untyped items list, with no behaviour.
 */
package com.bratevel.common.bean;

import java.util.List;
import java.util.Map;

/**
 * Map对象
 */
public final class MapBean {
    public Map values; //键值
    public List items; //列表
}
