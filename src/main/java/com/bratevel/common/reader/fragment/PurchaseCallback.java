package com.bratevel.common.reader.fragment;

import com.bratevel.common.account.LoadCallback;
import com.bratevel.common.bean.BookmarkBean;
import com.bratevel.common.bean.WrapperBean;
import com.bratevel.common.download.DownloadTask;
import com.bratevel.common.util.AppUtils;
import com.bratevel.mobileforzhydnew.reader.R;

/**
 * Download addresses fetched for an issue that is already on the shelf: the metadata comes from
 * the stored record, the addresses from the answer. isTuwen picks the text-and-picture edition
 * (key "tw" + id) or the original (key id); the task waits (3) while the manager is busy.
 */
final class PurchaseCallback implements LoadCallback {
	final MagzineDetailFragment fragment;
	final BookmarkBean source;
	final boolean isTuwen;

	PurchaseCallback(MagzineDetailFragment fragment, BookmarkBean source, boolean isTuwen) {
		this.fragment = fragment;
		this.source = source;
		this.isTuwen = isTuwen;
	}

	@Override
	public final void onLoadStart() {
		fragment.dataLoader.show();
	}

	@Override
	public final void onLoadFinished(WrapperBean wrapper) {
		fragment.dataLoader.dismiss();
		if (wrapper == null || wrapper.status != 1) {
			AppUtils.showToastIfNotEmpty(wrapper != null ? wrapper.message : "服务器连接失败", fragment.act);
			return;
		}
		BookmarkBean osb = wrapper.bookmark;
		osb.setDate(System.currentTimeMillis() + "");
		osb.setTitle(source.getTitle());
		osb.setSuperId(source.getSuperId());
		osb.setCoverUrl(source.getCoverUrl());
		osb.setName(source.getName());
		osb.setHeadline(source.getHeadline());
		osb.setType(1);
		osb.setPageId(source.getPageId());
		int state = fragment.downloadManager.hasCapacity() ? 1 : 3;
		DownloadTask task;
		if (isTuwen) {
			if (osb.getDescription() == null) {
				AppUtils.showToastByResId(fragment.act, R.string.down_error_url);
				return;
			}
			String path = AppUtils.getArticlePath(source.getTitle());
			osb.setSummary(path);
			osb.setTwState(state);
			task = new DownloadTask(fragment.act, "tw" + source.getTitle(), osb.getDescription(), path,
					source.getFileSize());
		} else {
			if (osb.getImageUrl() == null) {
				AppUtils.showToastByResId(fragment.act, R.string.down_error_url);
				return;
			}
			String path = AppUtils.getMagazinePath(source.getTitle());
			osb.setAuthor(path);
			osb.setState(state);
			task = new DownloadTask(fragment.act, source.getTitle(), osb.getImageUrl(), path,
					source.getTimestamp());
		}
		fragment.bookCache.updateMagazineState(source.getTitle(), state, isTuwen);
		fragment.downloadManager.submit(task);
		AppUtils.showToastIfNotEmpty("已添加下载...", fragment.act);
		fragment.refreshDownloadButton(osb, isTuwen);
	}
}
