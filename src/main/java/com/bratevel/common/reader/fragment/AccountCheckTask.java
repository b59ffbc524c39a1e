/*
 * Checks in the background whether a phone number may take a new account, and undoes the SMS code
 * countdown in the owning fragment when it may not. doInBackground asks the fragment's
 * userManager; onPostExecute runs on the UI thread and reads the fragment's activity, get-code
 * view and countdownTimer.
 */
package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;

import com.bratevel.common.bean.ResultBean2;
import com.bratevel.common.util.AppUtils;

final class AccountCheckTask extends AsyncTask<Void,Void,ResultBean2>{

    final String phone;
    final UserModifyAccountFragment1 fragment;

    AccountCheckTask(UserModifyAccountFragment1 fragment, String phone) {
        super();
        this.fragment = fragment;
        this.phone = phone;
    }

    protected final ResultBean2 doInBackground(Void ... params) {
        return this.fragment.userManager.validatePhoneCode(this.phone, 1, 3);
    }

    protected final void onPostExecute(ResultBean2 result) {
        super.onPostExecute(result);
        // Each of the three failure cases shows a toast, restores the get-code button and stops
        // the timer, so the user can ask again at once. Any other result (status not 0 and
        // registered not 1) does nothing, and the countdown keeps running. No isCancelled check is
        // made here.
        if(result == null){
            AppUtils.showToast(this.fragment.activity, "请求无数据!");
            UserModifyAccountFragment1.resetGetCodeView(fragment);
            fragment.countdownTimer.cancel();
        }else if(result.status == 0){
            AppUtils.showToast(this.fragment.activity, result.message);
            UserModifyAccountFragment1.resetGetCodeView(fragment);
            fragment.countdownTimer.cancel();
        }else if(result.registered == 1){
            AppUtils.showToast(this.fragment.activity, "该手机号码已经注册，请重新填写新号码");
            UserModifyAccountFragment1.resetGetCodeView(fragment);
            fragment.countdownTimer.cancel();
        }

    }
}
