/*
 * Sends a password change in the background and reports it on the UI thread. The loading view is
 * dismissed before the cancel check; a cancelled task shows nothing.
 */
package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.bratevel.common.bean.ResultBean2;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.mobileforzhydnew.reader.R;

final class PasswordChangeTask extends AsyncTask<Void,Void,ResultBean2>{

   final String newPw;
   final String oldPw;
   final UserModifyPwdFragment1 fragment;

   PasswordChangeTask(UserModifyPwdFragment1 fragment, String oldPw, String newPw) {
      super();
      this.fragment = fragment;
      this.oldPw = oldPw;
      this.newPw = newPw;
   }

   protected final ResultBean2 doInBackground(Void[] params) {
      return fragment.accountManager.editPassword(this.oldPw, this.newPw);
   }

   protected final void onPostExecute(ResultBean2 result) {
      super.onPostExecute(result);
      fragment.loadingHelper.dismiss();
      if(!this.isCancelled()) {
         if(result == null) {
            AppUtils.showToast(this.fragment.activity, "请求失败");
         } else if(result.success == 1 && result.status == 1) {
            AppUtils.showToast(this.fragment.activity, "密码修改成功");
            // Only the MD5 of the new password is kept in preferences, replacing the stored value,
            // before the fragment closes.
            AppPrefs.setUserPassword(this.fragment.activity, AppUtils.md5(this.newPw));
            this.fragment.closeFragment();
         } else if(TextUtils.isEmpty(result.message)) {
            AppUtils.showToastByResId(this.fragment.activity, R.string.tip_unknow_error);
         } else {
            AppUtils.showToast(this.fragment.activity, result.message);
         }
      }

   }

   protected final void onPreExecute() {
      super.onPreExecute();
   }
}
