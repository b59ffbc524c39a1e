/*
 * Keeps the entries with the largest Long values from a map with String keys. ValueComparator
 * sorts the keys by descending value, and the kept entries and ordered keys go into a SortResult.
 */
package com.bratevel.common.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 统计项排序工具类 */
public final class TopEntrySorter {

    /** 根据 map 的 value 进行排序，并截取前 N 项 */
    public static SortResult getTopEntries(Map baseMap, int topN) {
        SortResult result = new SortResult();
        ValueComparator bvc = new ValueComparator(baseMap);
        List keys = new ArrayList(baseMap.keySet());
        List topKeys = new ArrayList();
        Map resultMap = new HashMap();
        // Sorting happens only when there are more entries than topN; otherwise the caller gets
        // back the same map instance with keys in unsorted keySet order. Example: {a=5, b=9, c=1}
        // with topN 2 gives keys [b, a], but the HashMap does not keep that order.
        if (baseMap.size() > topN) {
            Collections.sort(keys, bvc);
            for (int i = 0; i < topN; i++) {
                String key = (String) keys.get(i);
                resultMap.put(key, baseMap.get(key));
                topKeys.add(key);
            }
        } else {
            resultMap = baseMap;
            topKeys = keys;
        }
        result.map = resultMap;
        result.keys = topKeys;
        return result;
    }
}
