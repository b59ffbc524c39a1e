/*
 * Logs in again with the stored user name and password, then loads the product list in
 * VipCardProductFragment1.
 */
package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;

import com.bratevel.common.bean.UserInfo;
import com.bratevel.common.file.FileUtils;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;

final class VipDataLoadTask extends AsyncTask<Void,Void,UserInfo>{

   final VipCardProductFragment1 fragment;

   VipDataLoadTask(VipCardProductFragment1 fragment) {
      super();
      this.fragment = fragment;
   }

   protected final UserInfo doInBackground(Void[] params) {
      String name = AppPrefs.getUserName(fragment.activity);
      String pwd = AppPrefs.getPassword(fragment.activity);
      UserInfo userInfo = this.fragment.accountManager.loginUser(name, pwd);
      // A non-null avatar is treated as a good login; only then is the whole cache directory
      // deleted, off the UI thread.
      if(userInfo != null && userInfo.avatar != null) {
         FileUtils fileUtils = new FileUtils();
         fileUtils.deleteRecursive(AppUtils.getCacheDir());
      }

      return userInfo;
   }

   protected final void onPostExecute(UserInfo result) {
      super.onPostExecute(result);
      this.fragment.loadingHelper.dismiss();
      // The same avatar check guards saving the fresh user info to preferences.
      if(result != null && result.avatar != null) {
         AppPrefs.saveUserInfo(fragment.activity, result);
      }
      // loadProducts runs whether or not the fetch succeeded.
      this.fragment.loadProducts();
   }

   protected final void onPreExecute() {
      super.onPreExecute();
   }
}
