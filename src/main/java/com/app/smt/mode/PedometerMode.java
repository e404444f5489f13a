/*
 * Gives a step-count row the same two-way mapping, with ID, Steps and Date at positions 0, 1 and 2
 * of the TableMode array.
 */
package com.app.smt.mode;

public class PedometerMode extends TableMode{
    private int ID;
    private int Steps;
    private String Date;
    public PedometerMode(){
    	
    }
    public void CheckOutAttribute(){
    	String[] Attribute=super.getAttribute();
    	this.ID=Integer.parseInt(Attribute[0]);
    	// Steps is parsed as well, so "1200" becomes 1200, and non-numeric text throws
    	// NumberFormatException.
    	this.Steps=Integer.parseInt(Attribute[1]);
    	this.Date=Attribute[2];
    }
    public void UpdateAttribute(){
    	String[] Attribute=new String[]{String.valueOf(this.ID), String.valueOf(this.Steps), this.Date};
    	super.setAttribute(Attribute);
    }
  	public int getID() {
  		return ID;
  	}
  	public void setID(int iD) {
  		ID = iD;
  	}

	public int getSteps() {
		return Steps;
	}

	/**
	 * The parameter is named state but sets Steps.
	 */
	public void setSteps(int state) {
		Steps = state;
	}
	public String getDate() {
		return Date;
	}
	public void setDate(String date) {
		Date = date;
	}

 }
