/*
 * Serves insert, query, update and delete on the app's SQLite tables through Android's
 * ContentProvider interface, and maps each uri to a table name with DatabaseControl.FilterTable.
 * onCreate must run first, because it builds the static DatabaseHelper that every other method
 * uses to open the database. The helper creates each table in DatabaseControl.AllTable when the
 * database is first opened and rebuilds them all on upgrade. queryByLimit and the batch SQL method
 * are not part of that interface, so callers need the provider object itself.
 */
package com.app.smt.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.util.Log;

import com.app.smt.control.DatabaseControl;

import java.util.List;

public class RecorderContentProvider extends ContentProvider {

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {

		// Returns the number of rows removed; a null selection removes every row.
		SQLiteDatabase mSQLiteDatabase = DatabaseHelper.getWritableDatabase();

		String tableName = DatabaseControl.FilterTable(uri).sTableName;
		int count = mSQLiteDatabase.delete(tableName, selection,
				selectionArgs);
		
		// The helper keeps the database open for every caller; no call closes it.
		return count;
	}

	@Override
	public String getType(Uri uri) {
		// No MIME type is reported for any uri.
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {

		SQLiteDatabase mSQLiteDatabase = DatabaseHelper.getWritableDatabase();

		String tableName = DatabaseControl.FilterTable(uri).sTableName;
		// insert gives -1 on failure, which falls through to the null return; a new row 7 on
		// OBD_URL.ORDERURL returns that uri ending in /7.
		long rowID = mSQLiteDatabase.insert(tableName, null, values);

		if (rowID > 0) {
			Uri _uri = ContentUris.withAppendedId(uri, rowID);
			return _uri;
		}
		return null;
	}
		
	//插入或更新多条数据
	public void inertOrUpdateDateBatch(List<String> sqlList) {
		// Runs the SQL strings in list order inside one transaction; an empty list commits with no
		// change.
		SQLiteDatabase db = DatabaseHelper.getWritableDatabase();
		// On any exception the transaction ends without being marked successful, so none of the
		// statements persist, and the exception goes on to the caller.
		db.beginTransaction();
		try {
			for (String sql : sqlList) {
				db.execSQL(sql);
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			db.endTransaction();
		}
	}

	public static class DatabaseHelper extends SQLiteOpenHelper {
		public static final String DATABASE_NAME = "OBD_DB.db";
		/**
		 * Raising this value makes the next open run onUpgrade, which discards all table data.
		 */
		public static int DATABASE_VERSION = 2;
		

		public DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		/* 创建所有数据表 */
		public void onCreate(SQLiteDatabase db) {
			Log.e("Create Database", "Createataetaetaeteataetaetaet");
			for (int i = 0; i < DatabaseControl.AllTable.length; i++) {
				Log.e("Create Database", "Createataetaetaeteataetaetaet");
				db.execSQL(DatabaseControl
						.getCreateTableString(DatabaseControl.AllTable[i]));
				
			}
		}

		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			/* 有新数据库版本时，删除原有的数据表， 重建 */
			Log.e("Create Database", "onUpgrade");
			// All tables are dropped before any is recreated, whatever oldVersion and newVersion
			// are.
			for (int i = 0; i < DatabaseControl.AllTable.length; i++) {
				String sql = "drop table if exists "
						+ DatabaseControl.AllTable[i].sTableName;
				db.execSQL(sql);
			}
			for (int i = 0; i < DatabaseControl.AllTable.length; i++) {
				db.execSQL(DatabaseControl
						.getCreateTableString(DatabaseControl.AllTable[i]));
			}
		}
	}

	/**
	 * Null until onCreate runs; every data method dereferences it.
	 */
	public static DatabaseHelper DatabaseHelper;

	@Override
	public boolean onCreate() {
		Log.e("Create Database","onCreate");
		try {
			// Constructing the helper does not open the database; that happens on the first
			// getReadableDatabase or getWritableDatabase call.
			DatabaseHelper = new DatabaseHelper(getContext());
		} catch (SQLException e) {
			Log.e("Create Database","SQLException");
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		/*
		 * 查询方法
		 */
		SQLiteDatabase db = null;
		
		try {
			// If this throws SQLException, db is still null, so one retry uses
			// getWritableDatabase; a failure there propagates.
			db = DatabaseHelper.getReadableDatabase();
		} catch (SQLException e) {
			e.printStackTrace();
			if (db == null) {
				db = DatabaseHelper.getWritableDatabase(); // 重试一次
			}
		}
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		qb.setTables(DatabaseControl.FilterTable(uri).sTableName);// 过滤表名
		qb.getTables();
		
		Cursor c = qb.query(db, projection, selection, selectionArgs,
				null, null, sortOrder);
		// 让游标加载数据; the database stays open, so the cursor can load later windows too
		c.getCount();
		
		return c;
	}
	
	public Cursor queryByLimit(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder, String limit) {
		/*
		 * 查询方法
		 */
		SQLiteDatabase db = null;
		
		try {
			db = DatabaseHelper.getReadableDatabase();
		} catch (SQLException e) {
			e.printStackTrace();
			if (db == null) {
				db = DatabaseHelper.getWritableDatabase(); // 重试一次
			}
		}
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		qb.setTables(DatabaseControl.FilterTable(uri).sTableName);// 过滤表名
		qb.getTables();
		
		// Works like query plus a LIMIT clause: limit "10" returns at most ten rows, and a null
		// limit returns all rows.
		Cursor c = qb.query(db, projection, selection, selectionArgs,
				null, null, sortOrder, limit);
		// 让游标加载数据; the database stays open, so the cursor can load later windows too
		c.getCount();
		
		return c;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		SQLiteDatabase mSQLiteDatabase = DatabaseHelper.getWritableDatabase();
		String tableName = DatabaseControl.FilterTable(uri).sTableName;
		// Returns the number of rows changed.
		int count = mSQLiteDatabase.update(tableName, values, selection,
				selectionArgs);
		return count;
	}
}
