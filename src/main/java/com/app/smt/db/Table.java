/*
 * Holds one table's name and its column pairs; each subclass constructor sets both.
 */
package com.app.smt.db;

import android.provider.BaseColumns;

public class Table implements BaseColumns {
	public String sTableName;

	public String[][] sColumns;
}
