/*
 * One search result row: an entry, optional child entries, expansion flag.
 */
package com.bratevel.common.city.select;

import java.util.List;

public final class CityItem {
    public CityEntry city;
    public List children;
    public boolean expanded;
}
