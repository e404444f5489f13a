package com.app.smt.db;

public class KeySettingTable extends Table {
	public static final String DEVID = "devId";
	public static final String ZONE = "zone";
	public static final String LANGUAGE = "language";

	public static final String TABLENAME = "KeySettingTable";

	/**
	 * One row per key (devId): the time zone and the language row DateZoneSetActivity last had
	 * the key accept.
	 */
	public static final String[][] Columns = { { _ID, "integer primary key autoincrement" },
		{ DEVID, "text default ('') " }, { ZONE, "text default ('') " }, { LANGUAGE, "integer default (0) " }};

	public KeySettingTable(){
		sTableName = TABLENAME;
		sColumns = Columns;
	}
}
