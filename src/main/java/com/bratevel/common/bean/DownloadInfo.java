/*
 * Serializable download holder with an id, title, url, local path, progress and state. It also
 * carries a code and message, a cid, untyped children and contacts lists, a leftMargin and an
 * expanded flag.
 */
package com.bratevel.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 下载对象
 */
public final class DownloadInfo implements Serializable {

    public String id;
    public String title;
    public String url;
    public String path;
    public int progress;
    
    //下载状态
    public int state;

    public int code;
    public String message;
    public String cid;
    public List children;
    public List contacts;
    public int leftMargin;
    public boolean expanded;


}
