/*
 * Serializable region record holding a place's name, pinyin, code, optional alias and parent
 * region, plus the child entries that search walks.
 */
package com.bratevel.common.city.select;

import java.io.Serializable;
import java.util.List;

public final class CityBean implements Serializable {
    public boolean isHot = false;
    /**
     * 地区名字
     */
    public String name;
    public String parentName;
    public String parentPinyin;
    /**
     * 一个地名的拼音
     */
    public String pinyin;
    public String code;
    public int type;
    public String alias;
    public List children;
    public String initial;
}
