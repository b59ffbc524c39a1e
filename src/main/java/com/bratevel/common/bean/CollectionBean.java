/*
 * Response holder with a status, a message, an untyped list and a lastKey string.
 */
package com.bratevel.common.bean;

import java.util.List;

/**
 * 文集
 */
public final class CollectionBean {
    public int status;
    public String message;
    public String lastKey;
    public List list;
}
