/*
 * Home-page response holder with a code, message and title, a magazines list, and five untyped
 * lists from firstItems to fifthItems.
 */
package com.bratevel.common.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页信息
 */
public final class HomeBean {
    public int code;
    public String message;
    public String title;
    public List magazines;
    public List firstItems;
    public List secondItems;
    public List thirdItems;
    public List fourthItems;
    public List fifthItems;
    // 菜单分组：social、organization、actions、enterprise、communication
}
