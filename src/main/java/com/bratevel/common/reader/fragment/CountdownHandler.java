/*
 * Drives the verification-code button on the thread that created this handler. what -1 is a failed
 * request with an optional message, posted by SendCodeRunnable. what 0 is a countdown tick with
 * the seconds left in arg1, posted by CountdownTask. what 1 marks the end of the countdown.
 */
package com.bratevel.common.reader.fragment;

import android.os.Handler;
import android.os.Message;

import com.bratevel.common.util.AppUtils;

final class CountdownHandler extends Handler {
    final UserForgetPwdFragment1 fragment;

    CountdownHandler(UserForgetPwdFragment1 fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case -1:
                // With no message object a fixed text is shown; otherwise the object's toString is
                // used.
                if (msg.obj == null) {
                    AppUtils.showToast(fragment.context, "\u8bf7\u6c42\u65e0\u6570\u636e!");
                } else {
                    AppUtils.showToast(fragment.context, msg.obj.toString());
                }
                // Both -1 and 1 stop the timer, re-enable the button and restore its text and
                // colour, so a failure ends the countdown early.
                if (fragment.countdownTimer != null) {
                    fragment.countdownTimer.cancel();
                }
                fragment.getCodeView.setEnabled(true);
                fragment.getCodeView.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
                UserForgetPwdFragment1.resetGetCodeColor(fragment);
                break;
            case 0:
                // Example: an arg1 of 42 shows 42 followed by the fixed suffix.
                fragment.getCodeView.setText(msg.arg1 + "\u79d2\u91cd\u65b0\u83b7\u53d6");
                break;
            case 1:
                if (fragment.countdownTimer != null) {
                    fragment.countdownTimer.cancel();
                }
                fragment.getCodeView.setEnabled(true);
                fragment.getCodeView.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
                UserForgetPwdFragment1.resetGetCodeColor(fragment);
                break;
            default:
                break;
        }
    }

}
