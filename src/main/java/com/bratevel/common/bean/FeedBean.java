/*
 * Response holder with a status, a message, an untyped items list and a nextKey string.
 */
package com.bratevel.common.bean;

import java.util.List;

public final class FeedBean {
    public int status;
    public String message;
    public List items;
    public String nextKey;
}
