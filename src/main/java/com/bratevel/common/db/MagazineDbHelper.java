/*
 * Defines the schema of the magazine database file. When the stored version is 0, the base helper
 * calls onCreate inside a transaction, which creates the magazine table keyed by fileId and the
 * folder table with autoincrement ids, and the helper then stamps version 1.
 */
package com.bratevel.common.db;

import android.database.sqlite.SQLiteDatabase;

public final class MagazineDbHelper extends DatabaseHelper {
	
	/**
	 * 用户杂志表
	 */
	private static final String MAGAZINE_TABLE_CREATE = 
		"CREATE TABLE user_mag_table (thumbnailURL TEXT(100),fileId TEXT(20)  PRIMARY KEY,attribution TEXT(100),createDate TEXT(100),encryptType integer," +
				"icon_yd TEXT(100),path TEXT(100),protectKey TEXT(100),protectType integer,state integer,superId TEXT(20),title TEXT(100),issue TEXT(100)," +
				"type TEXT(100),url TEXT(100),fileSize float,folderId integer," +
				"fileType integer,readProgress integer, readtime TEXT(100), twRead integer default '0', " +
				"file_tuwen TEXT(100), filesize_tuwen float, xtype_tuwen TEXT(100)," +
				"state_tuwen integer,readProgress_tuwen integer" +
				")";
	
	 /** 杂志文件夹 */
	private static final String MAGAZINE_FOLDER_TABLE_CREATE = 
		"CREATE TABLE user_folder_table (_id INTEGER  PRIMARY KEY AUTOINCREMENT," +
				"content TEXT(1000) ,name TEXT(100),createDate Date ,parentId integer)";

    /**
     * The file is resolved under AppUtils.getAppDir(), with no cursor factory and a fixed version
     * of 1.
     */
    public MagazineDbHelper() {
        super("bratevel_youyue_db_mobile");
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        // If either statement fails, the transaction rolls back before the version is set, so
        // creation runs again on the next open.
        db.execSQL(MAGAZINE_TABLE_CREATE);
        db.execSQL(MAGAZINE_FOLDER_TABLE_CREATE);
    }


}
