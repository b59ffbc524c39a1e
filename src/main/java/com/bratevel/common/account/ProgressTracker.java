/*
 * Holds the state that one vote poll shares with its PollThread: the running flag, attempt count,
 * server total, task id and repository. A Handler created with the tracker posts outcomes back to
 * the constructing thread's looper. stop() ends polling by clearing the flag, interrupting the
 * sleep and dropping the repository.
 */
package com.bratevel.common.account;

import android.content.Context;
import android.os.Handler;

import com.bratevel.common.task.TaskExecutor;

public final class ProgressTracker {

	/**
	 * Bound to the looper of the thread that constructs the tracker, so that thread must have one.
	 */
	private Handler handler = new Handler();
	boolean running = true;
	private PollThread thread;
	DataRepository dataManager;
	String taskId;
	Context context;

	public ProgressTracker(Context context, String taskId) {
		super();
		this.dataManager = DataRepository.getInstance(context);
		this.context = context;
		this.taskId = taskId;
	}

	public ProgressListener listener;

	int attempt = 0;
	int total;

	public final void stop() {
		if (thread != null) {
			running = false;
			thread.interrupt();
		}
		thread = null;
		dataManager = null;
	}
	
	public static boolean withinLimit(int a, int b){
		return a<=b;
	}
	
	
	public final void postProgress(int vote,int finish,String content){
		// With no listener set, the outcome is discarded.
		if (listener!= null)
			handler.post(new ProgressRunnable(this, vote, finish, content));
	}


	public final void start(ProgressListener listener) {
		this.listener = listener;
		if (thread == null) {
			thread = new PollThread(this);
			running = true;
		}
		// The same thread object goes to the executor on every call, and a new one is built only
		// after stop().
		TaskExecutor.execute(thread);
	}



}
