/*
 * Starts page loads so that a new load always replaces the previous task, cancelled with
 * interruption. It also exposes sendOp as a static helper used by PageLoadTask.
 */
package com.bratevel.common.reader.loader;

import android.os.AsyncTask;

import com.android.dooland.AndroidCode;
import com.bratevel.common.account.DataRepository;

public final class PageLoader
{
    private AsyncTask task;
    
    public final void load(final PageLoadCallback callback, final DataRepository dataSource, final String key)
    {
        if (task != null)
        {
            // The earlier task is cancelled first, so only the newest load keeps running.
            task.cancel(true);
        }
        task = null;
        task = new PageLoadTask(this, callback, dataSource, key);
        task.execute();
    }
    
    public static void sendOp(String path)
    {
        AndroidCode andcode = AndroidCode.getInstance();
        // Passes the path and the result of gs() to op on the AndroidCode singleton.
        andcode.op(path, andcode.gs());
    }
}
