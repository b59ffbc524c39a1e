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

final class CompanyItemDetailTask extends AsyncTask {
    final CompanyListFragment1 fragment;
    final CompanyBean item;

    CompanyItemDetailTask(CompanyListFragment1 f, CompanyBean i) {
        fragment = f;
        item = i;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        UserInfo bean = fragment.dataSource.recoverCompany(item.eId);
        // Caches are cleared on the background thread, and only when both status and loginStatus
        // are 1.
        if (bean != null && bean.status == 1 && bean.success == 1) {
            // 切换成功后清除旧的缓存
            new FileUtils().deleteRecursive(AppUtils.getCacheDir());
            ImageLoaderFacade.clearCaches();
        }
        return bean;
    }

    @Override
    protected final void onPostExecute(Object result) {
        UserInfo bean = (UserInfo) result;
        super.onPostExecute(bean);
        fragment.loader.dismiss();
        if (bean == null) {
            AppUtils.showToastByResId(fragment.activity, R.string.tip_result_null_tip);
        } else {
            // Either value at 0 shows the server message. Non-zero combinations other than both 1
            // show nothing.
            if (bean.status != 0 && bean.success != 0) {
                if (bean.status == 1 && bean.success == 1) {
                    // The answer is the account as login gives it: the account, its menu names and
                    // the chosen company (enterprise) are saved as login saves them.
                    AppPrefs.saveUserInfo(fragment.activity, bean);
                    // A missing company or user id sends the user to SSO login with code 1001
                    // instead of the main screen.
                    if (bean.enterprise == null || TextUtils.isEmpty(bean.accountId)) {
                        ActivityNavigator.openSsoLogin(fragment.activity, 1001);
                    } else {
                        ActivityNavigator.openMainFragment(fragment.activity);
                        // The activity finishes only on the path into the main screen.
                        fragment.activity.finish();
                    }
                }
            } else {
                AppUtils.showToast(fragment.activity, bean.message);
            }
        }
    }
}
