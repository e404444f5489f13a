/*
 * Maps an order row between typed fields and the positional string array held by TableMode.
 * CheckOutAttribute copies the array into the fields, and UpdateAttribute writes the fields back.
 * Changes made through setters only reach the array after UpdateAttribute runs.
 */
package com.app.smt.mode;

public class OrderMode extends TableMode{
    private int ID;
    private String Car_ID;
    private String Content;
    private String State;
    private String Date;
 
    public OrderMode(){
    	
    }
    /**
     * Position 2 is State and position 3 is Content. A non-numeric or null entry at position 0
     * makes parseInt throw NumberFormatException.
     */
    public void CheckOutAttribute(){
    	String[] Attribute=super.getAttribute();
    	this.ID=Integer.parseInt(Attribute[0]);
    	this.Car_ID=Attribute[1];
    	this.State=Attribute[2];
    	this.Content=Attribute[3];
    	this.Date=Attribute[4];
    }
    public void UpdateAttribute(){
    	// Uses the same order as CheckOutAttribute so the two round-trip. For example, ID 7
    	// becomes "7" at index 0.
    	String[] Attribute=new String[]{String.valueOf(this.ID), this.Car_ID, this.State, this.Content, this.Date};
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
	public String getContent() {
		return Content;
	}
	public void setContent(String content) {
		Content = content;
	}
	public String getState() {
		return State;
	}
	public void setState(String state) {
		State = state;
	}
	public String getDate() {
		return Date;
	}
	public void setDate(String date) {
		Date = date;
	}

 }
