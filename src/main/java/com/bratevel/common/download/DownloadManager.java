/*
 * Keeps one shared queue of download tasks and runs at most maxConcurrent of them at a time on the
 * executor from TaskExecutor, acting as the listener of every task it starts. Tasks enter
 * taskQueue through submit or addTask, and startTask moves one into runningTasks, keyed by its
 * key, only when a slot is free and that key is not already running. Each task event makes the
 * manager write a numeric state for the task through UserMagazineDao and forward the event to the
 * registered DownloadCallbacks. On completion or error the manager frees the slot and calls
 * scheduleNext to start the first idle, resumable task still queued. Keys beginning with "tw" are
 * stored without that prefix and with the boolean flag set.
 */
package com.bratevel.common.download;

import android.content.Context;

import com.bratevel.common.db.UserMagazineDao;
import com.bratevel.common.task.TaskExecutor;
import com.bratevel.common.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadPoolExecutor;

public final class DownloadManager implements DownloadListener {
    /**
     * Fetched lazily by getDatabase rather than in the constructor.
     */
    private UserMagazineDao database;

    /**
     * Slot limit checked by isBlocked and hasCapacity.
     */
    private int maxConcurrent = 2;// 最大任务并发
    /**
     * Tasks handed to the executor, keyed by task key; a running task also stays in taskQueue
     * until completion or cancelTask removes it.
     */
    private static Map runningTasks;// 同taskQueue的任务分开管理
    /**
     * Every submitted task in insertion order, running or waiting; scheduleNext and findTask scan
     * it from the front.
     */
    private static LinkedList taskQueue;
    private ThreadPoolExecutor executor;
    private static DownloadManager instance;
    /**
     * A copy-on-write list, so callbacks can be added or removed while the event methods are
     * iterating it.
     */
    private List callbacks;

    private DownloadManager() {
        this.callbacks = new CopyOnWriteArrayList();
        this.executor = TaskExecutor.getExecutor();
        taskQueue = new LinkedList();
        runningTasks = new HashMap();
    }

    public static DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /**
     * Only queues the task and does not start it; it runs later when scheduleNext, resumeTask or
     * resumeAll picks it up. getInstance must have run first, because the constructor creates
     * taskQueue.
     */
    public static void addTask(DownloadTask downloadTask) {
        taskQueue.add(downloadTask);
        LogUtil.error("mg", "addNormalTask : " + taskQueue.size());
    }

