/*
 * Holds one row of four values, ID, DeepTime, TotalTime and Date, in the same pattern as the other
 * TableMode subclasses. CheckOutAttribute parses the parent array into the fields, and
 * UpdateAttribute rebuilds the array from them.
 */
package com.app.smt.mode;

/**
 * ================================================
 * Model层：补觉记录表
 * ================================================
 */
public class SleepMode extends TableMode {
	
	private int ID;
	private String DeepTime;
	private String TotalTime;
	private String Date;

	/**
	 * 从父类，即最终数据表中提取属性数据，
	 */
	public void CheckOutAttribute() {
		// Needs at least four entries and numeric text in slot 0. The empty default array from
		// TableMode makes this throw.
		String[] Attribute = super.getAttribute();
		
		ID = Integer.parseInt(Attribute[0]);
		DeepTime = Attribute[1];
		TotalTime = Attribute[2];
		Date = Attribute[3];
	}

	/**
	 * 将属性数据传递给父类
	 */
	public void UpdateAttribute() {
		// The slot order must match CheckOutAttribute so that a round trip returns the same
		// values; ID 3 travels as "3".
		String Attribute[] = new String[] {
				String.valueOf(ID),
				DeepTime,
				TotalTime,
				Date };
		super.setAttribute(Attribute);
	}

	public int getID() {
		return ID;
	}

	public void setID(int iD) {
		ID = iD;
	}

	public String getDeepTime() {
		return DeepTime;
	}

	public void setDeepTime(String deeptime) {
		DeepTime = deeptime;
	}

	public String getTotalTime() {
		return TotalTime;
	}

	public void setTotalTime(String totaltime) {
		TotalTime = totaltime;
	}

	public String getDate() {
		return Date;
	}

	public void setDate(String date) {
		Date = date;
	}
}
