package com.bratevel.common.bean;

import java.util.List;

/**
 *杂志信息
 */
public final class MagazineInfo2 {
    public int id; // 杂志ID
    public String title; // 杂志标题
    public String cover; // 杂志封面
    public List issues; // 期号列表
    public List authors; // 作者列表
}
