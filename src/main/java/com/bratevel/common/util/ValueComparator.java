/*
 * Orders the String keys of a map by their Long values, largest first, for TopEntrySorter's sort.
 */
package com.bratevel.common.util;

import java.util.Comparator;
import java.util.Map;

/** Map排序比较器 */
final class ValueComparator implements Comparator {

    Map map;

    public ValueComparator(Map map) {
        this.map = map;
    }

    @Override
    public final int compare(Object obj1, Object obj2) {
        String key1 = (String) obj1;
        String key2 = (String) obj2;
        int compareResult = 0;
        // If either key is missing, the pair counts as equal. Values must be Long and keys String,
        // or the casts throw ClassCastException.
        if (map.containsKey(key1) && map.containsKey(key2)) {
            long value1 = (Long) map.get(key1);
            long value2 = (Long) map.get(key2);
            // Returning 1 when value1 is smaller puts larger values first.
            if (value1 < value2) {
                compareResult = 1;
            } else if (value1 == value2) {
                compareResult = 0;
            } else {
                compareResult = -1;
            }
        }
        return compareResult;
    }
}
