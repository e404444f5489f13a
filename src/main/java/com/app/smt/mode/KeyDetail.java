/*
 * Holds one vehicle-and-device record in which every value, dates included, is a plain String.
 * Each field has a getter and setter that store and return the value as given, with no checks, so
 * null and empty strings pass through unchanged. The class is Serializable and no field is
 * transient, so the whole record can be written and read back together.
 */
package com.app.smt.mode;

import java.io.Serializable;

public class KeyDetail implements Serializable {
	private String car_own_address;// 车主地址
	private String car_driver_num;// 驾驶证号码
	private String car_engine_num;
	private String car_brands;
	private String car_models;
	/**
	 * Kept as text: no date format is parsed or enforced here, so callers must agree on one.
	 */
	private String car_outputTime;
	private String car_ownerPhone;
	private String car_owner;
	private String car_num;
	/**
	 * Capitalised field name; the accessors for it are getIMEI and setIMEI.
	 */
	private String IMEI;
	/**
	 * As a String, ordering by this value is lexical unless the caller parses it into a date
	 * first.
	 */
	private String dev_expiredTime;
	private String dev_simnum;
	/**
	 * Stored separately from IMEI; nothing in this class keeps the two values in step.
	 */
	private String bind_imei;
	private String dev_own_name;

	public String getCar_own_address() {
		return car_own_address;
	}

	public void setCar_own_address(String car_own_address) {
		this.car_own_address = car_own_address;
	}

	public String getCar_engine_num() {
		return car_engine_num;
	}

	public void setCar_engine_num(String car_engine_num) {
		this.car_engine_num = car_engine_num;
	}

	public String getCar_driver_num() {
		return car_driver_num;
	}

	public void setCar_driver_num(String car_driver_num) {
		this.car_driver_num = car_driver_num;
	}

	/**
	 * Declared between methods, but it is an ordinary instance field and is serialised like the
	 * others.
	 */
	private String dev_startUsingTime;

	public String getDev_own_name() {
		return dev_own_name;
	}

	public void setDev_own_name(String dev_own_name) {
		this.dev_own_name = dev_own_name;
	}

	public String getBind_imei() {
		return bind_imei;
	}

	public void setBind_imei(String bind_imei) {
		this.bind_imei = bind_imei;
	}

	public String getCar_brands() {
		return car_brands;
	}

	public void setCar_brands(String car_brands) {
		this.car_brands = car_brands;
	}

	public String getCar_models() {
		return car_models;
	}

	public void setCar_models(String car_models) {
		this.car_models = car_models;
	}

	public String getCar_outputTime() {
		return car_outputTime;
	}

	public void setCar_outputTime(String car_outputTime) {
		this.car_outputTime = car_outputTime;
	}

	public String getIMEI() {
		return IMEI;
	}

	/**
	 * The parameter differs from the field only in letter case, so the bare assignment already
	 * targets the field without this.
	 */
	public void setIMEI(String iMEI) {
		IMEI = iMEI;
	}

	public String getCar_num() {
		return car_num;
	}

	public void setCar_num(String car_num) {
		this.car_num = car_num;
	}

	public String getCar_owner() {
		return car_owner;
	}

	public void setCar_owner(String car_owner) {
		this.car_owner = car_owner;
	}

	public String getCar_ownerPhone() {
		return car_ownerPhone;
	}

	public void setCar_ownerPhone(String car_ownerPhone) {
		this.car_ownerPhone = car_ownerPhone;
	}

	public String getDev_simnum() {
		return dev_simnum;
	}

	public void setDev_simnum(String dev_simnum) {
		this.dev_simnum = dev_simnum;
	}

	public String getDev_expiredTime() {
		return dev_expiredTime;
	}

	public void setDev_expiredTime(String dev_expiredTime) {
		this.dev_expiredTime = dev_expiredTime;
	}

	public String getDev_startUsingTime() {
		return dev_startUsingTime;
	}

	public void setDev_startUsingTime(String dev_startUsingTime) {
		this.dev_startUsingTime = dev_startUsingTime;
	}
}
