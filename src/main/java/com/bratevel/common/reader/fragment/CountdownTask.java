/*
 * Timer step for the verification countdown: each run posts the seconds left and decrements them,
 * and once they reach 0 it posts the finish message.
 */
package com.bratevel.common.reader.fragment;

import java.util.TimerTask;

final class CountdownTask extends TimerTask {
    final UserForgetPwdFragment1 fragment;

    CountdownTask(UserForgetPwdFragment1 fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.countdown <= 0) {
            fragment.handler.sendEmptyMessage(1);
            return;
        }
        // The post-decrement sends the value before it drops: starting from 3, successive runs
        // post 3, 2 and 1, then message 1.
        fragment.handler.obtainMessage(0, fragment.countdown--, 0).sendToTarget();
    }
}
