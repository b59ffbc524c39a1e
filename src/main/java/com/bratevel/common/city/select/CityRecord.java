/*
 * Serializable holder pairing a name and timestamp with a list of items.
 */
package com.bratevel.common.city.select;

import java.io.Serializable;
import java.util.List;

public final class CityRecord implements Serializable {
    List items;
    public long timestamp;
    public String name;
}
