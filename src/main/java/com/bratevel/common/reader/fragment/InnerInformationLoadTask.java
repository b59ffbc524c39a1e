/*
 * Loads one page of articles for InnerInformationFragment on a background thread and merges it
 * into the fragment's list state on the main thread. doInBackground picks the loader call from
 * loadType, keyword and logTag, and reads the fragment's cursor and recordMap. onPostExecute then
 * updates currentData, cursor, recordMap and the list view's loading and no-more state. loadType 1
 * appends the next page, and loadType 0 places newer items in front. Cancelled runs pass through
 * the same onPostExecute and only stop loading.
 */
package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.bratevel.common.bean.ArticleBean;
import com.bratevel.common.log.LogUtil;
import com.bratevel.common.popup.ErrorTipDialog;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.util.DeviceUtil;

import java.util.List;

final class InnerInformationLoadTask extends AsyncTask<Void, Void, ArticleBean>{

	final InnerInformationFragment fragment;
	final int loadType;
	final String keyword;
	final String logTag;
	final boolean refresh;
	final List filters;
	final long startTime;
	final long endTime;

	InnerInformationLoadTask(InnerInformationFragment fragment, int loadType, String keyword, String logTag, boolean refresh, List filters, long startTime, long endTime) {
		this.fragment = fragment;
		this.loadType = loadType;
		this.keyword = keyword;
		this.logTag = logTag;
		this.refresh = refresh;
		this.filters = filters;
		this.startTime = startTime;
		this.endTime = endTime;
	}

	@Override
	protected final ArticleBean doInBackground(Void[] params)
	{
		// With no loader the task yields null, which onPostExecute treats as a failed load.
		if (fragment.loader == null)
			return null;
		// A keyword search happens only when loadType is not 0 and keyword is non-empty. Otherwise
		// the list is loaded, by tag when logTag is set.
		if ((loadType == 0) || (TextUtils.isEmpty(keyword)))
		{
			if (TextUtils.isEmpty(logTag))
				return fragment.loader.loadList(refresh, filters, fragment.cursor, fragment.recordMap, startTime, endTime);
			return fragment.loader.loadListByTag(refresh, logTag, fragment.cursor, fragment.recordMap, startTime, endTime);
		}
		return fragment.loader.loadByKeyword(keyword, logTag, filters, startTime, endTime);
	}

	@Override
	protected final void onPostExecute(ArticleBean result)
	{
		super.onPostExecute(result);
		// A cancelled task only ends loading. A null result or an empty nextPage marks the list as
		// having no more pages.
		if (isCancelled()) {
			if (fragment.listView != null)
			{
				fragment.listView.stopLoading();
				fragment.listView.setNoMore(result != null ? TextUtils.isEmpty(result.nextPage) : true);
			}
		}
		else if (fragment.listView != null) {
			switch (loadType)
			{
			default:
				break;
			case 1:
				// The page is appended to currentData, so currentData must be non-null here. A
				// null result or a null item list ends paging.
				if (result != null && result.items != null) {
					fragment.showArticles(result,fragment.currentData, loadType);
					fragment.currentData.pageInfo = result.pageInfo;
					fragment.currentData.nextPage = result.nextPage;
					fragment.currentData.items.addAll(result.items);
					fragment.currentData.extraItems.addAll(result.extraItems);
					fragment.listView.setNoMore(result != null ? TextUtils.isEmpty(result.nextPage) : true);
				}else{
					fragment.listView.setNoMore(true);
				}
				break;
			case 0:
				// Only a refresh that returned a result replaces the fragment's cursor.
				if ((refresh) && (result != null))
					fragment.cursor = result.cursor;
				if (result == null && (loadType == 0) && (!AppUtils.isNetworkConnected(fragment.context)) && (!refresh))
					AppUtils.showToast(fragment.context, "当前无可用网络");
				boolean showCount;
				// Handles new items arriving while a cursor is held. The held items go after the
				// new ones, so 5 new items plus 10 held items give 15, with the new 5 first. The
				// later else branch then makes this merged result currentData and clears cursor.
				if ( (result != null) && (result.items != null) && (result.items.size() > 0) && (!refresh) && (fragment.cursor != null) ){
					if((fragment.currentData!=null) && (fragment.currentData.items != null)){
						result.items.addAll(fragment.currentData.items);
						result.extraItems.addAll(fragment.currentData.extraItems);
					}
					fragment.showArticles(result,null, loadType);
					showCount=false;
				}else {
					if ( (result != null) || (fragment.currentData==null) ){
						if ((result!=null) && (result.items != null) && (result.items.size() > 0) ){
							fragment.showArticles(result,fragment.currentData,loadType);
						}
					}
					showCount=true;
				}

				// showCount stays true only through the code-1 or otherwise non-null-items path
				// here. That guarantees showNewCount never reads items from a null result.
				if( (fragment.currentData!=null) && ((refresh || fragment.cursor==null)) ){
					//新数据插入到已有列表前面
					if ((result!=null) && (result.code ==1) && (!refresh) ){
						fragment.currentData.items.addAll(0,result.items);
						fragment.currentData.extraItems.addAll(0,result.extraItems);
						fragment.currentData.nextPage=result.nextPage;
						fragment.currentData.cursor=result.cursor;
						fragment.currentData.updateInfo= result.updateInfo;
					}else if( (result==null) ||(result.items == null) ){
						showCount=false;
					}
				}else{
					if( (result != null) && (result.items != null) && (result.items.size() > 0) ){
						fragment.currentData=result;
					}
					if ((result!=null)&&(!refresh)){
						fragment.cursor=null;
						fragment.recordMap = result.recordMap;
					}
					LogUtil.error("msg",logTag+"-->recordMapsize :"+fragment.recordMap.size());
					showCount=false;
				}
				// Only non-refresh loads stop the loading view, and they stamp lastRefreshTime
				// only when a result arrived.
				if (!refresh) {
					if(showCount)
						fragment.showNewCount(result.items.size());
					fragment.listView.stopLoading();
					if (result != null)
						fragment.lastRefreshTime = System.currentTimeMillis();
				}
				boolean isNoMore = result == null ?true :TextUtils.isEmpty(result.nextPage);
				fragment.listView.setNoMore(isNoMore);
				if (fragment.tipPending)
					fragment.showTip();
				// When the error tip dialog handles the result's message and code, the method
				// returns early and skips updateViews.
				if (result != null && fragment.tipAnchor!=null && new ErrorTipDialog(fragment.context).showErrorTip(result.message,result.code))
					return;
				// A failed load on a device with no readable device id shows the load-failed
				// dialog.
				if (result == null && (DeviceUtil.getDeviceId(fragment.context))==null ){
					new LoadFailedDialog(this, fragment.context).showTip("加载失败，无法获取到手机机器码", "确定", true);
				}
				break;
			}
			// This runs for every loadType, including unknown ones that fall through to default.
			fragment.updateViews();
		}
	}

	@Override
	protected final void onCancelled(ArticleBean result)
	{
		// The cancelled result is routed through onPostExecute, where isCancelled() selects the
		// stop-loading branch.
		onPostExecute(result);
	}

	@Override
	protected final void onPreExecute()
	{
		super.onPreExecute();
	}
}
