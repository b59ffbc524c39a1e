/*
 * Reader screen for a single article whose id comes in the "aid" extra. Without an id it finishes
 * at once; otherwise it places a PushReaderFragment in the container and starts a LoadArticleTask
 * with the id, the "flag" extra and the company user id from AppPrefs. The flag is also copied
 * into the static MyReadLayout.readFlag and is read back by the two static flag helpers. At most
 * one load task is held; finish() cancels it and, if the app is not in the foreground, opens the
 * guide first. A result of RESULT_OK from a child screen replaces the reader's pages with
 * AppState.favoriteList.
 */
package com.bratevel.common.reader;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.bratevel.common.account.ArticleHtmlBuilder;
import com.bratevel.common.account.DataRepository;
import com.bratevel.common.app.MyApplication;
import com.bratevel.common.bean.ArticleBean2;
import com.bratevel.common.bean.ArticleItem;
import com.bratevel.common.reader.fragment.ReaderFragment;
import com.bratevel.common.util.ActivityNavigator;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppState;
import com.bratevel.common.util.LoadingDialog;
import com.bratevel.common.util.StatusBarUtils;
import com.bratevel.common.log.LogUtil;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.newtoreader.view.MyReadLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PushArticleReaderActivity extends FragmentActivity{
	ReaderFragment readerFragment;
	DataRepository dataManager;
	ArticleHtmlBuilder favoriteManager;
	ArticleBean2 article;
	LoadingDialog statHelper;
	Map extras = new HashMap();
	private String articleId=null;  
	private String userId;
	int flag=-1;
	
	/**
	 * The single in-flight article load; cancelLoadTask() stops it and clears the reference so a
	 * new one can replace it.
	 */
	private AsyncTask loadTask = null;

	/**
	 * 将列表项转换为阅读用的文章对象
	 */
	static ArticleBean2 toArticleBean(ArticleItem item) {
		// Builds a fresh ArticleBean2 from the list item's fields; a null item throws at the first
		// field read.
		ArticleBean2 bean = new ArticleBean2();
		bean.id = item.id;
		bean.magazineId = item.magazineId;
		bean.title = item.title;
		bean.summary = item.summary;
		// 缩略图为空时使用封面
		bean.thumbnail = TextUtils.isEmpty(item.thumbnail) ? item.cover : item.thumbnail;
		bean.shareUrl = item.shareUrl;
		bean.magazineName = item.magazineName;
		bean.issueName = item.issueName;
		bean.author = item.author;
		bean.shareUrl = item.shareUrl;
		bean.pubTime = item.pubTime;
		return bean;
	}

	 /**
     * 取消加载数据的任务
     */
    private void cancelLoadTask(){
        if (loadTask != null) {
        	// cancel(true) also interrupts the worker thread if the task is already running.
        	loadTask.cancel(true);
        }
        loadTask = null;
    }
	   private ReaderFragment getReaderFragment(){
	       	// Created lazily once, so onCreate and onActivityResult both work on the same fragment
	       	// instance.
	       	if(this.readerFragment==null){
	       		this.readerFragment= new PushReaderFragment(this);
	       	}
	       	return this.readerFragment;
	    }

	static boolean isFlagTwoOrZero(PushArticleReaderActivity activity) {
		// Example: a launch without the "flag" extra reads 0 in onCreate, so this returns true.
		return activity.flag == 2 || activity.flag == 0;
	}

	static boolean isFlagNotTwo(PushArticleReaderActivity activity) {
		// Example: flag 0 or -1 gives true; only flag 2 gives false.
		return activity.flag != 2;
	}
    
    @Override
    public void finish() {
      LogUtil.error("msg", "MyApplication.isStartApp:"+MyApplication.foreground);
        if(!MyApplication.isForeground()){
        	ActivityNavigator.openGuide(this);
        }
       // Cancelled before super.finish() so a pending load is stopped as the screen closes.
       this.cancelLoadTask();
        super.finish();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtil.error("mg", "resultCode "+requestCode+data);
		// -1 is the value of Activity.RESULT_OK.
		if(resultCode==-1){
			List favlist=AppState.favoriteList;
			if(favlist!=null){
				getReaderFragment().setPageList(favlist);
			}
			// Cleared after use so a later result does not reuse a stale list.
			AppState.favoriteList=null;
		}
}
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	 StatusBarUtils.setTranslucentStatusBarKitKat(this);
         this.articleId = getIntent().getStringExtra("aid");
    	 // Missing extra gives 0, which overwrites the field's initial -1.
    	 this.flag = getIntent().getIntExtra("flag", 0);
    	 userId = AppPrefs.getCompanyEId(getApplicationContext());
    	 // An empty or missing id finishes right away; no layout, fragment or task is created.
    	 if (TextUtils.isEmpty(this.articleId)) {
             finish();
         } else {
        	 // Static, so it is visible to every MyReadLayout; it is set before the layout is
        	 // inflated.
        	 MyReadLayout.readFlag=flag;
        	 this.setContentView(R.layout.activity_second_fragment_manager_push);
        	 this.dataManager = DataRepository.getInstance(getApplicationContext());
             this.favoriteManager = new ArticleHtmlBuilder(getApplicationContext());
             ReaderFragment reader = this.getReaderFragment();
             FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
             transaction.replace(R.id.main_content_layout, reader);
             transaction.commitAllowingStateLoss();
             statHelper = new LoadingDialog(this); 
             // Drops any earlier task so only this one can deliver results.
             cancelLoadTask();
             loadTask = new LoadArticleTask(this, articleId,flag,userId);
             loadTask.execute(new Void[0]);
         }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			return true;
			default:
				   return super.onKeyDown(keyCode, event);
		}
    }
}
