/*
 * Handler for OpenCompanyCardView's verification-code flow. Message -1 reports a failed request
 * and resets the get-code button, and 0 shows the seconds left, taken from arg1. Message 1 ends
 * the countdown and resets the button. Message 2 carries the check result and reveals the password
 * fields for a number that is not registered.
 */
package com.bratevel.common.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.bratevel.common.bean.ResultBean2;
import com.bratevel.common.util.AppUtils;
import com.bratevel.mobileforzhydnew.reader.R;

final class CodeCountdownHandler extends Handler {

    final OpenCompanyCardView owner;

    CodeCountdownHandler(OpenCompanyCardView owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case -1:
                // A null obj means no text was supplied, so a generic no-data toast is shown.
                if (msg.obj == null) {
                    AppUtils.showToast(owner.context, "请求无数据!");
                } else {
                    AppUtils.showToast(owner.context, msg.obj.toString());
                }
                // The timer is cancelled so that CountdownTimerTask2 stops posting ticks after a
                // failure; otherwise later ticks would overwrite the reset label.
                if (owner.countdownTimer != null) {
                    owner.countdownTimer.cancel();
                }
                owner.getCodeButton.setEnabled(true);
                owner.getCodeButton.setText("获取验证码");
                owner.setGetCodeTextColor(R.color.white);
                break;
            case 0:
                owner.getCodeButton.setText(msg.arg1 + "秒重新获取");
                break;
            case 1:
                if (owner.countdownTimer != null) {
                    owner.countdownTimer.cancel();
                }
                owner.getCodeButton.setEnabled(true);
                owner.getCodeButton.setText("获取验证码");
                owner.setGetCodeTextColor(R.color.white);

                break;
            case 2:
                if (msg.obj != null) {
                    ResultBean2 result = (ResultBean2) msg.obj;
                    // Any value other than 1 counts as unregistered. The user must then also set a
                    // password, and the commit check requires one of six or more characters.
                    if (result.registered != 1) {
                        owner.registerTipText.setVisibility(View.VISIBLE);
                        owner.passwordLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }
}
