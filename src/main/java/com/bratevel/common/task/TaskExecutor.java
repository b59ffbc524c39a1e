/*
 * Lazily builds one shared pool of five threads with an unbounded queue, so extra tasks wait
 * instead of being rejected.
 */
package com.bratevel.common.task;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** 后台任务线程池,网络/文件等耗时任务统一在此执行 **/
public final class TaskExecutor {
	private static final int CORE_SIZE = 5;
	private static ThreadPoolExecutor executor;

	public static synchronized ThreadPoolExecutor getExecutor() {
		if (executor == null) {
			executor = new ThreadPoolExecutor(CORE_SIZE, CORE_SIZE, 30L,
					TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
			// Lets even the core threads end after 30 idle seconds, so an idle pool holds no
			// threads.
			executor.allowCoreThreadTimeOut(true);
		}
		return executor;
	}

	public static void execute(Runnable task) {
		getExecutor().execute(task);
	}
}
