/*
 * Prunes the activity's cached map of string keys to millisecond timestamps once it holds more
 * than 1000 entries, saving a new map with only the recent entries; any exception is printed and
 * ignored.
 */
package com.bratevel.common.reader;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

final class CacheCleanupRunnable implements Runnable {
	CacheCleanupRunnable(NewReaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {

		try {
			Map map;
			Iterator it;
			Map map1;
			map = activity.getCachedMap();
			// At 1000 entries or fewer nothing is saved.
			if (map.size() > 1000) {
				map1 = new HashMap();
				// keep only entries newer than one day
				long l = System.currentTimeMillis()
						- 86400000L;
				it = map.keySet().iterator();
				while (it.hasNext()) {
					String s = (String) it.next();
					long l1 = ((Long) map.get(s)).longValue();
					// The comparison is strict, so an entry stamped exactly at the cutoff is
					// dropped.
					if (l1 > l) {
						map1.put(s, Long.valueOf(l1));
					}
				}
				activity.saveResults(map1);
			}
			return;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final NewReaderActivity activity;
}
