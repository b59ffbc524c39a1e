/*
 * Timer tick for the code countdown, run once a second on the Timer's own thread. It posts the
 * seconds left as message 0, or message 1 once they reach zero.
 */
package com.bratevel.common.view;

import java.util.TimerTask;

final class CountdownTimerTask2 extends TimerTask {

    final OpenCompanyCardView owner;

    CountdownTimerTask2(OpenCompanyCardView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.countdownSeconds <= 0) {
            owner.countdownHandler.sendEmptyMessage(1);
        } else {
            // Post-decrement sends the current value: 100 is shown, then the field becomes 99.
            owner.countdownHandler.obtainMessage(0, owner.countdownSeconds--, 0).sendToTarget();
        }
    }

}
