/*
 * Defines the SettingTable schema: an autoincrement key followed by five text columns, each
 * defaulting to an empty string.
 */
package com.app.smt.db;

public class SettingTable extends Table {
	
	public static final String USERNAME = "UserName";
	public static final String SETTINGNAME = "SettingName";
	public static final String SETTINGSTATE = "SettingState";
	public static final String PASSWORD = "PassWord";
	public static final String DATE = "Date";
	
	public static final String TABLENAME = "SettingTable";

	public static final String[][] Columns = { { _ID, "integer primary key autoincrement" },
		{ USERNAME, "text default ('') " }, { SETTINGNAME, "text default ('') " }, { SETTINGSTATE, "text default ('') "},
		{ PASSWORD, "text default ('') "	}, { DATE, "text default ('') " }};
	
	/**
	 * Copies the static name and columns into the instance fields declared by Table, so code
	 * holding a Table reference reads this schema.
	 */
	public SettingTable(){
		sTableName = TABLENAME;
		sColumns = Columns;
	}
}
