/*
 * Handles the offline page's top-bar buttons. Back calls clickBack, while start-all and pause-all
 * call resumeAll or pauseAll on the download manager and then refresh the list so its states
 * redraw; other view ids are ignored.
 */
package com.bratevel.common.reader.fragment;

import android.view.View;

import com.bratevel.mobileforzhydnew.reader.R;

/**
 * 点击监听
 */
final class OfflineClickListener implements View.OnClickListener {

	final OfflineMagazineFragment fragment;

	OfflineClickListener(OfflineMagazineFragment offlineMagazineFragment) {
		fragment = offlineMagazineFragment;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.ft_offline_topbar_iv_back:
			fragment.clickBack();
			break;
		case R.id.ft_offline_all_start:
			fragment.downloadManager.resumeAll(fragment.act);
			fragment.refreshList();
			break;
		case R.id.ft_offline_all_pause:
			fragment.downloadManager.pauseAll(fragment.act);
			fragment.refreshList();
			break;
		}
	}

}
