/*
 * Requests a verification code for the phone number and posts any failure as message -1 to the
 * fragment's handler, which handles it on its own thread.
 */
package com.bratevel.common.reader.fragment;

import com.bratevel.common.bean.ResultBean2;
import com.bratevel.mobileforzhydnew.reader.R;

final class SendCodeRunnable implements Runnable {
    final String phone;
    final UserForgetPwdFragment1 fragment;

    SendCodeRunnable(UserForgetPwdFragment1 fragment, String phone) {
        this.fragment = fragment;
        this.phone = phone;
    }

    @Override
    public final void run() {
        ResultBean2 resultBean = fragment.userManager.validatePhoneCode(phone, 0, 1);
        // A null reply posts the tip_result_null_tip text, and status 0 posts the server message;
        // any other status posts nothing, so the countdown keeps running.
        if (resultBean == null) {
            fragment.handler
                    .obtainMessage(-1, fragment.context.getResources().getString(R.string.tip_result_null_tip))
                    .sendToTarget();
        } else if (resultBean.status == 0) {
            fragment.handler.obtainMessage(-1, resultBean.message).sendToTarget();
        }
    }

}
