/*
 * Serializable record of one alarm log entry, holding every value as a string: device, car number,
 * description, operator, start and handling times, values, status, coordinates and remark. Besides
 * the empty constructor, a copy constructor duplicates another entry field by field. toString
 * reports only the start time and the values.
 */
package com.app.smt.model;

import java.io.Serializable;

public class AlarmLogResponse implements Serializable{

	private String alarm_id;
	private String dev_id;
	private String dev_car_number;
	private String alarm_introduce;
	private String alarm_operator;			// 操作人
	private String alarm_strdatetime;   	// 开始时间
	private String alarm_values;
	private String alarm_dealtime;
	private String alarm_status;
	private String alarm_lat;				//纬度
	private String alarm_lng;   			//经度
	private String  alarm_remark;			//操作信息

	public AlarmLogResponse() {
	}

	/**
	 * Copies all twelve fields by reference. Strings are immutable, so the copy and item share no
	 * mutable state. A null item throws NullPointerException at the first field access.
	 */
	public AlarmLogResponse(AlarmLogResponse item) {
		this.dev_id = item.dev_id;
		this.dev_car_number=item.dev_car_number;
		this.alarm_strdatetime=item.alarm_strdatetime;
		this.alarm_dealtime=item.alarm_dealtime;
		this.alarm_values=item.alarm_values;
		this.alarm_status = item.alarm_status;
		this.alarm_introduce=item.alarm_introduce;
		this.alarm_operator=item.alarm_operator;
		this.alarm_lat=item.alarm_lat;
		this.alarm_lng=item.alarm_lng;
		this.alarm_id=item.alarm_id;
		this.alarm_remark=item.alarm_remark;
	}


	public String getAlarm_remark() {
		return alarm_remark;
	}


	public void setAlarm_remark(String alarm_remark) {
		this.alarm_remark = alarm_remark;
	}


	public String getAlarm_id() {
		return alarm_id;
	}


	public void setAlarm_id(String alarm_id) {
		this.alarm_id = alarm_id;
	}


	public String getDev_id() {
		return dev_id;
	}


	public void setDev_id(String dev_id) {
		this.dev_id = dev_id;
	}


	public String getDev_car_number() {
		return dev_car_number;
	}


	public void setDev_car_number(String dev_car_number) {
		this.dev_car_number = dev_car_number;
	}


	public String getAlarm_introduce() {
		return alarm_introduce;
	}


	public void setAlarm_introduce(String alarm_introduce) {
		this.alarm_introduce = alarm_introduce;
	}


	public String getAlarm_operator() {
		return alarm_operator;
	}


	public void setAlarm_operator(String alarm_operator) {
		this.alarm_operator = alarm_operator;
	}


	public String getAlarm_strdatetime() {
		return alarm_strdatetime;
	}


	public void setAlarm_strdatetime(String alarm_strdatetime) {
		this.alarm_strdatetime = alarm_strdatetime;
	}


	/**
	 * As in AlarmLastTime, the accessor pair for alarm_values is spelled Alarms_values, so
	 * property-name-based tools see alarms_values.
	 */
	public String getAlarms_values() {
		return alarm_values;
	}


	public void setAlarms_values(String alarm_values) {
		this.alarm_values = alarm_values;
	}


	/**
	 * Handling time and status are separate strings, and nothing here keeps them consistent with
	 * each other.
	 */
	public String getAlarm_dealtime() {
		return alarm_dealtime;
	}


	public void setAlarm_dealtime(String alarm_dealtime) {
		this.alarm_dealtime = alarm_dealtime;
	}


	public String getAlarm_status() {
		return alarm_status;
	}


	public void setAlarm_status(String alarm_status) {
		this.alarm_status = alarm_status;
	}


	public String getAlarm_lat() {
		return alarm_lat;
	}


	public void setAlarm_lat(String alarm_lat) {
		this.alarm_lat = alarm_lat;
	}


	public String getAlarm_lng() {
		return alarm_lng;
	}


	public void setAlarm_lng(String alarm_lng) {
		this.alarm_lng = alarm_lng;
	}


	@Override
	public String toString() {
		// Shows two of the twelve fields. With a start time of 10:00 and values of 3, it gives
		// AlarmLogResponse[alarm_strdatetime=10:00 , alarm_values=3].
		return "AlarmLogResponse[alarm_strdatetime=" + alarm_strdatetime +" , alarm_values="+alarm_values+"]";
	}
	
}
