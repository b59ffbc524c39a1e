/*
 * Background loader for an offline index by key. It first reads the index from the data
 * repository, and if none exists it unpacks the key's archive into its directory and reads again,
 * with a second unpack-and-read if that also fails. PageLoader.sendOp is called on the archive
 * path before each unpack and once more after. The callback hears about start, result and
 * cancellation on the UI thread.
 */
package com.bratevel.common.reader.loader;

import android.os.AsyncTask;

import com.bratevel.common.account.DataRepository;
import com.bratevel.common.bean.SubjectInfo;
import com.bratevel.common.file.ZipUtil;
import com.bratevel.common.log.LogUtil;
import com.bratevel.common.util.AppUtils;

final class PageLoadTask extends AsyncTask
{
    final PageLoader owner;
    
    final PageLoadCallback callback;
    
    final DataRepository dataSource;
    
    final String key;
    
    PageLoadTask(PageLoader owner, PageLoadCallback callback, DataRepository dataSource, String key)
    {
        super();
        this.owner = owner;
        this.callback = callback;
        this.dataSource = dataSource;
        this.key = key;
    }
    
    @Override
    protected final Object doInBackground(final Object[] params)
    {
        // Unpacking happens only when the repository has no index for this key.
        SubjectInfo result = dataSource.getOfflineIndex(key);
        if (result == null)
        {
            String filepath = AppUtils.getArticlePath(key);
            PageLoader.sendOp(filepath);
            String destinPath = AppUtils.getUnarticleDir(key);
            LogUtil.error("msg",
                "flag..." + ZipUtil.unzipArchive(filepath, destinPath, key));
            // The repository is read again after the unpack, and a second attempt follows only if
            // it is still null.
            result = dataSource.getOfflineIndex(key);
            if (result == null)
            {
                PageLoader.sendOp(filepath);
                LogUtil.error("msg", "flag..." + ZipUtil.unzipArchive(filepath, destinPath, key));
                result = dataSource.getOfflineIndex(key);
            }
            // Runs whether or not the retries produced a result.
            PageLoader.sendOp(filepath);
        }
        return result;
    }

	@Override
	protected final void onPostExecute(final Object result) {
		final SubjectInfo temp = (SubjectInfo) result;
		super.onPostExecute(temp);
		if (isCancelled()) {
			if (null != callback) {
				callback.onLoadCancel();
			}
		} else if (null != callback) {
			// The result can be null when no index was found after both unpack attempts.
			callback.onLoadResult(temp);
		}
	}
    
    @Override
    protected final void onPreExecute()
    {
        super.onPreExecute();
        if (null != callback)
        {
            callback.onLoadStart();
        }
    }
}
