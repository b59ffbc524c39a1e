/*
 * Gets the summed count and the summed newCount of the known module entries, in that order.
 */
package com.bratevel.common.account;

public interface StatsCallback {
	void onStats(int noneReadCount, int readCount);
}
