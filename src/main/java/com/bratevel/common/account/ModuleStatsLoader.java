/*
 * Shared entry point for two background loads. One fetches the new-message state for a
 * StatusCallback; the other sums home-page counts over a fixed list of module URLs for a
 * StatsCallback. Only the status task is tracked, so cancel() and a new loadStatus call stop a
 * pending status load but never a stats load.
 */
package com.bratevel.common.account;

import android.content.Context;
import android.os.AsyncTask;

import com.bratevel.common.bean.PayInfo;

public final class ModuleStatsLoader {
	private static ModuleStatsLoader instance;
	/**
	 * StatsTask counts an entry only when its url equals one of these strings exactly.
	 */
	private String[] moduleUrls = new String[] { "module://cycle", "module://innermag", "module://filetranslate", "module://feedback", "module://ann", "module://action",
			"module://history", "module://questionnaire", "module://vote", "module://contacts", "module://innernews", "module://photo" };
	private AsyncTask task = null;

	private ModuleStatsLoader() {
	}

	public static ModuleStatsLoader getInstance() {
		if (instance == null) {
			instance = new ModuleStatsLoader();
		}
		return instance;
	}

	/**
	 * The comparison is exact and case-sensitive, and a null url never matches.
	 */
	final boolean isKnownModule(PayInfo pay) {
		boolean known = false;
		for (int i = 0; i < moduleUrls.length; i++) {
			if (moduleUrls[i].equals(pay.url)) {
				known = true;
				break;
			}
		}
		return known;
	}

	private void cancelTask() {
		if (task != null) {
			task.cancel(true);
		}
		task = null;
	}

	public final void loadStatus(Context ctx, StatusCallback callback) {
		cancelTask();
		task = new StatusTask(this, ctx, callback);
		task.execute(new Void[] {});
	}

	public final void loadStats(Context ctx, StatsCallback callback) {
		// Each call starts an independent task, and earlier tasks still deliver their counts.
		StatsTask t = new StatsTask(this, ctx, callback);
		t.execute(new Void[] {});
	}

	/**
	 * 取消当前任务
	 */
	public final void cancel() {
		cancelTask();
	}

}