    /**
     * Picks the first queued task that is resumable and idle (its run is not executing) and tries
     * to start it. startTask can still refuse it when every slot is busy, and at most one task is
     * started per call.
     */
    private void scheduleNext() {
        DownloadTask next = null;
        Iterator iterator = taskQueue.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            DownloadTask downloadTask = (DownloadTask) iterator.next();
            if (downloadTask.isResumable() && downloadTask.isIdle()) {
                next = downloadTask;
                break;
            }
        }
        if (null != next) {
            startTask(next);
        }
    }

    /**
     * Refuses when the running count has reached maxConcurrent or a task with the same key is
     * running; e.g. with the limit at 2 and two tasks running, a third stays queued.
     */
    private synchronized boolean isBlocked(DownloadTask downloadTask) {
        if (runningTasks.size() >= maxConcurrent
                || runningTasks.containsKey(downloadTask.getKey())) {
            LogUtil.error("mg", "???:"
                    + runningTasks.containsKey(downloadTask.getKey())
                    + runningTasks.size() + "   kkkk   " + downloadTask.getKey());
            return true;
        }

        return false;
    }

    private UserMagazineDao getDatabase() {
        if (database == null) {
            database = UserMagazineDao.getInstance();
        }
        return database;
    }

    /**
     * The task is registered before it is handed to the executor, so its first callbacks already
     * find it in runningTasks. clearCancelled resets the flag left set by an earlier cancel or by
     * the end of a previous run; without it the read loop would stop at once.
     */
    private synchronized void startTask(DownloadTask downloadTask) {
        if (!this.isBlocked(downloadTask)) {
            runningTasks.put(downloadTask.getKey(), downloadTask);
            downloadTask.setListener(this);
            downloadTask.clearCancelled();
            this.executor.execute(downloadTask);
        }
    }

    private synchronized void removeRunning(String key) {
        runningTasks.remove(key);
    }

    private synchronized void removeFromQueue(DownloadTask downloadTask) {
        taskQueue.remove(downloadTask);
    }

    /**
     * Drops only the first queued task with this key, and leaves runningTasks to stopTask.
     */
    private synchronized void removeByKey(String key) {
        DownloadTask task = findTask(key);
        if (task != null) {
            removeFromQueue(task);
        }
    }

    /**
     * Compares keys with equals and returns the first match, or null when none is queued.
     */
    private synchronized DownloadTask findTask(String key) {
        Iterator iterator = taskQueue.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                return null;
            }
            DownloadTask task = (DownloadTask) iterator.next();
            if (task.getKey().equals(key)) {
                return task;
            }
        }
    }

    /**
     * Pauses everything, which writes state 0 and cancels the running tasks, then empties both
     * collections. They are cleared, not discarded, so the manager can take new tasks afterwards.
     */
    public final void release(Context context) {
        this.pauseAll(context);
        if (taskQueue != null) {
            taskQueue.clear();
        }
        if (runningTasks != null) {
            runningTasks.clear();
        }
    }

    /**
     * Writes state 2, notifies every callback, drops the task from both collections and then fills
     * the freed slot.
     */
    @Override
    public final synchronized void onComplete(DownloadTask task, Context context) {
        String key = task.getKey();
        // A "tw" key is stored without its two-character prefix, with the flag true; e.g. "tw15"
        // is written as "15".
        boolean isOri = key.startsWith("tw");
        String pos = isOri ? key.substring(2) : key;
        getDatabase().updateMagazineState(pos, 2, isOri);
        Iterator iterator = this.callbacks.iterator();

        while (iterator.hasNext()) {
            DownloadCallback callback = (DownloadCallback) iterator.next();
            callback.onStateChanged(key, 2);
        }
        // The running entry must be gone before scheduleNext, or isBlocked would still count this
        // task's slot.
        removeFromQueue(task);
        removeRunning(task.getKey());

        this.scheduleNext();
    }

    /**
     * Reached through the task's notifyStart when a transfer begins. The state is 1 while the task
     * is in runningTasks, which is the usual case because startTask adds it before execution; it
     * is 3 when the task is not running but resumable, and 0 otherwise.
     */
    @Override
    public final void onPaused(DownloadTask downloadTask, String key, Context context) {
        int state;
        if (runningTasks.containsKey(downloadTask.getKey())) {
            state = 1;
        } else if (downloadTask.isResumable()) {
            state = 3;
        } else {
            state = 0;
        }
        boolean isOri = key.startsWith("tw");
        String pos = isOri ? key.substring(2) : key;
        this.getDatabase().updateMagazineState(pos, state, isOri);
        Iterator iterator = this.callbacks.iterator();

        while (iterator.hasNext()) {
            DownloadCallback callback = (DownloadCallback) iterator.next();
            callback.onStateChanged(key, state);
        }

    }

    public final void addCallback(DownloadCallback callback) {
        callbacks.add(callback);
    }

    /**
     * The queue entry is removed first, so stopTask only affects the task if it is running; a task
     * that is only queued is simply dropped.
     */
    public final void cancelTask(String key) {
        removeByKey(key);
        stopTask(key);
    }

    @Override
    public final void onProgress(String key, int percent, String progressSize) {
        if (null != callbacks) {
            if (runningTasks.containsKey(key)) {
                DownloadTask downloadTask = (DownloadTask) runningTasks.get(key);
                if (downloadTask.isResumable()) {
                    Iterator iterator = callbacks.iterator();
                    while (iterator.hasNext()) {
                        DownloadCallback callback = (DownloadCallback) iterator
                                .next();
                        callback.onProgress(key, percent, progressSize);
                    }
                }
            }

        }
    }

    /**
     * For a running task, cancel makes its read loop exit, and clearing its listener means its
     * thread reports nothing further; the slot is freed and the next candidate is started. A task
     * that is only queued stays queued but becomes non-resumable, so scheduleNext skips it until
     * resumeTask or resumeAll.
     */
    public final synchronized void stopTask(String key) {
        DownloadTask runTask = (DownloadTask) runningTasks.get(key);
        if (runTask != null) {
            runTask.cancel();
            runTask.setListener(null);
            removeRunning(key);
            this.scheduleNext();
        } else {
            DownloadTask queueTask = findTask(key);
            if (queueTask != null) {
                queueTask.setResumable(false);
            }
        }

    }

    /**
     * A null map counts as zero running; e.g. one running task with the limit at 2 gives true.
     */
    public final boolean hasCapacity() {
        return (runningTasks == null ? 0 : runningTasks.size()) < maxConcurrent;
    }

    /**
     * Each queued task that is not running gets state 3, is made resumable and is offered to
     * startTask. Tasks refused once the slots fill stay resumable, and scheduleNext starts them
     * later as slots free up.
     */
    public final synchronized void resumeAll(Context context) {
        if (!taskQueue.isEmpty()) {
            Iterator iterator = taskQueue.iterator();
            while (iterator.hasNext()) {
                DownloadTask task = (DownloadTask) iterator.next();
                String key = task.getKey();
                boolean flag = runningTasks.containsKey(key);
                if (!flag) {
                    String key2 = task.getKey();
                    boolean isOri = key2.startsWith("tw");

                    if (isOri) {
                        key2 = key2.substring(2);
                    }
                    this.getDatabase().updateMagazineState(key2, 3, isOri);

                    task.setResumable(true);
                    this.startTask(task);
                }
            }

        }
    }

    /**
     * Writes state 0, passes the message to every callback, then stopTask cancels and detaches the
     * task, frees its slot and schedules the next one. The task itself remains in taskQueue.
     */
    @Override
    public final synchronized void onError(DownloadTask task, String errorMsg,
                                           Context context) {
        LogUtil.error("mg", "loaderror:  " + errorMsg);
        String pos = task.getKey();
        boolean isOri = pos.startsWith("tw");
        if (isOri) {
            pos = pos.substring(2);
        }
        this.getDatabase().updateMagazineState(pos, 0, isOri);
        Iterator iterator = this.callbacks.iterator();

        while (iterator.hasNext()) {
            DownloadCallback callback = (DownloadCallback) iterator.next();
            callback.onError(task.getKey(), errorMsg);
        }
        this.stopTask(task.getKey());
    }

    public final void removeCallback(DownloadCallback callback) {
        this.callbacks.remove(callback);
    }

    /**
     * Queued tasks become non-resumable and get state 0; running tasks are cancelled, detached and
     * removed without calling scheduleNext, so nothing restarts. When taskQueue is empty, nothing
     * is changed, including runningTasks.
     */
    public final synchronized void pauseAll(Context context) {

        if (!taskQueue.isEmpty()) {
            Iterator iterator = taskQueue.iterator();
            while (iterator.hasNext()) {
                DownloadTask next = (DownloadTask) iterator.next();
                next.setResumable(false);// 把任务改为不可恢复状态
                String key = next.getKey();
                boolean isOri = key.startsWith("tw");
                if (isOri) {
                    key = key.substring(2);
                }
                getDatabase().updateMagazineState(key, 0, isOri);
            }

            if (!runningTasks.isEmpty()) {
                Iterator runningIterator = runningTasks.values().iterator();
                while (runningIterator.hasNext()) {
                    DownloadTask next = (DownloadTask) runningIterator
                            .next();
                    next.cancel();
                    next.setListener(null);
                }
                runningTasks.clear();
            }
        }
    }

    /**
     * Only tasks still in taskQueue can be resumed, and an unknown key does nothing. If startTask
     * refuses the task, it waits, now resumable, for scheduleNext.
     */
    public final void resumeTask(String key) {
        DownloadTask downloadTask = findTask(key);
        if (downloadTask != null) {
            downloadTask.setResumable(true);
            startTask(downloadTask);
        }
    }

    /**
     * Queues the task and tries to start it at once; if it is refused, it waits in the queue.
     */
    public final synchronized void submit(DownloadTask downloadTask) {
        taskQueue.add(downloadTask);
        startTask(downloadTask);
    }
}
