/*
 * Holds the trimmed map and its key list as returned by TopEntrySorter.
 */
package com.bratevel.common.util;

import java.util.List;
import java.util.Map;

/** Map排序比较返回结果类 */
public final class SortResult {
    public Map map;
    public List keys;
}
