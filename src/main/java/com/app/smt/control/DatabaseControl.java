/*
 * Maps content URIs under one authority to table descriptors, and converts rows between the
 * string-array TableMode, ContentValues and cursors. The matcher code minus one indexes AllTable,
 * so the table codes and the order of AllTable must stay in step.
 */
package com.app.smt.control;

import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import com.app.smt.db.KeySettingTable;
import com.app.smt.db.OrderTable;
import com.app.smt.db.PedometerTable;
import com.app.smt.db.SettingTable;
import com.app.smt.db.SleepTable;
import com.app.smt.db.Table;
import com.app.smt.db.TaiYaTable;
import com.app.smt.mode.ObdBleDataMode;
import com.app.smt.mode.TableMode;

public class DatabaseControl {
	// 定义表取值序号，如果增加新表需要在列表中增加，取值序号为统一向下增加
	private static final int ORDERTABLE = 1;
	/**
	 * Codes run 1 to 6 in the same order as AllTable; for example, SETTINGTABLE 2 selects
	 * AllTable[1].
	 */
	private static final int SETTINGTABLE = 2;
	private static final int PEDOMETERTABLE= 3; 
	private static final int SLEEPTABLE= 4; 
	private static final int TAIYATABLE= 5; 
	private static final int KEYSETTINGTABLE= 6; 

	/**
	 * 通过拼接数据库匹配域，用于数据库内表取值
	 */
	private static final UriMatcher sMatcher = new UriMatcher(
			UriMatcher.NO_MATCH);
	static {
		sMatcher.addURI("com.app.smt.forg.database", "OrderTable",
				ORDERTABLE);
		sMatcher.addURI("com.app.smt.forg.database", "SettingTable",
				SETTINGTABLE);
		sMatcher.addURI("com.app.smt.forg.database", "PedometerTable",
				PEDOMETERTABLE);
		sMatcher.addURI("com.app.smt.forg.database", "SleepTable",
				SLEEPTABLE);
		sMatcher.addURI("com.app.smt.forg.database", "TaiYaTable",
				TAIYATABLE);
		sMatcher.addURI("com.app.smt.forg.database", "KeySettingTable",
				KEYSETTINGTABLE);
	}

	/**
	 * 所有表信息集合
	 */
	public static final Table AllTable[] = { new OrderTable(),new SettingTable(),new PedometerTable(),new SleepTable(),new TaiYaTable(),new KeySettingTable() };

	/**
	 * 构建表格
	 * @param mTable
	 */
	public static String getCreateTableString(Table mTable) {
		String sSQLCreateTeble;
		// With columns {_id, integer} and {name, text} on table T, the loop builds "create table T
		// ( _id integer,name text);". With no columns, the string ends after the opening bracket.
		sSQLCreateTeble = "create table " + mTable.sTableName + " ( ";
		for (int i = 0; i < mTable.sColumns.length; i++) {
			String str = (i == mTable.sColumns.length - 1) ? ");" : ",";
			sSQLCreateTeble = sSQLCreateTeble + mTable.sColumns[i][0] + " "
					+ mTable.sColumns[i][1] + str;
		}
		return sSQLCreateTeble;
	}

	/**
	 * 通过Uri获取对应表
	 * 
	 * @param uri
	 */
	public static Table FilterTable(Uri uri) {
		// An unmatched URI gives NO_MATCH (-1), so the index becomes -2 and the array access
		// throws.
		int iTable = sMatcher.match(uri) - 1;
		return AllTable[iTable];

	}

	/**
	 * 将数据转变为ContentValues形式
	 * 
	 * @param mTableMode
	 * @param uri
	 */
	public static ContentValues TableModeToContentValues(TableMode mTableMode,
			Uri uri) {
		String[][] sColumns = FilterTable(uri).sColumns;
		String[] attribute = mTableMode.getAttribute();
		ContentValues values = new ContentValues();
		// Starts at 1, so column 0 and attribute[0] are never written. The attribute array is
		// indexed like sColumns and needs at least as many entries as the table has columns.
		for (int i = 1; i < sColumns.length; i++) {
			values.put(sColumns[i][0], attribute[i]);
		}

		return values;
	}
	
	
	/**
	 * 将数据转变为ContentValues形式
	 * 
	 * @param mTableMode
	 * @param uri
	 */
	public static ContentValues ObdBleDataModeContentValues(ObdBleDataMode mTableMode,
			Uri uri) {
		ContentValues values = new ContentValues();
			// These four keys are fixed whatever table the URI names, so the target table must
			// have these columns.
			values.put("data1", mTableMode.getData1());
			values.put("data2", mTableMode.getData2());
			values.put("data3", mTableMode.getData3());
			values.put("recvTime", mTableMode.getRecvTime());
		return values;
	}


	public static TableMode ContentValuesToTableMode(Cursor mCursor, Uri uri) {
		String[][] sColumns = FilterTable(uri).sColumns;
		TableMode mTableMode = new TableMode();

		String[] attribute = new String[sColumns.length];
		// Unlike the reverse conversion, this also reads column 0. Each column is looked up by
		// name on the cursor's current row, so the cursor must be positioned on a row and carry
		// every column of the table.
		for (int i = 0; i < sColumns.length; i++) {
			attribute[i] = mCursor
					.getString(mCursor.getColumnIndex(sColumns[i][0]));
		}
		mTableMode.setAttribute(attribute);

		return mTableMode;
	}
}
