/*
 * Queries the device's external image store on a worker thread, newest first, and groups the
 * images by parent folder name for the picture picker. The result starts with a group titled for
 * all images, holding every non-GIF image in query order, followed by one group per folder in the
 * HashMap's iteration order. A progress dialog is shown before the query and cancelled before the
 * groups, or null when nothing was found or the query threw, are passed to onGroupsLoaded.
 */
package com.bratevel.media.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.bratevel.media.bean.ImageDataSubBean;
import com.bratevel.media.bean.ImageGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class ImageFolderLoadTask extends AsyncTask {
	
	ProgressDialog progressDialog;
	Context context;
	final GalleryPicFragment fragment;
	
	public ImageFolderLoadTask(GalleryPicFragment fragment, Context context) {
		this.fragment = fragment;
		this.context = context;
	}
	
	private List loadImageFolders() {
		List result;
		Cursor cursor = null;
		
		try {
			// A null projection returns all columns; the loop reads column 0 as the id and column
			// 1 as the file path.
			cursor = fragment.activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, "date_modified DESC");
			
			if (cursor == null || cursor.getCount() == 0) result = null;
			else {
				result = new ArrayList();
				Map map = new HashMap();
				List allList = new ArrayList();
				
				while (cursor.moveToNext()) {
					ImageDataSubBean childBean = new ImageDataSubBean();
					childBean.id = cursor.getLong(0);
					childBean.path = cursor.getString(1);
					// GIF paths are skipped before grouping, so they appear in no group, including
					// the all-images one.
					if (childBean.path.endsWith(".gif")) continue;
					
					// Group images by the name of their parent folder
					String folderName = (new File(childBean.path)).getParentFile().getName();
					
					// The key is only the last folder name, so /a/Camera/x.jpg and /b/Camera/y.jpg
					// both land in one group titled Camera.
					if (map.containsKey(folderName)) ((ImageGroup) map.get(folderName)).items.add(childBean);
					else {
						ImageGroup bean = new ImageGroup();
						bean.items.add(childBean);
						map.put(folderName, bean);
						bean.title = folderName;
					}
					
					allList.add(childBean);
				}
				
				// Closed once fully read; the finally block then sees isClosed and does nothing.
				if (!cursor.isClosed()) cursor.close();
				ImageGroup allBean = new ImageGroup();
				allBean.items = allList;
				allBean.title = "全部图片";
				result.add(allBean);
				Iterator it = map.keySet().iterator();
				
				while (it.hasNext()) {
					String title = (String) it.next();
					result.add(map.get(title));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		} finally {
			if (cursor != null && !cursor.isClosed()) cursor.close();
		}
		
		return result;
	}
	
	@Override
	protected final Object doInBackground(Object[] args) {
		return loadImageFolders();
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		List imageFolders = (List) result;
		super.onPostExecute(imageFolders);
		progressDialog.cancel();
		GalleryPicFragment.onGroupsLoaded(fragment, imageFolders);
	}
	
	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		progressDialog = new ProgressDialog(context);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}
}
