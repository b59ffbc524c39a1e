/*
 * Stores and reads magazine rows in user_mag_table through one shared MagazineDbHelper, mapping
 * each row to and from a BookmarkBean. Every method gets its database from the helper, which
 * reuses the cached open handle, and no method closes it. Each read walks its cursor, fills one
 * bean per row with a fixed column-to-field mapping, and then closes the cursor. Writes key rows
 * by fileId, which the beans carry in their title field, so insert, update and read must keep the
 * same mapping. Each row has a plain set and a _tuwen set of file, state and progress columns, and
 * the isTuwen flag picks between them.
 */
package com.bratevel.common.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.bratevel.common.bean.BookmarkBean;
import com.bratevel.common.bean.MapBean;
import com.bratevel.common.log.LogUtil;
import com.bratevel.common.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class UserMagazineDao {

	/**
	 * Created on the first getInstance call and shared by every later caller.
	 */
	private static UserMagazineDao instance;
	private MagazineDbHelper dbHelper;
	
	/**
	 * Opening writable once makes onCreate and the version stamp run up front; the handle is then
	 * closed, and the first later call reopens it and leaves it cached in the helper.
	 */
	private UserMagazineDao() {
		dbHelper = new MagazineDbHelper();
		dbHelper.getWritableDatabase();
		dbHelper.close();
	}
	
	/**
	 * 获取实例
	 * @return
	 */
	public static UserMagazineDao getInstance(){
		if (instance == null) {
			instance = new UserMagazineDao();
		}
		return instance;
	}
	
	/**
     * 根据名称模糊查询
     * 
     * @param name
     * @return
     */
	public List searchMagazines(final String name) {
		LogUtil.error("mg", "size :" + name);
		
		List list = new ArrayList();
		
		final SQLiteDatabase db = dbHelper.getReadableDatabase();
		// The search text is wrapped in % on both sides, so name "abc" binds "%abc%" and matches
		// any title containing abc; % or _ inside name also act as LIKE wildcards, and a null name
		// binds the text "%null%".
		Cursor cursor = db
				.rawQuery("select fileId,thumbnailURL,state,url,path ,title,fileSize , createDate, readProgress ,twRead,issue , file_tuwen, filesize_tuwen, xtype_tuwen ,state_tuwen, readProgress_tuwen , superId,fileType from user_mag_table where title" +
						" like ? order by createDate DESC", new String[] { "%" + name + "%" });
		
		while (cursor.moveToNext()) {
			BookmarkBean bean = new BookmarkBean();
			// Column-to-field mapping shared by the list queries: fileId goes to title,
			// thumbnailURL to cover URL, url to image URL, path to author, and the title column to
			// name.
			bean.setTitle(cursor.getString(0));
			bean.setCoverUrl(cursor.getString(1));
			bean.setState(cursor.getInt(2));
			bean.setImageUrl(cursor.getString(3));
			bean.setAuthor(cursor.getString(4));
			bean.setName(cursor.getString(5));
			
			// fileSize is read into the timestamp field; column 7, createDate, is only used for
			// ordering and is never read, so the index jumps from 6 to 8.
			bean.setTimestamp(cursor.getLong(6));
			bean.setProgress(cursor.getInt(8));
			
			bean.setTwRead(cursor.getInt(9));;
			bean.setHeadline(cursor.getString(10));
			
			bean.setDescription(cursor.getString(11));
			bean.setFileSize(cursor.getLong(12));
			bean.setXtypeTuwen(cursor.getString(13));
			bean.setTwState(cursor.getInt(14));
			
			bean.setReadProgressTuwen(cursor.getInt(15));
			bean.setSuperId(cursor.getString(16));
				
			int fileType = cursor.getInt(17);
			bean.setType(fileType);
			
			// A null or empty path falls back to AppUtils.getMagazinePath of the fileId.
			if (TextUtils.isEmpty(bean.getAuthor())) {
				bean.setAuthor(AppUtils.getMagazinePath(bean.getTitle()));
			}
	        // Only rows with twRead 1 get a summary, built from the fileId by
	        // AppUtils.getArticlePath.
	        if (bean.getTwRead() == 1 ) {
	        	bean.setSummary(AppUtils.getArticlePath(bean.getTitle()));
	        }

			list.add(bean);
			LogUtil.error("mg", "size :" + bean.getName());
		}
		if (cursor != null) {
			try {
				cursor.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return list;
	}
	
	/**
	 * 插入一条数据
	 * 
	 * @param bean
	 */
	public void insertMagazine(BookmarkBean bean) {
		// fileId is the primary key, so inserting an existing fileId makes execSQL throw an
		// SQLException instead of replacing the row.
		final SQLiteDatabase db = dbHelper.getWritableDatabase();
		
		String sql = "insert into user_mag_table(" +
				"fileId," +
				"thumbnailURL," +
				"url," +
				"path," +
				"title, " +
				
				"issue," +
				"createDate," +
				"fileSize," +
				"folderId," +
				"state, " +
				
				"fileType," +
				"twRead," +
				"superId, " +
				
				"file_tuwen, " +
				"filesize_tuwen, " +
				
				"xtype_tuwen, " +
				"state_tuwen, " +
				"readProgress_tuwen" +
				") values (?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?)";
				
		// Each bean field goes back to the column it is read from: title to fileId, author to
		// path, name to title, timestamp to fileSize, description to file_tuwen. readProgress and
		// readtime are not set, so they start as NULL.
		db.execSQL(sql,
				new Object[] { bean.getTitle(), bean.getCoverUrl(), bean.getImageUrl(),
						bean.getAuthor(), bean.getName(),
						
						bean.getHeadline(), bean.getDate(),
						bean.getTimestamp(), bean.getFolderId(), 
						
						bean.getState(), bean.getType(),
						bean.getTwRead(), bean.getSuperId(),
						
						bean.getDescription(), bean.getFileSize(),
						
						bean.getXtypeTuwen(), bean.getTwState(),
						bean.getReadProgressTuwen()});
	}
	
	/**
	 * 更新文件信息
	 * 
     * @param bean
     * @param isTuwen
     */
	public void updateMagazineFile(BookmarkBean bean, boolean isTuwen) {
		final SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		// Only one pair of file columns is written; the other pair keeps its value.
		if (isTuwen) {

			/* 图文文件 */
			values.put("file_tuwen", bean.getDescription());
			values.put("filesize_tuwen", bean.getFileSize());

		} else {

			values.put("url", bean.getImageUrl());
			// The plain file size comes from the bean's timestamp field, matching how the read
			// queries fill it.
			values.put("fileSize", bean.getTimestamp());
		}
		// flag is the number of rows changed, 0 when no row has this fileId; it is only logged.
		int flag = db.update("user_mag_table", values, "fileId=?", new String[] {bean.getTitle()});
		LogUtil.error("mg", "updateOfflineMagSubeanById: " + flag);
	}
	
	/**
	 * 更新状态
	 * @param id
	 * @param state
     * @param isTuwen
     */
	public void updateMagazineState(String id, int state, boolean isTuwen) {
		final SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		
		if (isTuwen) {

			/* 图文文件 */
			values.put("state_tuwen", state);

		} else {

			values.put("state", state);
		}
		int flag = db.update("user_mag_table", values, "fileId=?",
				new String[] { id });
		LogUtil.error("mg", "updateOfflineMagSubeanById: " + flag);
	}
	
	/**
     * 重置状态
     * @param isTuwen
     */
	public void resetMagazineStates(boolean isTuwen){
		final SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		
		if (isTuwen) {
			
			/* 图文文件 */
			values.put("state_tuwen", 0);
			// Rows whose state_tuwen is 1 or 3 go back to 0, and every other value, such as 2, is
			// kept. The values are bound as text but still compare as numbers, because the column
			// has integer affinity.
			int flag = db.update("user_mag_table", values, "state_tuwen=? or state_tuwen=?",
					new String[] { "1", 
							"3" });
			LogUtil.error("msg", "updateOfflineMagSubeanById: " + flag);
			
		}else{
			
			values.put("state", 0);
			int flag = db.update("user_mag_table", values, "state=? or state=?",
					new String[] { "1", 
							"3" });
			LogUtil.error("msg", "updateOfflineMagSubeanById: " + flag);
		}
	}
	
	public List getDownloadedMagazines(){
		List list = new ArrayList();
		
		final SQLiteDatabase db = dbHelper.getReadableDatabase();
		// Matches rows whose state is not 2, or whose twRead is 1 and whose state_tuwen is not 2.
		// A NULL state makes the first test unknown, so such a row can match only through the
		// second.
		Cursor cursor = db
				.rawQuery("select fileId,thumbnailURL,state,url,path ,title,fileSize , createDate, readProgress ,twRead,issue, file_tuwen, filesize_tuwen, xtype_tuwen, state_tuwen, readProgress_tuwen , superId,fileType from user_mag_table where " +
						"state!=? or (" +
						"state_tuwen!=? and twRead=?) order by createDate DESC", new String[] { "2", 
						"2", "1" });
		
		while (cursor.moveToNext()) {
			BookmarkBean bean = new BookmarkBean();
			bean.setTitle(cursor.getString(0));
			bean.setCoverUrl(cursor.getString(1));
			bean.setState(cursor.getInt(2));
			
			bean.setImageUrl(cursor.getString(3));
			bean.setAuthor(cursor.getString(4));
			bean.setName(cursor.getString(5));
			
			bean.setTimestamp(cursor.getLong(6));
			bean.setProgress(cursor.getInt(8));
			
			bean.setTwRead(cursor.getInt(9));;
			bean.setHeadline(cursor.getString(10));
			
			bean.setDescription(cursor.getString(11));
			bean.setFileSize(cursor.getLong(12));
			bean.setXtypeTuwen(cursor.getString(13));
			bean.setTwState(cursor.getInt(14));
			
			bean.setReadProgressTuwen(cursor.getInt(15));
			bean.setSuperId(cursor.getString(16));
			
			int fileType = cursor.getInt(17);
			bean.setType(fileType);
			
			if (TextUtils.isEmpty(bean.getAuthor())) {
				bean.setAuthor(AppUtils.getMagazinePath(bean.getTitle()));
			}
	        if (bean.getTwRead() == 1 ) {
	        	bean.setSummary(AppUtils.getArticlePath(bean.getTitle()));
	        }

			list.add(bean);
		}
		if (cursor != null) {
			try {
				cursor.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return list;
	}
	
	public List getMagazinesBySuperId(final String superId) {

		List list = new ArrayList();
		
		final SQLiteDatabase db = dbHelper.getReadableDatabase();
		// A row matches when it has this superId and state 2, and, when twRead is 1, also
		// state_tuwen 2; twRead values other than 0 or 1 never match. Ordering uses readtime,
		// which none of this class's writes set.
		Cursor cursor = db
				.rawQuery("select fileId,thumbnailURL,state,url,path ,title,fileSize , createDate, readProgress ,twRead " +
						",issue , file_tuwen, filesize_tuwen, xtype_tuwen, state_tuwen, readProgress_tuwen " +
						", superId,fileType from user_mag_table where (superId=? " +
						" and  twRead =0 and state=?) or (superId=? " +
						"and twRead =1 and state =? and state_tuwen=?) order by readtime DESC",
						new String[] { superId, "2", superId, 
							"2", "2" });
		while (cursor.moveToNext()) {
			BookmarkBean bean = new BookmarkBean();
			bean.setTitle(cursor.getString(0));
			bean.setCoverUrl(cursor.getString(1));
			bean.setState(cursor.getInt(2));
			
			bean.setImageUrl(cursor.getString(3));
			bean.setAuthor(cursor.getString(4));
			bean.setName(cursor.getString(5));
			
			bean.setTimestamp(cursor.getLong(6));
			bean.setProgress(cursor.getInt(8));
			
			bean.setTwRead(cursor.getInt(9));;
			bean.setHeadline(cursor.getString(10));
			
			bean.setDescription(cursor.getString(11));
			bean.setFileSize(cursor.getLong(12));
			bean.setXtypeTuwen(cursor.getString(13));
			bean.setTwState(cursor.getInt(14));
			
			bean.setReadProgressTuwen(cursor.getInt(15));
			bean.setSuperId(cursor.getString(16));
			
			int fileType = cursor.getInt(17);
			bean.setType(fileType);
			
			if (TextUtils.isEmpty(bean.getAuthor())) {
				bean.setAuthor(AppUtils.getMagazinePath(bean.getTitle()));
			}
	        if (bean.getTwRead() == 1 ) {
	        	bean.setSummary(AppUtils.getArticlePath(bean.getTitle()));
	        }

			list.add(bean);
		}
		if (cursor != null) {
			try {
				cursor.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	
	/**
	 * 更新阅读进度，只在新进度更大时写入
	 * @param id
	 * @param readProgress
	 * @param isTuwen
	 */
	public void updateReadProgress(String id, int readProgress, boolean isTuwen) {
		final SQLiteDatabase db = dbHelper.getWritableDatabase();
		
		Cursor cursor = null;
		if (isTuwen) {
			cursor = db
					.rawQuery("select  readProgress_tuwen  from user_mag_table " +
							"where fileId=?",
							new String[] { id });
		
		}else{
			cursor = db.rawQuery(
					"select readProgress from user_mag_table " + "where fileId=?", new String[] { id });
		}
		// Stays 0 when no row has this id; a positive progress then leads to an update that
		// changes no rows.
		int _readProgress = 0;
		if (cursor != null && cursor.getCount() != 0) {
			if (cursor.moveToNext()) {
				_readProgress = cursor.getInt(0);
			}
		}
		if (cursor != null) {
			cursor.close();
		}
		// With 40 stored, a call with 35 leaves the row as it is and a call with 60 overwrites it;
		// an equal value is not written either.
		if (readProgress > _readProgress) {
			ContentValues values = new ContentValues();
			if (isTuwen) {
				values.put("readProgress_tuwen", readProgress);
			}
			else {
				values.put("readProgress", readProgress);
			}
			int flag = db.update("user_mag_table", values, "fileId=?", new String[] { id });
			LogUtil.error("mg", "updateReadTime: " + flag);
		}
	}
	
	/**
	 * 根据id获取单一信息
	 * @param id
	 * @return
	 */
	public BookmarkBean getMagazine(String id) {
		// Stays null when no row has this fileId.
		BookmarkBean result = null;
		final SQLiteDatabase db = dbHelper.getReadableDatabase();
		// This query leaves out issue, superId and fileType, so the result has no headline, super
		// id or type, and the _tuwen columns sit at indexes 10 to 14 instead of 11 to 15.
		Cursor cursor = db.rawQuery("select fileId,thumbnailURL,state,url,path ,title,fileSize" +
				" , createDate, readProgress ,twRead ," +
				" file_tuwen, filesize_tuwen, xtype_tuwen ,state_tuwen, readProgress_tuwen " +
				" from user_mag_table where fileId=?", new String[] { id });
		if (cursor.moveToNext()) {
			result = new BookmarkBean();
			result.setTitle(cursor.getString(0));
			result.setCoverUrl(cursor.getString(1));
			result.setState(cursor.getInt(2));
			
			result.setImageUrl(cursor.getString(3));
			result.setAuthor(cursor.getString(4));
			result.setName(cursor.getString(5));
			
			result.setTimestamp(cursor.getLong(6));
			result.setProgress(cursor.getInt(8));
			
			result.setTwRead(cursor.getInt(9));;
			result.setDescription(cursor.getString(10));
			result.setFileSize(cursor.getLong(11));
			
			result.setXtypeTuwen(cursor.getString(12));
			result.setTwState(cursor.getInt(13));
			result.setReadProgressTuwen(cursor.getInt(14));

			if (TextUtils.isEmpty(result.getAuthor())) {
				result.setAuthor(AppUtils.getMagazinePath(result.getTitle()));
			}
	        if (result.getTwRead() == 1 ) {
	        	result.setSummary(AppUtils.getArticlePath(result.getTitle()));
	        }
		}
		if (cursor != null) {
			try {
				cursor.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	/**
	 * 查询全部刊物，按superId分组
	 * 
	 * @return
	 */
	public MapBean loadAllGrouped() {
		MapBean bean = new MapBean();
		List list = new ArrayList();
		final SQLiteDatabase db = dbHelper.getReadableDatabase();
		
		// Every row is read, newest createDate first, so the first row seen for a superId is its
		// newest one.
		Cursor cursor = db
				.rawQuery("select fileId,thumbnailURL,state,url,path ,title,fileSize , createDate, " +
						"readProgress ,twRead ," +
						" superId ,issue , file_tuwen, filesize_tuwen, xtype_tuwen,state_tuwen, readProgress_tuwen" +
						",fileType from user_mag_table order by createDate DESC", null);
		
		// superIdHave counts the complete rows seen for each superId; superMapToBean holds the
		// first such row, which stands for its group in the list.
		Map superIdHave = new HashMap();
		Map superMapToBean = new HashMap();
		while (cursor.moveToNext()) {
			BookmarkBean result = new BookmarkBean();
			result.setTitle(cursor.getString(0));
			result.setCoverUrl(cursor.getString(1));
			result.setState(cursor.getInt(2));
			
			result.setImageUrl(cursor.getString(3));
			result.setAuthor(cursor.getString(4));
			result.setName(cursor.getString(5));
			
			result.setTimestamp(cursor.getLong(6));
			result.setProgress(cursor.getInt(8));
			
			result.setTwRead(cursor.getInt(9));
			result.setSuperId(cursor.getString(10));;
			result.setHeadline(cursor.getString(11));
		    result.setDescription(cursor.getString(12));
		    
			result.setFileSize(cursor.getLong(13));
			result.setXtypeTuwen(cursor.getString(14));
			result.setTwState(cursor.getInt(15));
			
			result.setReadProgressTuwen(cursor.getInt(16));
			
			int fileType = cursor.getInt(17);
			result.setType(fileType);
			
			if (TextUtils.isEmpty(result.getAuthor())) {
				result.setAuthor(AppUtils.getMagazinePath(result.getTitle()));
			}
	        if (result.getTwRead() == 1 ) {
	        	result.setSummary(AppUtils.getArticlePath(result.getTitle()));
	        }
	        // && binds tighter than ||, so a row is complete when state is 2 and either twRead is
	        // 0, or twRead is 1 and state_tuwen is also 2.
	        if (result.getState() == 2 && result.getTwRead() == 0 
	        		|| result.getState() == 2 
	        		&& result.getTwRead() == 1 
	        		&& result.getTwState() == 2) {
	        	if (result.getSuperId() == null) {
	        		result.setCoverPriority(0);
	        		list.add(result);
	        		
				}else {
					BookmarkBean mSameBean = null;
					// The first complete row of a superId joins the list as the group's entry;
					// later rows of that superId stay out of the list and only raise that entry's
					// cover priority to 1. For complete rows A, B, C of superId S in that order,
					// the list gets only A, with priority 1, and S counts 3.
					Integer integer = (Integer) superIdHave.get(result.getSuperId());
					if (integer == null) {
						integer = 0;
						list.add(result);
						
						/* 首次出现的superId，作为组的第一个 */
						result.setCoverPriority(0);
						superMapToBean.put(result.getSuperId(), result);
					}else {
						mSameBean = (BookmarkBean) superMapToBean.get(result.getSuperId());
						mSameBean.setCoverPriority(1);
					}
					integer++;
					superIdHave.put(result.getSuperId(), integer);
				}
			}else {
				// Incomplete rows are always listed on their own and never counted, even when they
				// share a superId with a group.
				result.setCoverPriority(0);
				list.add(result);
			}
		}
		if (cursor != null) {
			try {
				cursor.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// values holds the per-superId counts of complete rows only, and items holds the listed
		// beans.
		bean.values = superIdHave;
		bean.items = list;
		
		return bean;
	
	}
	
	/**
	 * 获取满足显示的数据
	 * @return
	 */
	public List getVisibleMagazines(){
		List list = new ArrayList();
		try {
			final SQLiteDatabase db = dbHelper.getReadableDatabase();
			// Keeps rows whose state is neither 2 nor -1, or whose twRead is 1 and whose
			// state_tuwen is neither 2 nor -1. The column order matches loadAllGrouped, with
			// superId at 10 and issue at 11.
			Cursor cursor = db
					.rawQuery("select fileId,thumbnailURL,state,url,path ,title,fileSize , createDate, readProgress ,twRead " +
							", superId ,issue , file_tuwen, filesize_tuwen, xtype_tuwen,state_tuwen, readProgress_tuwen" +
							",fileType from user_mag_table " +
							"where (" +
							"state!=? and state!=?) or (" +
							"state_tuwen!=? and state_tuwen!=? and twRead=?) order by createDate DESC", 
							new String[] { "2", "-1", 
									"2", "-1", 
									"1" });
			
			while (cursor.moveToNext()) {
				BookmarkBean result = new BookmarkBean();
				result.setTitle(cursor.getString(0));
				result.setCoverUrl(cursor.getString(1));
				result.setState(cursor.getInt(2));
				
				result.setImageUrl(cursor.getString(3));
				result.setAuthor(cursor.getString(4));
				result.setName(cursor.getString(5));
				
				result.setTimestamp(cursor.getLong(6));
				result.setProgress(cursor.getInt(8));
				
				result.setTwRead(cursor.getInt(9));
				result.setSuperId(cursor.getString(10));;
				result.setHeadline(cursor.getString(11));
			    result.setDescription(cursor.getString(12));
			    
				result.setFileSize(cursor.getLong(13));
				result.setXtypeTuwen(cursor.getString(14));
				result.setTwState(cursor.getInt(15));
				
				result.setReadProgressTuwen(cursor.getInt(16));
				
				int fileType = cursor.getInt(17);
				result.setType(fileType);
				
				if (TextUtils.isEmpty(result.getAuthor())) {
					result.setAuthor(AppUtils.getMagazinePath(result.getTitle()));
				}
		        if (result.getTwRead() == 1 ) {
		        	result.setSummary(AppUtils.getArticlePath(result.getTitle()));
		        }
		        
		        list.add(result);
			}
			
			if (cursor != null) {
				cursor.close();
			}
		}catch (Exception e) {
			// Any Exception is printed and any Error is ignored; either way the list built up to
			// the failure is returned, and it may be empty.
			e.printStackTrace();
		}catch (Error e) {
			
		}
		
		return list;
	}
	
	/**
	 * 删除数据
	 * 
	 * @param fileId
	 */
	public void deleteMagazine(final String fileId) {
		final SQLiteDatabase db = dbHelper.getWritableDatabase();
		// flag is the number of deleted rows, 0 for an unknown fileId.
		int flag = db.delete("user_mag_table", "fileId=?",
				new String[] { fileId });
		LogUtil.error("mg", "delete...flag:" + flag);
	}


}
