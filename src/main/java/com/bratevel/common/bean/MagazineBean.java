package com.bratevel.common.bean;

import java.util.ArrayList;

/**
 * Magazine info
 */
public final class MagazineBean extends ArticleBean2 {

    public int type;
    public int count;
    public int pageCount;
    public int state;
    public int total;
    public String title;
    public String cover;
    public String author;
    public String summary;
    public UserInfo user;
    public String url;
    public ArrayList images;
    public String extra;
    public MagazineInfo magazine;
    public ArrayList articles;
    public LocationBean location;
}
