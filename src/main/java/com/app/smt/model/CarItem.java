/*
 * Plain bean for one vehicle entry: bound IMEI, car type value, device id, barcode, car number,
 * SN, device type, bluetooth value, user id and mac. The int fields default to 0 when never set,
 * and the string fields default to null. No accessor transforms or checks a value.
 */
package com.app.smt.model;

public class CarItem {

	private String bind_imei;
	private int car_type_value;
	private String dev_id;
	private String dev_barcode;
	private String dev_car_number;
	private String dev_SN;
	/**
	 * Held as an int here, while CarDetail keeps its device type as a string, so values moving
	 * between the two need conversion.
	 */
	private int dev_type;
	/**
	 * An int rather than a boolean; this class gives no meaning to particular values.
	 */
	private int bluetooth;
	private String user_id;
	private String mac;
	
	
	
	public String getDev_id() {
		return dev_id;
	}

	public void setDev_id(String dev_id) {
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

	public String getDev_SN() {
		return dev_SN;
	}

	public void setDev_SN(String dev_SN) {
		this.dev_SN = dev_SN;
	}

	public void setDev_type(int dev_type) {
		this.dev_type = dev_type;
	}

	public int getDev_type() {
		return dev_type;
	}

	public int getCar_type_value() {
		return car_type_value;
	}

	public void setCar_type_value(int car_type_value) {
		this.car_type_value = car_type_value;
	}

	public String getBind_imei() {
		return bind_imei;
	}

	public void setBind_imei(String bind_imei) {
		this.bind_imei = bind_imei;
	}

	public int getBluetooth() {
		return bluetooth;
	}

	public void setBluetooth(int bluetooth) {
		this.bluetooth = bluetooth;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}
	

}
