/*
 * Defines the TaiYaTable schema: an autoincrement key, a text car ID, a text position list and a
 * text date.
 */
package com.app.smt.db;

public class TaiYaTable extends Table {
	public static final String CARID = "Car_ID";
	public static final String TAIPOSITION = "Tai_Position";
	public static final String DATE = "Date";

	public static final String TABLENAME = "TaiYaTable";

	/**
	 * Tai_Position defaults to the literal '1,5,9,13' rather than an empty string.
	 */
	public static final String[][] Columns = { { _ID, "integer primary key autoincrement" },
		{ CARID, "text default ('') " }, { TAIPOSITION, "text default ('1,5,9,13') " },
		{ DATE, "text default ('') " } };

	public TaiYaTable(){
		sTableName = TABLENAME;
		sColumns = Columns;
	}
}
