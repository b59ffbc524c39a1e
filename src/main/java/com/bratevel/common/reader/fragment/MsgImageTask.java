/*
 * Walks a map of image keys to values, finds each key's local file path, downloads the file if it
 * is missing, and posts a MediaLoadRunnable with the value and path to the fragment's handler. A
 * PreloadDoneRunnable is posted once the walk ends.
 */
package com.bratevel.common.reader.fragment;

import android.text.TextUtils;

import com.bratevel.common.util.AppUtils;
import com.bratevel.imagefacade.ImageLoaderFacade;

import java.io.File;
import java.util.Iterator;
import java.util.Map;

final class MsgImageTask implements Runnable {
	public MsgImageTask(MyMsgDetailFragment fragment, Map map) {
		this.fragment = fragment;
		cancelled = false;
		pending = map;
		index = 0;
	}

	final MyMsgDetailFragment fragment;

	public final void cancel() {
		cancelled = true;
		Thread.interrupted();
	}

	@Override
	public final void run() {
		Iterator iter = pending.entrySet().iterator();
		// cancelled is volatile and checked before each entry, so cancel stops the walk after the
		// entry in progress.
		while (iter.hasNext() && !cancelled) {
			java.util.Map.Entry entry = (java.util.Map.Entry) iter.next();

			String s = AppUtils.getImageFilePath((String) entry.getKey());
			long delay;
			File file = new File(s);
			if (file.exists()) {
				// A file already on disk is shown after 500 ms, a freshly downloaded one after 300
				// ms.
				delay = 500L;
			} else {
				// skip entries whose download failed
				if (TextUtils.isEmpty(ImageLoaderFacade
						.downloadFileIfEnabled((String) entry.getKey(), s)))
					continue;
				delay = 300L;
			}
			fragment.handler.postDelayed(
					new MediaLoadRunnable(this, (String) entry.getValue(), s), delay);
		}
		// Posted after every walk, including an empty map or one stopped by cancel.
		fragment.handler.post(new PreloadDoneRunnable(this));
	}

	private volatile boolean cancelled;
	private Map pending;
	int index;
}
