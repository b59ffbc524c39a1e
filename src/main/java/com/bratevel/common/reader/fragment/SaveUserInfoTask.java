package com.bratevel.common.reader.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.bratevel.common.bean.ShelfBean;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;

/**
 * Saves the nickname, and the new photo when one was taken, then stores them locally.
 */
final class SaveUserInfoTask extends AsyncTask<Void, Void, ShelfBean> {
	final UserModifyInfoFragment fragment;
	final String nickname;

	SaveUserInfoTask(UserModifyInfoFragment fragment, String nickname) {
		this.fragment = fragment;
		this.nickname = nickname;
	}

	@Override
	protected final ShelfBean doInBackground(Void... params) {
		String image = null;
		if (fragment.photoFileName != null && fragment.photoChanged) {
			Bitmap bitmap = BitmapFactory.decodeFile(AppUtils.getTakeImageDir() + "/" + fragment.photoFileName);
			if (bitmap != null) {
				image = AppUtils.bitmapToBase64(bitmap);
			}
		}
		return fragment.configManager.editProfile(nickname, image);
	}

	@Override
	protected final void onPostExecute(ShelfBean result) {
		super.onPostExecute(result);
		fragment.accountHelper.dismiss();
		if (isCancelled()) {
			return;
		}
		if (result == null) {
			AppUtils.showToast(fragment.act, "请求失败");
		} else if (result.status == 1) {
			AppUtils.showToast(fragment.act, "修改成功");
			if (result.avatarUrl != null && result.avatarUrl.length() > 20) {
				AppPrefs.setAvatar(fragment.act, result.avatarUrl);
			}
			AppPrefs.setNickname(fragment.act, nickname);
			fragment.photoChanged = false;
			UserModifyInfoFragment.showUserInfo(fragment);
		} else {
			AppUtils.showToast(fragment.act, result.message);
		}
	}
}
