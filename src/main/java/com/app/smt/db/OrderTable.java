/*
 * Defines the OrderTable schema: an autoincrement key followed by four text columns that default
 * to empty strings.
 */
package com.app.smt.db;

public class OrderTable extends Table {

	public static final String CARID = "Car_ID";
	public static final String STATE = "State";
	public static final String CONTENT = "Content";
	public static final String DATE = "Date";

	public static final String TABLENAME = "OrderTable";

	/**
	 * Each pair is a column name and its type-and-default text; _ID is BaseColumns' "_id".
	 */
	public static final String[][] Columns = { { _ID, "integer primary key autoincrement" },
		{ CARID, "text default ('') " },
		{ STATE, "text default ('') " },
		{ CONTENT, "text default ('') " }, { DATE, "text default ('') " } };

	
	public OrderTable(){
		sTableName = TABLENAME;
		sColumns = Columns;
	}
}
