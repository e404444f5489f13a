/*
 * Bean for a device's service period: a numeric device id and type, plus SN, barcode, car number
 * and expiry datetime as text, with plain accessors. The type accessors are spelled getDev_Type
 * and setDev_Type with a capital T, unlike getDev_type in CarItem.
 */
package com.app.smt.model;

public class CarServiceTime {

	/**
	 * An int here, while CarItem keeps dev_id as a string.
	 */
	private int    dev_id;
	public String getDev_SN() {
		return dev_SN;
	}

	public void setDev_SN(String dev_SN) {
		this.dev_SN = dev_SN;
	}

	private String dev_SN;
	private String dev_barcode;
	private String dev_car_number;
	/**
	 * Expiry is kept as unparsed text; no format is enforced here.
	 */
	private String dev_expire_datetime;
	private int dev_type;
	
	
	
	public int getDev_id() {
		return dev_id;
	}
	
	public void setDev_id(int dev_id) {
		this.dev_id = dev_id;
	}
	
	
	public String getDev_barcode() {
		return dev_barcode;
	}
	
	
	public void setDev_barcode(String dev_barcode) {
		this.dev_barcode = dev_barcode;
	}
	
	
	public String getDev_car_number() {
		return dev_car_number;
	}
	
	
	public void setDev_car_number(String dev_car_number) {
		this.dev_car_number = dev_car_number;
	}
	
	
	public String getDev_expire_datetime() {
		return dev_expire_datetime;
	}
	
	
	public void setDev_expire_datetime(String dev_expire_datetime) {
		this.dev_expire_datetime = dev_expire_datetime;
	}
	
	
	public int getDev_Type() {
		return dev_type;
	}
	
	
	public void setDev_Type(int dev_type) {
		this.dev_type = dev_type;
	}
	
	
	
}
