/*
 * Loads a magazine's offline article index on a background thread, and prepares the local archive
 * and retries when the first read fails. Each call to loadJxArticalList cancels the load kept in
 * the single task field before it starts a new AsyncTask. That task's worker reads the index
 * through DataRepository, and the caller's IHandlerOffineTask is told of the start and the outcome
 * on the UI thread.
 */
package com.bratevel.common.reader.offline;

import android.os.AsyncTask;

import com.android.dooland.AndroidCode;
import com.bratevel.common.bean.SubjectInfo;
import com.bratevel.common.log.LogUtil;
import com.bratevel.common.account.DataRepository;
import com.bratevel.common.file.ZipUtil;
import com.bratevel.common.util.AppUtils;

public class HandlerOfflineTask {
	// 离线加载文章列表的异步任务
	private AsyncTask loadJxArticalBeanListTask = null;

	private void cancelLoadJxArticalBeanListTask() {
		if (loadJxArticalBeanListTask != null) {
			// cancel(true) may interrupt the worker thread; the field is cleared even when no task
			// was set.
			loadJxArticalBeanListTask.cancel(true);
		}
		loadJxArticalBeanListTask = null;
	}

	/**
	 * 解压密文件
	 * 
	 * @param path
	 */
	public void decodeFile(String path) {
		AndroidCode ac = AndroidCode.getInstance();
		ac.op(path, ac.gs());
	}

	/**
	 * 断网状态下的处理任务
	 * 
	 * @param task
	 * @param localBookManager
	 * @param magId
	 */
	public void loadJxArticalList(final IHandlerOffineTask task,
			final DataRepository localBookManager,
			final String magId) {
		cancelLoadJxArticalBeanListTask();
		loadJxArticalBeanListTask = new AsyncTask<Void, Void, SubjectInfo>() {
			@Override
			protected SubjectInfo doInBackground(Void... params) {
				SubjectInfo info = localBookManager.getOfflineIndex(magId);
				if (info == null) {// 本地读取失败时处理文件后重新读取
					String path = AppUtils.getArticlePath(magId);
					decodeFile(path);
					String org = AppUtils.getUnarticleDir(magId);
					int flag = ZipUtil.unzipArchive(path, org, magId);
					// The unzip result is only logged; success is judged by whether the index can
					// be read afterwards.
					LogUtil.debug("msg", "flag..." + flag);
					info = localBookManager.getOfflineIndex(magId);
					// A second decode-and-unzip round runs only if the first still left no index;
					// the last read, possibly null, is returned.
					if (info == null) {
						decodeFile(path);
						flag = ZipUtil.unzipArchive(path, org, magId);
						LogUtil.debug("msg", "flag..." + flag);
						info = localBookManager.getOfflineIndex(magId);
					}
					// decodeFile runs once more on the archive after the rounds, whatever they
					// yielded.
					decodeFile(path);
				}
				return info;
			}

			@Override
			protected void onPostExecute(SubjectInfo result) {
				super.onPostExecute(result);
				if (isCancelled()) {
					if (task != null) {
						task.handlerCancelled();
					}
				} else {
					if (task != null) {
						task.handlerPostExecute(result);
					}
				}
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				if (task != null) {
					task.handlerPreExecute();
				}
			}
		};
		loadJxArticalBeanListTask.execute(new Void[0]);
	}

	public interface IHandlerOffineTask {
		public void handlerPreExecute();

		public void handlerCancelled();

		public void handlerPostExecute(SubjectInfo infor);
	}
}
