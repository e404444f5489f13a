/*
 * Defines the SleepTable schema: an autoincrement key, then DeepTime and TotalTime stored as text
 * that defaults to empty, plus a text date.
 */
package com.app.smt.db;

public class SleepTable extends Table {
	public static final String DEEPTIME = "DeepTime";
	public static final String TOTALTIME = "TotalTime";
	public static final String DATE = "Date";
	
	public static final String TABLENAME = "SleepTable";

	public static final String[][] Columns = { { _ID, "integer primary key autoincrement" },
		{ DEEPTIME, "text default ('') " },
		{ TOTALTIME, "text default ('') " }, { DATE, "text default ('') " }};
	
	public SleepTable(){
		sTableName = TABLENAME;
		sColumns = Columns;
	}
}
