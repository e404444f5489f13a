/*
 * Holds one row of four values, ID, Car_ID, Tai_Position and Date, and converts it to and from the
 * TableMode array. CheckOutAttribute fills the fields, and UpdateAttribute rebuilds the array from
 * them.
 */
package com.app.smt.mode;

/**
 * ================================================
 * Model层：胎压记录表
 * ================================================
 */

public class TaiYaMode extends TableMode {
	private int ID;
	private String Car_ID;
	private String Tai_Position;
	private String Date;

	/**
	 * 从父类，即最终数据表中提取属性数据，
	 */
	public void CheckOutAttribute() {
		// Needs at least four entries and numeric text in slot 0. The empty default array from
		// TableMode makes this throw.
		String[] Attribute = super.getAttribute();

		ID = Integer.parseInt(Attribute[0]);
		Car_ID = Attribute[1];
		Tai_Position = Attribute[2];
		Date = Attribute[3];
	}

	/**
	 * 将属性数据传递给父类
	 */
	public void UpdateAttribute() {
		// Keeps the same slot order that CheckOutAttribute reads, with ID written as decimal text
		// so it parses back unchanged.
		String Attribute[] = new String[] {
				String.valueOf(ID),
				Car_ID,
				Tai_Position,
				Date };
		super.setAttribute(Attribute);

	}

	public int getID() {
		return ID;
	}

	public void setID(int iD) {
		ID = iD;
	}

	public String getCar_ID() {
		return Car_ID;
	}

	public void setCar_ID(String car_ID) {
		Car_ID = car_ID;
	}

	public String getTai_Position() {
		return Tai_Position;
	}

	public void setTai_Position(String tai_Position) {
		Tai_Position = tai_Position;
	}

	public String getDate() {
		return Date;
	}

	public void setDate(String date) {
		Date = date;
	}
}
