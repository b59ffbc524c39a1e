/*
 * Runs app start-up work from a context: it sets the image directory, seeds favorite tags and
 * magazines from the bundled tag.json and mag.json assets on a fresh install, resets stored
 * magazine states, and then hands the re-queuing of downloads to InitTask on the TaskExecutor.
 * InitTask reads the context field, so the constructor must set it before initialize runs.
 */
package com.bratevel.common.account;

import android.content.Context;

import com.bratevel.common.app.MyApplication;
import com.bratevel.common.bean.NoticeBean;
import com.bratevel.common.db.UserMagazineDao;
import com.bratevel.common.file.FileUtils;
import com.bratevel.common.file.ResultParser;
import com.bratevel.common.task.TaskExecutor;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.image.ImageLoaderUtil;

public final class AppInitializer {
	/**
	 * Package-private because InitTask reads it to build download tasks.
	 */
	Context context;

	public AppInitializer(Context context) {
		this.context = context;
	}

	/**
	 * init 操作
	 */
	public final void initialize() {
		new MyApplication();
		ImageLoaderUtil.setImagePath(context, AppUtils.getImageDir());
		// The flag is cleared before seeding, so the seeding is tried only once. A null parse
		// result just skips that save.
		if(AppPrefs.isInstallNew(context)){
			AppPrefs.clearInstallNew(context);
			DataRepository dataRepo = DataRepository.getInstance(context);
			NoticeBean bean=ResultParser.parseCategoryResult(FileUtils.readAsset(context, "tag.json"));
			if(bean != null) {
				
				dataRepo.saveFavoriteInfo(bean);
			}
			NoticeBean bean2=ResultParser.parseCategoryResult(FileUtils.readAsset(context, "mag.json"));
			if(bean2 != null) {
				dataRepo.saveFavoriteMagazine(bean2);
			}

		}
		UserMagazineDao magazineDao = UserMagazineDao.getInstance();
		// Called with true and then with false, so both kinds the flag selects are reset before
		// InitTask reads the visible magazines.
		magazineDao.resetMagazineStates(true);
		magazineDao.resetMagazineStates(false);	
		TaskExecutor.execute(new InitTask(this));
		
	}

	
	
}
