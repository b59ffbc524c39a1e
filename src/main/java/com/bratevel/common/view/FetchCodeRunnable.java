/*
 * Runs on TaskExecutor to check the phone number with validatePhoneCode and report to
 * countdownHandler. A null result or status 0 sends message -1 with a text; otherwise message 2
 * carries the result.
 */
package com.bratevel.common.view;

import com.bratevel.common.bean.ResultBean2;
import com.bratevel.mobileforzhydnew.reader.R;

final class FetchCodeRunnable implements Runnable {

    final OpenCompanyCardView owner;
    final String code;

    FetchCodeRunnable(OpenCompanyCardView owner, String code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public final void run() {
        ResultBean2 result = owner.apiClient.validatePhoneCode(code, 0, 3);
        if (result == null) {
            owner.countdownHandler.obtainMessage(-1, owner.context.getResources().getString(
                    R.string.tip_result_null_tip)).sendToTarget();
        } else if (result.status == 0) {
            owner.countdownHandler.obtainMessage(-1, result.message).sendToTarget();
        } else {
            owner.countdownHandler.obtainMessage(2, result).sendToTarget();
        }
    }

}
