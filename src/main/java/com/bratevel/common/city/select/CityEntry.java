/*
 * Flat, serializable entry for one place, including the display full name shown to the user.
 */
package com.bratevel.common.city.select;

import java.io.Serializable;

public final class CityEntry implements Serializable {
    public String pinyin;
    public String name;
    public String code;
    public String fullName;
    public String parentName;
    public String alias;
}
