package com.bratevel.common.bean;

import java.util.ArrayList;

/**
 * Magazine info
 */
public final class MagazineBean extends ArticleBean2 {

    public int count;
    public int pageCount;
    public int state;
    public int total;
    public String cover;
    public UserInfo user;
    public ArrayList images;
    public String extra;
    public MagazineInfo magazine;
    public ArrayList articles;
    public LocationBean location;
}
