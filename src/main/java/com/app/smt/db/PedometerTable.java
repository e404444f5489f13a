/*
 * Defines the PedometerTable schema: an autoincrement key, an integer Steps column defaulting to
 * 0, and a text date.
 */
package com.app.smt.db;

public class PedometerTable extends Table {
	public static final String STEPS = "Steps";
	public static final String DATE = "Date";
	
	public static final String TABLENAME = "PedometerTable";

	public static final String[][] Columns = { { _ID, "integer primary key autoincrement" },
		{ STEPS, "integer default (0) " }, { DATE, "text default ('') " }};
	
	/**
	 * Points the inherited fields at this class's static name and columns.
	 */
	public PedometerTable(){
		sTableName = TABLENAME;
		sColumns = Columns;
	}
}
