package com.bratevel.common.popup;

import android.app.Dialog;
import android.content.Context;

import com.bratevel.common.bean.ArticleBean2;
import com.bratevel.common.bean.MagazineInfo;
import com.bratevel.common.view.ShareChooseView;
import com.bratevel.common.view.ShareDialogListener;
import com.bratevel.mobileforzhydnew.reader.R;

/**
 * 分享
 * 
 * 
 */
public final class ShareDialog {

	private Context context;
	/**
	 * Replaced by each show method, so dismiss() must follow a show call and closes only the
	 * latest dialog.
	 */
	private Dialog dialog;
	private ShareChooseView shareView;
	private ShareDialogListener callback;

	/**
	 * 
	 * @param context
	 * @param callback
	 *            分享回调
	 */
	public ShareDialog(Context context, ShareDialogListener callback) {
		// The one callback is attached to every share view this object creates.
		this.context = context;
		this.callback = callback;
	}

	/**
	 * 取消对话框
	 */
	public void dismiss() {
		dialog.cancel();
	}

	/**
	 * 文章分享
	 * 
	 * @param articleBean2
	 */
	public void showShare(ArticleBean2 articleBean2) {
		// Each show method builds a fresh Dialog and ShareChooseView, so nothing from an earlier
		// share carries over.
		dialog = new Dialog(context, R.style.commondialog);
		shareView = new ShareChooseView(context);
		shareView.shareArticle(articleBean2, 6);
		shareView.setShareListener(callback);
		dialog.setContentView(shareView);
		// Cancelable, so the back key closes it as well as the share actions.
		dialog.setCancelable(true);
		dialog.show();
	}

	/**
	 * 分享链接与本地图片
	 */
	public void showShare(String url, String imagePath, String title, String content) {
		dialog = new Dialog(context, R.style.commondialog);
		shareView = new ShareChooseView(context);
		shareView.showShareGrid(title, content, url, null, imagePath, false);
		shareView.setShareListener(callback);
		dialog.setContentView(shareView);
		dialog.setCancelable(true);
		dialog.show();
	}

	/**
	 * 分享，带两个可选项
	 * 
	 * @param issue
	 * @param isMagazine
	 * @param innerEdition
	 */
	public void showShareWithOptions(MagazineInfo issue, boolean isMagazine,
			boolean innerEdition) {
		dialog = new Dialog(context, R.style.commondialog);
		shareView = new ShareChooseView(context);
		// The share view titles a magazine or a book by the first flag and leaves the link out of
		// internal editions (second flag).
		shareView.shareIssue(issue, isMagazine, innerEdition);
		shareView.setShareListener(callback);
		dialog.setContentView(shareView);
		dialog.setCancelable(true);
		dialog.show();
	}

	/**
	 * 分享文字
	 * 
	 * @param title
	 * @param content
	 * @param url
	 * @param thumtUrl
	 */
	public void showShareText(String title, String content, String url,
			String thumtUrl) {
		dialog = new Dialog(context, R.style.commondialog);
		shareView = new ShareChooseView(context);
		shareView.showShareGrid(title, content, url, thumtUrl, null, false);
		shareView.setShareListener(callback);
		dialog.setContentView(shareView);
		dialog.setCancelable(true);
		dialog.show();
	}

}
