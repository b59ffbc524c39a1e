/*
 * Response holder with a status, a message, untyped comments and magazines lists, and a nextKey
 * string.
 */
package com.bratevel.common.bean;

import java.util.List;

/**
 *杂志信息
 */
public final class MagazineInfo2 {
    public int status;
    public String message;
    public List comments;
    public List magazines;
    public String nextKey;
}
