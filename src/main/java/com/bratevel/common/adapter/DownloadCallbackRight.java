/*
 * Counterpart of DownloadCallbackLeft for a row's PDF variant: it shows the adapter's loading
 * dialog while ContentLoader refreshes the bookmark, then dismisses it. A refreshed imageUrl that
 * fails isLocal is stored and persisted, and onDownloadClick is replayed with isLeft false, which
 * reaches the direct download because state is still -1. A null result or a URL that still
 * satisfies isLocal ends in an error toast.
 */
package com.bratevel.common.adapter;

import com.bratevel.common.account.ContentLoader;
import com.bratevel.common.account.LoadCallback;
import com.bratevel.common.bean.BookmarkBean;
import com.bratevel.common.bean.WrapperBean;
import com.bratevel.common.util.AppUtils;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.newcustom.view.BookItemRelativeLayout;

final class DownloadCallbackRight implements LoadCallback{
	final BookListAdapter adapter;
	final BookmarkBean bookmark;
	final BookItemRelativeLayout layout;
	@Override
	public void onLoadStart() {
		adapter.loadingDialog.show();
	}
	@Override
	public void onLoadFinished(WrapperBean bean) {
		adapter.loadingDialog.dismiss();
		// The image URL and the timestamp are copied across before persisting with isLeft=false.
		if (bean != null && bean.bookmark != null && !ContentLoader.isLocal(bean.bookmark.getImageUrl())) {
			bookmark.setImageUrl(bean.bookmark.getImageUrl());
			// timestamp is the PDF's expected size, the total that updateItemView and the PDF
			// DownloadTask use.
			bookmark.setTimestamp(bean.bookmark.getTimestamp());
			// 需要更新数据库
			adapter.statusListener.updateMagazineFile(bookmark, false);
			// 继续下载
			BookListAdapter.onDownloadClick(adapter, layout, false, bookmark);
		} else {
			// 报告异常。
			AppUtils.showToast(adapter.activity, adapter.activity.getResources().getString(R.string.down_error_url));
		}
	
	}
	DownloadCallbackRight(BookListAdapter adapter, BookmarkBean bookmark,
			BookItemRelativeLayout layout) {
		super();
		this.adapter = adapter;
		this.bookmark = bookmark;
		this.layout = layout;
	}

}
