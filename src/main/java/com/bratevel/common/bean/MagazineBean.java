/*
 * Extends ArticleBean2 with magazine data: counts, state, cover code, user, images, articles,
 * location, a start and end, likes, comments, and a MagazineInfo reused for shareInfo. Lists are
 * raw ArrayList except zanUsers and comments, which are typed.
 */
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
    public int cover;
    public UserInfo user;
    public ArrayList images;
    public String extra;
    public MagazineInfo magazine;
    public ArrayList articles;
    public LocationBean location;
    public int status;
    public String message;
    public int deletable;
    public int attachType;
    public String start;
    public String end;
    public ArrayList<UserInfo> zanUsers;
    public ArrayList<CommentBean2> comments;
    public int zanState;
    public MagazineInfo shareInfo;
}
