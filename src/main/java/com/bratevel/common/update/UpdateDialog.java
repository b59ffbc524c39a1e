/*
 * Wraps an Android Dialog that shows update text and lets the user download the new package
 * through a Downloader. The constructor builds the view and the dialog once. show fills in the
 * text and save details, wires the two buttons, and creates a new Downloader that cancels any
 * earlier download; it returns the Dialog without displaying it. The button wired to
 * ConfirmClickListener stores the URL in downloadUrl and calls startDownload, so show must run
 * before any download.
 */
package com.bratevel.common.update;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.bratevel.download.core.Downloader;
import com.bratevel.res.layouts.ArrayIds;
import com.bratevel.res.layouts.BoolIds;
import com.bratevel.res.layouts.ThemeIds;

/**
 * 下载新版本对话框
 */
public final class UpdateDialog {
	Dialog dialog;
	private String savePath;// 下载的保存位置
	private Context context;
	private View dialogView;
	private TextView messageView;
	private Button confirmButton;
	private Button cancelButton;
	private Downloader downloader;
	/**
	 * Package-visible so that ConfirmClickListener can set it; show does not assign it, and
	 * startDownload reads it.
	 */
	String downloadUrl = null;
	private String appId = null;
	private String appName = null;

	public UpdateDialog(Context context) {
		this.context = context;
		dialogView = LayoutInflater.from(context).inflate(ThemeIds.themeId,
				null);
		messageView = (TextView) dialogView.findViewById(ArrayIds.thirdArrayId);
		confirmButton = (Button) dialogView
				.findViewById(ArrayIds.firstArrayId);
		cancelButton = (Button) dialogView
				.findViewById(ArrayIds.secondArrayId);

		dialog = new Dialog(this.context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawableResource(
				BoolIds.flagId);
	}

	/**
	 * 显示下载对话框
	 * 
	 * @param downloadInfo
	 *            版本介绍信息
	 * @param downloadUrl
	 *            下载地址
	 * @param appName
	 *            apk名字,下载保存时的名字
	 * @param savePath
	 *            下载的保存地址
	 */
	public final Dialog show(String downloadInfo, String downloadUrl, String appName,
			String appId, String savePath) {
		this.appId = appId;
		this.appName = appName;
		this.savePath = savePath;
		messageView.setText(downloadInfo);
		// 确认按钮,点击即关闭对话框
		confirmButton.setOnClickListener(new DismissClickListener(this));
		// 取消按钮,给监听连接地址
		cancelButton.setOnClickListener(new ConfirmClickListener(this,
				downloadUrl));

		downloader = new Downloader(context);
		downloader.cancel(context);// 先取消之前的下载
		dialog.setContentView(dialogView);
		return dialog;
	}

	/**
	 * 是否正在下载
	 */
	public final boolean isDownloading() {
		// Before show creates the Downloader, nothing can be downloading, so this returns false.
		if (downloader == null) {
			return false;
		} else {
			return downloader.isDownloading();
		}
	}

	/**
	 * 开始下载
	 */
	public final void startDownload() {
		// 正在下载则不作处理
		if (isDownloading()) {
			return;
		}
		// 检查下载的是任务是否已经下载完成
		SharedPreferences sp = context.getSharedPreferences("down_info",
				Context.MODE_PRIVATE);
		String downUrl = sp.getString("down_info_url_value", null);
		String downId = sp.getString("down_info_id_value", null);
		String[] downInfo = new String[] { downUrl, downId };

		try {
			boolean isDown = false;
			// A download is skipped only when this URL matches the one stored in the down_info
			// preferences and the Downloader reports the stored id as finished; for example, a
			// stored id of "12" that is already downloaded means nothing starts. A missing or
			// non-numeric id makes Integer.valueOf throw, the catch swallows the exception, and
			// nothing starts either.
			if (!downloadUrl.equals(downInfo[0])) {
				isDown = false;
			} else {
				isDown = downloader.isDownloaded(context,
						Integer.valueOf(downInfo[1]));
			}
			if (!isDown) {
				downloader.start(downloadUrl, savePath, appName, appId);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 停止当前下载
	 */
	public final void stopDownload() {
		try {
			if (downloader != null) {
				downloader.cancel(context);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
