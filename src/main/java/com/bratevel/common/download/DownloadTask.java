/*
 * Downloads one file from a URL to a local path on an executor thread and reports start, progress,
 * completion and errors to a DownloadListener. The URL argument is passed through
 * DesCipher.decrypt before use. With useRange, which the constructor sets to true, run resumes
 * from the file's current length with an HTTP Range request and writes through a RandomAccessFile;
 * otherwise downloadFromStart reads the whole body into memory and writes it at the end. The
 * manager calls cancel, setResumable and clearCancelled from other threads to stop or re-arm the
 * task, while state shows whether run is executing.
 */
package com.bratevel.common.download;

import android.content.Context;

import com.android.dooland.AndroidCode;
import com.bratevel.common.crypto.DesCipher;
import com.bratevel.common.file.FileUtils;
import com.bratevel.common.log.LogUtil;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.util.DeviceUtil;
import com.bratevel.common.util.FileSizeUtils;
import com.bratevel.imagefacade.ImageLoaderFacade;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public final class DownloadTask implements Runnable {
	private Context context;
	private String url, key;
	private String filePath;
	/**
	 * Volatile because cancel runs on other threads while the read loops poll it; run also sets it
	 * on finishing, so any restart needs clearCancelled.
	 */
	private volatile boolean cancelled = false;
	private DownloadListener listener;
	private boolean useRange;
	private int timeoutSeconds;
	/**
	 * When the file on disk is already at least this long, run makes no request and reports
	 * completion.
	 */
	private long expectedSize = 0;
	/**
	 * Read by the manager to decide whether to start the task, pick it in scheduleNext or forward
	 * its progress; cancel and notifyError clear it.
	 */
	private boolean resumable = true;

	/**
	 * Set to 1 at the start of run and back to 0 when run returns; isIdle reads it.
	 */
	private int state = 0;

	public DownloadTask(Context context, String key, String url,
			String fileName, long fileSize) {
		this.context = context;
		this.key = key;
		this.filePath = fileName;
		this.useRange = true;
		this.timeoutSeconds = 30;
		this.expectedSize = fileSize;
		this.cancelled = false;
		this.resumable = true;
		this.state = 0;

		this.url = DesCipher.decrypt(url);
		LogUtil.error("mg", "fileName:   " + fileName + "   url:" + this.url);
	}

	/** 停止下载 */
	public final void cancel() {
		resumable = false;
		cancelled = true;
	}

	/** 设置监听器 */
	public final void setListener(DownloadListener listener) {
		this.listener = listener;
	}

	public final void setResumable(boolean able) {
		resumable = able;

	}

	public final void clearCancelled() {
		cancelled = false;
	}

	/**
	 * Truncating percent; e.g. 512 of 2048 bytes gives 25, and the result exceeds 100 once
	 * downloaded passes total.
	 */
	private static int computePercent(long downloaded, long total) {
		return (int) (((downloaded) * 1.f / (total)) * 100);
	}

	/**
	 * The listener is called before resumable is cleared, so inside onError the task still reads
	 * as resumable.
	 */
	private void notifyError(String msg) {
		if (listener != null) {
			listener.onError(this, msg, context);
		}
		resumable = false;
	}

	private void notifyProgress(String key, int percent, String sizeStr) {
		if (listener != null) {
			listener.onProgress(key, percent, sizeStr);
		}
	}

	/**
	 * Runs only for keys without the "tw" prefix and when a device id is available, then logs the
	 * result of optp for filePath.
	 */
	private void logFlag(String key) {
		if (!key.startsWith("tw")) {
			AndroidCode instance = AndroidCode.getInstance();
			String os = DeviceUtil.getDeviceId(context);
			if (os != null) {
			String key2 = instance.os(os);
			String str4 = instance.gs();
			LogUtil.error("mg", "flag  : "
					+ instance.optp(filePath, str4, key2));
			}
		}
	}

	/**
	 * Seconds are converted to milliseconds for both timeouts; e.g. 30 becomes 30000.
	 */
	private HttpURLConnection openConnection2(String url) throws IOException {
		HttpURLConnection urlConnection = null;
		URL urlL = new URL(url);
		urlConnection = (HttpURLConnection) urlL.openConnection();
		urlConnection.setConnectTimeout(timeoutSeconds * 1000);
		urlConnection.setReadTimeout(timeoutSeconds * 1000);
		return urlConnection;
	}

	/**
	 * The bytes are collected in memory and written to filePath only after the loop, so the file
	 * receives data only when no exception occurs; a cancelled read still writes the part already
	 * received. Completion is reported when nothing failed and downloaded has reached the content
	 * length.
	 */
	private void downloadFromStart() {
		notifyStart();
		ByteArrayOutputStream arrayOut;
		byte[] buffer;
		int len;
		FileOutputStream fileOutPut = null;
		InputStream in = null;
		HttpURLConnection urlConnection = null;
		long total = 0;
		long downloaded = 0;
		boolean needNotify = false;
		boolean failed = false;
		try {
			arrayOut = new ByteArrayOutputStream();
			buffer = new byte[1024];
			urlConnection = openConnection2(url);
			total = urlConnection.getContentLength();
			downloaded = 0;
			fileOutPut = new FileOutputStream(filePath);
			int prevProgress = -1;
			in = new BufferedInputStream(urlConnection.getInputStream());
			while (!cancelled && (len = in.read(buffer)) != -1) {
				arrayOut.write(buffer, 0, len);
				downloaded += len;
				int progress = computePercent(downloaded, total);
				String sizeStr = FileSizeUtils.formatProgressSize(downloaded,
						total);
				if (progress != prevProgress) {
					prevProgress = progress;
					notifyProgress(key, progress, sizeStr);
				}

			}
			if (downloaded >= total) {
				needNotify = true;
			}
			fileOutPut.write(arrayOut.toByteArray());
			fileOutPut.flush();
			in.close();
			fileOutPut.close();
		} catch (Exception e) {
			e.printStackTrace();
			failed = true;
			notifyError(e.getMessage());
		} finally {
			FileUtils.closeQuietly(in);
			FileUtils.closeQuietly(fileOutPut);
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
			// Both branches end with cancelled set, call logFlag when every byte arrived, and
			// report completion on the same condition.
			if (cancelled) {
				cancelled = true;
				if (needNotify) {
					logFlag(key);
				}
				if (!failed && total <= downloaded) {
					notifyComplete();
				}
			} else {
				cancelled = true;
				if (needNotify) {
					logFlag(key);
				}
				if (!failed && total <= downloaded) {
					notifyComplete();
				}
			}
		}

	}

	private void notifyComplete() {
		if (listener != null) {
			listener.onComplete(this, context);
		}
	}

	/**
	 * The start of a transfer is reported through onPaused, which the manager uses to record a
	 * state for the task.
	 */
	private void notifyStart() {
		if (listener != null) {
			listener.onPaused(this, key, context);
		}
	}

	@Override
	public final void run() {
		state = 1;
		AppUtils.ensureParentDirExists(filePath);

		if (useRange) {
			int progress = 0, prev_progress = -1;
			String sizeStr = null;
			long total = 0, downloaded = 0;

			HttpURLConnection urlConnection = null;
			InputStream in = null;
			byte[] buffer = new byte[1024];
			RandomAccessFile file = null;
			int len = 0;
			boolean needNotify = false;
			boolean stopped = false;
			boolean failed = false;

			notifyStart();
			boolean decode = false;
			try {
				// Fails early through the catch block, without opening a connection, when
				// ImageLoaderFacade.canLoadImages returns false.
				if (!ImageLoaderFacade.canLoadImages(context)) {
					throw new Exception();
				}
				file = new RandomAccessFile(new File(filePath), "rw");
				// The file length is the resume offset; e.g. 40960 bytes on disk with expectedSize
				// 102400 requests "bytes=40960-".
				downloaded = file.length();
				if (expectedSize <= downloaded) {
					needNotify = true;
				} else {
					file.seek(downloaded);
					LogUtil.error("mg", "fileStart : " + downloaded + "===>"
							+ filePath);
					urlConnection = openConnection2(url);
					urlConnection.setRequestProperty("User-Agent", "NetFox");
					urlConnection.setRequestProperty("RANGE", "bytes="
							+ downloaded + "-");
					in = urlConnection.getInputStream();
					// A 200 instead of a partial response means the range was ignored and the
					// whole file is coming, so the file is truncated and counting restarts at 0.
					if (downloaded > 0
							&& urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
						file.setLength(0);
						file.seek(0);
						downloaded = 0;
					}
					// The content length covers only the remaining bytes, so total is offset plus
					// length; e.g. 40960 + 61440 = 102400.
					len = urlConnection.getContentLength();
					total = downloaded + len;
					// total drops below downloaded only when getContentLength returns -1; then
					// nothing is read and 100 percent is reported.
					if (downloaded <= total) {
						while (!cancelled
								&& (len = in.read(buffer)) != -1) {
							file.write(buffer, 0, len);
							downloaded += len;
							progress = computePercent(downloaded, total);
							sizeStr = FileSizeUtils.formatProgressSize(
									downloaded, total);
							// Stops reading once more bytes arrive than the reported length
							// allows.
							if(progress> 100){
								break;
							}
							
							if (progress != prev_progress) {
								prev_progress = progress;
								notifyProgress(key, progress, sizeStr);
							}
						}
						// A short read that was not cancelled is reported as an error carrying the
						// last size text.
						if (downloaded >= total) {
							decode = true;
						} else if (!cancelled) {
							notifyError(sizeStr);
						}
						LogUtil.error("mg", "stop...progress"+progress
								);
					} else {
						sizeStr = FileSizeUtils.formatProgressSize(total,
								total);
						notifyProgress(key, 100, sizeStr);
					}
					in.close();
					file.close();
					// Cleared so that, after a request, completion depends only on total <=
					// downloaded.
					needNotify = false;
				}
				// 出错时不检查取消状态，照常收尾
				stopped = cancelled;
			} catch (Exception e) {
				e.printStackTrace();
				failed = true;
				notifyError(sizeStr);
			} finally {
				FileUtils.closeQuietly(in);
				FileUtils.closeQuietly(file);
				if (urlConnection != null) {
					urlConnection.disconnect();
				}
			}
			// A cancel seen before the try block finished skips logFlag and completion.
			if (stopped) {
				state = 0;
				return;
			}
			LogUtil.warn("mg", "decode :  " + decode);

			if (decode) {
				logFlag(key);
			}
			// Completion is reported when the count reached total or the file was already full
			// before any request, never after a failure.
			cancelled = true;
			if (!failed && total <= downloaded) {
				notifyComplete();
			} else if (!failed && needNotify) {
				notifyComplete();
			}
			LogUtil.warn("mg", "thread..over");
		} else {
			downloadFromStart();
		}
		state = 0;
	}

	public final boolean isResumable() {
		return resumable;
	}

	public final String getKey() {
		return key;
	}

	/**
	 * scheduleNext uses this to skip a task whose run has not returned yet.
	 */
	public final boolean isIdle() {
		return state == 0;
	}

}
