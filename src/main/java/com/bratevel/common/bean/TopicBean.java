/*
 * Response holder with a status, a message, an untyped users list, a nextCursor string and a total
 * count.
 */
package com.bratevel.common.bean;

import java.util.List;

/**
 * 话题对象
 */
public final class TopicBean {
    public int status;
    public String message;
    public List users;
    public String nextCursor;
    public int total;
}
