/*
 * Countdown for the SMS code button: 100 seconds, ticking once a second. Each tick writes the
 * whole seconds left on the button, for example 57400 ms shows "57秒重新获取"; the end restores the
 * button through the fragment.
 */
package com.bratevel.common.reader.fragment;

import android.os.CountDownTimer;

final class SmsCountdownTimer extends CountDownTimer {

    final UserModifyAccountFragment1 fragment;

    public SmsCountdownTimer(UserModifyAccountFragment1 fragment) {
        super(100000, 1000);
        this.fragment=fragment;
    }

    @Override
    public final void onFinish() {
        UserModifyAccountFragment1.resetGetCodeView(fragment);
        cancel();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        fragment.getCodeView.setText((millisUntilFinished / 1000) + "秒重新获取");
    }
}
