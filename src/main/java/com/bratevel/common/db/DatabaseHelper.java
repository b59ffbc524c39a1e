package com.bratevel.common.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.bratevel.common.log.LogUtil;
import com.bratevel.common.util.AppUtils;

import java.io.File;

/**
 * 数据库操作帮助类。
 *
 */
public abstract class DatabaseHelper {
	
    private final String name;
    private final SQLiteDatabase.CursorFactory factory;
    private final int version;

    private SQLiteDatabase database = null;
    private boolean initializing = false;

    /**
     * new一个数据库帮助类对象
     */
    public DatabaseHelper(String name) {
		this.name = name;
		this.factory = null;
		this.version = 1;
	}

    public abstract void onCreate(SQLiteDatabase db);
    
    
    /**
	 * 确保数据库目录存在，返回数据库文件
	 * 
	 * @param name
	 *            数据库文件名
	 * @return dataFile
	 */
	private static File resolveDbFile(String name) {

		String dataStr = AppUtils.getAppDir() + File.separator + name;

		AppUtils.ensureParentDirExists(dataStr);
		LogUtil.error("msg", "new File()...." + dataStr);

		return new File(dataStr);
	}

    /**
     * Opens the database for reading and writing. On first creation
     * {@link #onCreate} is called. The opened database is cached until
     * {@link #close} is called.
     *
     * @throws SQLiteException if the database cannot be opened for writing
     * @return a read/write database object
     */
	public synchronized SQLiteDatabase getWritableDatabase() {
        if (this.database != null && this.database.isOpen() 
        		&& !this.database.isReadOnly()) {
        	return this.database;  // The database is already open for business
        }

        // Set while opening, so a call back in from onCreate fails at once instead of opening a
        // second connection.
        if (this.initializing) {
            throw new IllegalStateException("getWritableDatabase called recursively");
        }

        boolean success = false;
        SQLiteDatabase db = null;
        try {
            this.initializing = true;
            if (this.name == null) {
                // A null name gives an in-memory database that is lost on close.
                db = SQLiteDatabase.create(null);
            } else {
            	File path = resolveDbFile(name);
                db = SQLiteDatabase.openOrCreateDatabase(path.getPath(), this.factory);
            }
            int version = db.getVersion();
            // Version 0 means a fresh file, which gets onCreate. Any other version is only stamped
            // as 1, with no schema change. onCreate and setVersion commit together, so a failed
            // create leaves version 0 and is retried on the next open.
            if (version != this.version) {
            	db.beginTransaction();
                try {
                    if (version == 0) {
                        onCreate(db);
                    }
                    db.setVersion(this.version);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }
            success = true;
            return db;
        } finally {
            this.initializing = false;
            // On success, any previously cached connection is closed and replaced. On failure, the
            // half-opened connection is closed and the cache is kept.
            if (success) {
                if (this.database != null) {
                    try {
                        this.database.close();
                    } catch (Exception e) {
                    }
                }
                this.database = db;
            } else {
                if (db != null) {
                    db.close();
                }
            }
        }
    }

    /**
     * Returns the cached database if it is open, otherwise tries
     * {@link #getWritableDatabase}; if that fails, opens the database file
     * directly, which must already be at the current version.
     *
     * @throws SQLiteException if the database cannot be opened
     * @return a database object valid until {@link #close} is called
     */
    public synchronized SQLiteDatabase getReadableDatabase() {
        if (this.database != null && this.database.isOpen()) {
            return this.database;  // The database is already open for business
        }

        if (this.initializing) {
            throw new IllegalStateException("getReadableDatabase called recursively");
        }

        try {
            return getWritableDatabase();
        } catch (SQLiteException e) {
            // An in-memory database has no file to fall back to, so the error is rethrown.
            if (this.name == null) {
                throw e;  // Can't open a temp database read-only!
            }
        }

        SQLiteDatabase db = null;
        try {
            this.initializing = true;
            File path = resolveDbFile(name);
            db = SQLiteDatabase.openDatabase(path.getPath(), this.factory,
                                             SQLiteDatabase.OPEN_READONLY);
            // This fallback path cannot run onCreate, so the file must already be at version 1. If
            // it is not, the finally block closes it.
            if (db.getVersion() != this.version) {
                throw new SQLiteException("Can't upgrade read-only database from version " +
                        db.getVersion() + " to " + this.version + ": " + path);
            }
            this.database = db;
            return this.database;
        } finally {
            this.initializing = false;
            if (db != null && db != this.database) {
                db.close();
            }
        }
    }

    /**
     * Close any open database object.
     */
    public synchronized void close() {
        // Closing from inside onCreate would drop the connection being built, so it throws
        // instead. After a close, the next get call reopens the file.
        if (this.initializing) throw new IllegalStateException("Closed during initialization");

        if (this.database != null && this.database.isOpen()) {
        	this.database.close();
        	this.database = null;
        }
    }
    
    
}
