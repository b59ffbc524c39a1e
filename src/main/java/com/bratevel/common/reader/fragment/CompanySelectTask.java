package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.bratevel.common.bean.CompanyBean;
import com.bratevel.common.bean.UserInfo;
import com.bratevel.common.file.FileUtils;
import com.bratevel.common.util.ActivityNavigator;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.imagefacade.ImageLoaderFacade;
import com.bratevel.mobileforzhydnew.reader.R;

/**
 * Switches to the picked company. On success the old caches are cleared, the new login is stored
 * and the main screen opens again (or SSO login when the answer lacks the account).
 */
final class CompanySelectTask extends AsyncTask<Void, Void, UserInfo> {
	final CompanyListFragment fragment;
	final CompanyBean item;

	CompanySelectTask(CompanyListFragment fragment, CompanyBean item) {
		this.fragment = fragment;
		this.item = item;
	}

	@Override
	protected final UserInfo doInBackground(Void... params) {
		UserInfo bean = fragment.cacheManager.recoverCompany(item.eId);
		if (bean != null && bean.status == 1 && bean.success == 1) {
			// 切换成功后清除旧的缓存
			new FileUtils().deleteRecursive(AppUtils.getCacheDir());
			ImageLoaderFacade.clearCaches();
		}
		return bean;
	}

	@Override
	protected final void onPostExecute(UserInfo bean) {
		super.onPostExecute(bean);
		fragment.dataLoader.dismiss();
		if (bean == null) {
			AppUtils.showToastByResId(fragment.act, R.string.tip_result_null_tip);
		} else if (bean.status == 0 || bean.success == 0) {
			AppUtils.showToast(fragment.act, bean.message);
		} else if (bean.status == 1 && bean.success == 1) {
			AppPrefs.saveLoginData(fragment.act, bean.loginData);
			AppPrefs.saveUserProfile(fragment.act, bean.accountId, bean.token, bean.username, bean.nickname,
					bean.avatar, bean.email, bean.tel, bean.companyId, bean.companyName);
			AppPrefs.saveMenuNames(fragment.act, bean);
			if (TextUtils.isEmpty(bean.companyName) || TextUtils.isEmpty(bean.accountId)
					|| TextUtils.isEmpty(bean.token)) {
				ActivityNavigator.openSsoLogin(fragment.act, 1001);
			} else {
				ActivityNavigator.openMainFragment(fragment.act);
				fragment.act.finish();
			}
		}
	}
}
