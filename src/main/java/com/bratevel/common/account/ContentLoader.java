/*
 * Runs one background load at a time through LoadTask, which fetches a WrapperBean from the shared
 * DataRepository. It also checks whether an encrypted URL points to a remote address.
 */
package com.bratevel.common.account;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.bratevel.common.crypto.DesCipher;

public final class ContentLoader {

	private AsyncTask loadTask;
	DataRepository store;

	public ContentLoader(DataRepository store) {
		this.store = store;
	}

	/**
	 * Null, an empty decryption result, or a result not starting with "http" count as local. Only
	 * a decrypted http or https address returns false.
	 */
	public static boolean isLocal(String url) {
		if (url == null) {
			return true;
		}
		String raw = DesCipher.decrypt(url);
		if (!TextUtils.isEmpty(raw) && raw.startsWith("http")) {
			return false;
		}
		return true;
	}

	/**
	 * @param isOnlyText
	 *            true-只下载文字
	 */
	public final void loadContent(String magId, String artId, boolean isOnlyText, LoadCallback callback) {
		// Cancelling the earlier task keeps a superseded request from delivering its result
		// through onPostExecute.
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		loadTask = null;
		loadTask = new LoadTask(this, callback, magId, artId, isOnlyText);
		loadTask.execute(new Void[0]);
	}
}
