/*
 * Runs on the Timer's own thread and only sends message 1 to the player's handler, so the UI is
 * updated on the main thread.
 */
package com.bratevel.common.reader;

import java.util.TimerTask;

final class VideoProgressTimerTask extends TimerTask
{
	public final void run()
	{
		//sets the progress bar
		task.activity.handler.sendEmptyMessage(1);
	}
	
	VideoProgressTimerTask(VideoPreparedListener videopreparedlistener)
	{
		super();
		task = videopreparedlistener;
	}
	private final VideoPreparedListener task;
}
