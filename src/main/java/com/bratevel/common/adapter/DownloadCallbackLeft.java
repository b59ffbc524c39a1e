/*
 * Receives the result of a content refresh that onDownloadClick starts for a row's magazine
 * variant, and shows the adapter's loading dialog meanwhile. When the refreshed bookmark has a
 * description that fails isLocal, the description and fileSize go into the row's bean,
 * updateMagazineFile stores them, and the click is replayed. Otherwise an error toast about the
 * download URL is shown.
 */
package com.bratevel.common.adapter;

import com.bratevel.common.account.ContentLoader;
import com.bratevel.common.account.LoadCallback;
import com.bratevel.common.bean.BookmarkBean;
import com.bratevel.common.bean.WrapperBean;
import com.bratevel.common.util.AppUtils;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.newcustom.view.BookItemRelativeLayout;

final class DownloadCallbackLeft implements LoadCallback{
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
		// With twState still -1, the replay now takes the direct-download path, because the new
		// description no longer satisfies isLocal there.
		if (bean != null && bean.bookmark != null && !ContentLoader.isLocal(bean.bookmark.getDescription())) {
			bookmark.setDescription(bean.bookmark.getDescription());
			bookmark.setFileSize(bean.bookmark.getFileSize());
			// 需要更新数据库
			adapter.statusListener.updateMagazineFile(bookmark, true);
			// 继续下载
			BookListAdapter.onDownloadClick(adapter, layout, true, bookmark);
		} else {
			// 报告异常。
			AppUtils.showToast(adapter.activity, adapter.activity.getResources().getString(R.string.down_error_url));
		}
	}
	
	DownloadCallbackLeft(BookListAdapter adapter, BookmarkBean bookmark,
			BookItemRelativeLayout layout) {
		super();
		this.adapter = adapter;
		this.bookmark = bookmark;
		this.layout = layout;
	}
}
