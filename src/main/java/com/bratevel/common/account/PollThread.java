/*
 * Polls the result of a vote or action task for ProgressTracker every 5 seconds. It stops when the
 * server reports the user joined, the attempt count passes the server's total, the network is gone
 * or the tracker stops. Outcomes are posted through the tracker so that the listener runs on the
 * tracker's Handler thread.
 */
package com.bratevel.common.account;

import com.bratevel.common.bean.VoteBean;
import com.bratevel.common.util.AppUtils;
import com.bratevel.mobileforzhydnew.reader.R;

final class PollThread extends Thread {
	final ProgressTracker tracker;

	PollThread(ProgressTracker tracker) {
		super();
		this.tracker = tracker;
	}

	public final void run() {
		VoteBean msg;
		while (tracker.running) {
			try {

				// stop() interrupts this sleep; the exception is caught, and the running check
				// below then ends the loop.
				sleep(5000);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (tracker.running && tracker.dataManager != null && tracker.taskId != null) {
				msg = tracker.dataManager.getActionResult(tracker.taskId);
					if (msg != null) {
						tracker.total = msg.total;
						if (msg.isJoin == 1) {
							tracker.running = false;
							tracker.postProgress( msg.isJoin, msg.hasPrize, msg.prize);
							break;
						}
						// Polling continues while attempt <= total: with total 3, polls run at
						// attempts 0 through 4, and the fifth poll sets running to false.
						tracker.running = ProgressTracker.withinLimit(tracker.attempt, tracker.total);
					}else{
						if(!AppUtils.isNetworkConnected(tracker.context)){
							tracker.running=false;
							tracker.postProgress(0, 0, tracker.context.getResources().getString(R.string.tip_no_net));
							break;
						}
					}
				tracker.attempt++;
			} else {
				break;
			}

		}
		// Past the limit, for example at attempt 5 with total 3, the listener gets zeros and a
		// null text.
		if (!ProgressTracker.withinLimit(tracker.attempt, tracker.total)) {
			tracker.postProgress(0, 0, null);
		}
	}

}
