/*
 * Enqueues an APK download with the system DownloadManager and tracks it by the id saved in the
 * "down_info" preferences. start stores the url and the id there. isDownloading and cancel read
 * that id back and query its status, so they only see the download started last. isDownloaded
 * checks whatever id it is given.
 */
package com.bratevel.download.core;

import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;

/**
 * 通过系统DownloadManager下载安装包; 当前任务的地址和id记在"down_info"中
 */
public final class Downloader {
	private static final String PREF = "down_info";
	private static final String URL_KEY = "down_info_url_value";
	private static final String ID_KEY = "down_info_id_value";

	private final Context context;
	private final DownloadManager manager;

	public Downloader(Context context) {
		// Keeps the application context, so no activity is held by this object.
		this.context = context.getApplicationContext();
		this.manager = (DownloadManager) this.context
				.getSystemService(Context.DOWNLOAD_SERVICE);
	}

	private static long currentId(Context context) {
		String id = context.getSharedPreferences(PREF, Context.MODE_PRIVATE)
				.getString(ID_KEY, null);
		// The id is stored as a string; -1 means nothing has been started.
		return id == null ? -1 : Long.parseLong(id);
	}

	/**
	 * Returns -1 when there is no id, no cursor, or no row for the id.
	 */
	private int queryStatus(long id) {
		if (id < 0) {
			return -1;
		}
		Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id));
		if (cursor == null) {
			return -1;
		}
		try {
			return cursor.moveToFirst() ? cursor.getInt(cursor
					.getColumnIndex(DownloadManager.COLUMN_STATUS)) : -1;
		} finally {
			cursor.close();
		}
	}

	/**
	 * 开始下载, 文件保存为 dir/fileName.apk
	 */
	public final void start(String url, String title, String dir, String fileName) {
		// Creates the target directory so the destination path exists; the result is not checked.
		new File(dir).mkdirs();
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
		request.setTitle(title);
		request.setMimeType("application/vnd.android.package-archive");
		request.setDestinationUri(Uri.fromFile(new File(dir, fileName + ".apk")));
		long id = manager.enqueue(request);
		SharedPreferences.Editor editor = context.getSharedPreferences(PREF,
				Context.MODE_PRIVATE).edit();
		editor.putString(URL_KEY, url);
		editor.putString(ID_KEY, String.valueOf(id));
		// commit writes synchronously. The new id replaces the previous one, which is no longer
		// tracked.
		editor.commit();
	}

	public final boolean isDownloading() {
		int status = queryStatus(currentId(context));
		// Pending, running and paused count as in progress; successful and failed downloads do
		// not.
		return status == DownloadManager.STATUS_PENDING
				|| status == DownloadManager.STATUS_RUNNING
				|| status == DownloadManager.STATUS_PAUSED;
	}

	public final boolean isDownloaded(Context context, Integer id) {
		// Queries the given id, not the one stored by start.
		return queryStatus(id.longValue()) == DownloadManager.STATUS_SUCCESSFUL;
	}

	/**
	 * 取消未完成的下载, 已下载完成的文件保留
	 */
	public final void cancel(Context context) {
		// Only an unfinished download is removed, so a completed file stays.
		if (isDownloading()) {
			manager.remove(currentId(context));
		}
	}
}
