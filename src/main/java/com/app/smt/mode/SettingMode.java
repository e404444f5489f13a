/*
 * Holds one settings row as typed fields and converts it to and from the positional string array
 * kept by TableMode. CheckOutAttribute copies the parent array into the fields, and
 * UpdateAttribute writes the fields back as a new array. Callers therefore either set the array
 * and then check out, or set the fields and then update before reading the array. Both methods use
 * the same six-slot order: ID, UserName, SettingName, SettingState, PassWord, Date.
 */
package com.app.smt.mode;

/**
 * ================================================
 * Model层：设置表
 * ================================================
 */

public class SettingMode extends TableMode {
	private int ID;
	private String UserName;
	private String SettingName;
	private String SettingState;
	private String PassWord;
	private String Date;

	/**
	 * 从父类，即最终数据表中提取属性数据，
	 */
	public void CheckOutAttribute() {
		// Needs at least six entries, with slot 0 holding decimal digits. The empty default array
		// from TableMode throws ArrayIndexOutOfBoundsException, and non-numeric text in slot 0
		// throws NumberFormatException before any field is assigned.
		String[] Attribute = super.getAttribute();

		ID = Integer.parseInt(Attribute[0]);
		UserName = Attribute[1];
		SettingName = Attribute[2];
        SettingState = Attribute[3];
		PassWord = Attribute[4];
		Date = Attribute[5];
	}

	/**
	 * 将属性数据传递给父类
	 */
	public void UpdateAttribute() {
		// ID is stored as its decimal text, for example 7 becomes "7", so CheckOutAttribute can
		// parse it back. A fresh array replaces the old one rather than editing it.
		String Attribute[] = new String[] {
				String.valueOf(ID),
				UserName,
				SettingName,
				SettingState,
				PassWord,
				Date };
		super.setAttribute(Attribute);
		
	}
	
	public int getID() {
		return ID;
	}

	public void setID(int iD) {
		ID = iD;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getSettingName() {
		return SettingName;
	}

	public void setSettingName(String settingName) {
		SettingName = settingName;
	}

	public String getSettingState() {
		return SettingState;
	}

	public void setSettingState(String settingState) {
		SettingState = settingState;
	}

	public String getPassWord() {
		return PassWord;
	}

	public void setPassWord(String passWord) {
		PassWord = passWord;
	}

	public String getDate() {
		return Date;
	}

	public void setDate(String date) {
		Date = date;
	}
}
