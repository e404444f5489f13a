/*
 * Gives one table, named by the URI string passed in, insert, query, update and delete operations
 * that convert data through DatabaseControl. Calls go directly to a RecorderContentProvider object
 * it creates itself, not through a ContentResolver. The list-returning queries read every row into
 * TableMode objects and close the cursor before returning.
 */
package com.app.smt.control;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.app.smt.db.RecorderContentProvider;
import com.app.smt.mode.ObdBleDataMode;
import com.app.smt.mode.TableMode;

import java.util.ArrayList;
import java.util.List;

public class DatabaseSQL {
	Uri mUri;
	RecorderContentProvider mContentResolver;

	public DatabaseSQL(String uriString, Context mContext) {
		mUri = Uri.parse(uriString);
		mContentResolver = new RecorderContentProvider();
	}

	/*
	 * 数据库接口
	 */
	public long insert(TableMode mTableMode) {
		// The row id is parsed from the last path segment of the URI the provider returns.
		return ContentUris.parseId(mContentResolver.insert(mUri,
				DatabaseControl.TableModeToContentValues(mTableMode, mUri)));
	}
	
	public long insert(ObdBleDataMode mObdBleDataMode) {
		return ContentUris.parseId(mContentResolver.insert(mUri,
				DatabaseControl.ObdBleDataModeContentValues(mObdBleDataMode, mUri)));
	}

	public long insert(ContentValues values) {
		return ContentUris.parseId(mContentResolver.insert(mUri, values));
	}

	public Cursor queryCursor(java.lang.String[] projection,
			java.lang.String selection, java.lang.String[] selectionArgs,
			java.lang.String sortOrder) {
		// Returns the cursor still open; the caller must close it.
		return mContentResolver.query(mUri, projection, selection,
				selectionArgs, sortOrder);
	}

	public ArrayList<TableMode> rawquery(java.lang.String sqlstring,
			java.lang.String[] selectionArgs) {
		// Bypasses the provider and runs the SQL on the helper's database. Each row is still
		// converted with mUri's column list, so the SQL must select every column of that table.
		SQLiteDatabase db = RecorderContentProvider.DatabaseHelper.getWritableDatabase();
		Cursor mCursor = db.rawQuery(sqlstring, selectionArgs);
		// moveToFirst is followed by a loop bounded by the count, so an empty result returns an
		// empty list.
		mCursor.moveToFirst();
		ArrayList<TableMode> listTableMode = new ArrayList<TableMode>();
		int count = mCursor.getCount();
		for (int i = 0; i < count; i++) {
			listTableMode.add(DatabaseControl.ContentValuesToTableMode(
					mCursor, mUri));
			mCursor.moveToNext();
		}
		mCursor.close();
		return listTableMode;
	}

	public ArrayList<TableMode> query(java.lang.String[] projection,
			java.lang.String selection, java.lang.String[] selectionArgs,
			java.lang.String sortOrder) {
		// The projection must include every column of the table, because each row is read back
		// column by column by name.
		Cursor mCursor = mContentResolver.query(mUri, projection, selection,
				selectionArgs, sortOrder);
		mCursor.moveToFirst();
		ArrayList<TableMode> listTableMode = new ArrayList<TableMode>();
		int count = mCursor.getCount();
		for (int i = 0; i < count; i++) {
			listTableMode.add(DatabaseControl.ContentValuesToTableMode(
					mCursor, mUri));
			mCursor.moveToNext();
		}
		mCursor.close();
		return listTableMode;
	}

	public ArrayList<TableMode> queryBylimit(java.lang.String[] projection,
			java.lang.String selection, java.lang.String[] selectionArgs,
			java.lang.String sortOrder, java.lang.String limit) {
		// Works like query, with the limit string handed on to the provider.
		Cursor mCursor = mContentResolver.queryByLimit(mUri, projection,
				selection, selectionArgs, sortOrder, limit);
		mCursor.moveToFirst();
		ArrayList<TableMode> listTableMode = new ArrayList<TableMode>();
		int count = mCursor.getCount();
		for (int i = 0; i < count; i++) {
			listTableMode.add(DatabaseControl.ContentValuesToTableMode(
					mCursor, mUri));
			mCursor.moveToNext();
		}
		mCursor.close();
		return listTableMode;
	}

	public void insert_(List<String> sqls) {
		// Runs the given SQL strings as one batch in the provider, independent of mUri.
		mContentResolver.inertOrUpdateDateBatch(sqls);
	}

	public int delete(String where, String[] whereArgs) {
		return mContentResolver.delete(mUri, where, whereArgs);
	}

	public int update(TableMode mTableMode, java.lang.String where,
			java.lang.String[] selectionArgs) {
		// Only columns 1 onward of the table are written from the TableMode.
		return mContentResolver.update(mUri,
				DatabaseControl.TableModeToContentValues(mTableMode, mUri),
				where, selectionArgs);
	}
	
	public int updateByField(java.lang.String[] fields,java.lang.String[] fieldsValue, java.lang.String where,
			java.lang.String[] selectionArgs) {
		ContentValues mContentValues = new ContentValues();
		// Names and values pair by index, so fieldsValue must be at least as long as fields.
		for(int i=0; i< fields.length; i++){
			mContentValues.put(fields[i], fieldsValue[i]);
		}
		return mContentResolver.update(mUri, mContentValues,where, selectionArgs);
	}

	public TableMode queryByStringField(String strField, String strContent){
		TableMode tm=null;
		// The field name goes into the selection as text and the value is bound as an argument.
		// Only the first matching row is returned, or null when none match.
		String strSQL=strField + "=?";
		String[] selectionArgs={strContent};		
		Cursor mCursor = mContentResolver.query(mUri, null, strSQL,selectionArgs, null);
		int count = mCursor.getCount();
		if (count > 0 && mCursor.moveToFirst()){
			tm = DatabaseControl.ContentValuesToTableMode(mCursor, mUri);
		}
		
		mCursor.close();
		return tm;
	}
}
