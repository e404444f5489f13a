/*
 * Base class that stores a table row as a plain string array, which subclasses map to and from
 * named fields.
 */
package com.app.smt.mode;

/**
 * ================================================
 * Mode层：表基类
 * ================================================
 */
public class TableMode {

	/**
	 * Starts empty, so a subclass CheckOutAttribute throws until setAttribute supplies a row.
	 * setAttribute keeps the given array itself.
	 */
	private String[] Attribute = new String[] {}; // 数据表属性

	public String[] getAttribute() {
		return Attribute;
	}

	public void setAttribute(String[] attribute) {
		this.Attribute = attribute;
	}

}
