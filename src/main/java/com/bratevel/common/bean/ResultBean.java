/*
 * Response holder carrying a code, a message and a single MagazineInfo.
 */
package com.bratevel.common.bean;

/******
 * magazine实体
 */
public final class ResultBean {
    public int code;
    public String message;
    public MagazineInfo magazine;
}
