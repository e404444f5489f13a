/*
 * Holds one device's settings from the status reply as raw text: maintenance, periodic check dates
 * and intervals, vibration, SMS and stop-car alarm states, a forbidding time window, speed limit,
 * and SOS, master number and base station values. Nothing here parses or checks a value, so
 * callers must convert dates and numbers themselves.
 */
package com.app.smt.model;

/**
 * One entry of the query_dev_status data. Setting copies each value to the config key of the
 * same name.
 */
public class DevStatusItem {

	/**
	 * No setter or constructor is shown, so a field is only filled by reflective mapping from the
	 * reply; a key missing from the reply leaves its field null.
	 */
	private String devStrMaintainStartDateTime;
	private String devMaintainIntervalMilage;
	private String devMaintainInterval;
	/**
	 * The three NextCheckDateTime fields pair with the three InteralTime fields below by the words
	 * DrivingPerie, DrivingLiceense and Insurance; if filled by JSON field-name mapping, these
	 * spellings must stay as they are or the values stop arriving.
	 */
	private String devStrDrivingPerieNextCheckDateTime;
	private String devStrDrivingLiceenseNextCheckDateTime;
	private String devStrInsuranceNextCheckDateTime;
	private String devStrDrivingPerieInteralTime;
	private String devStrDrivingLiceenseInteralTime;
	private String devStrInsuranceInteralTime;
	private String devVibrateLevel;
	private String devVibrateDelayTime;
	private String devSMSStatus;
	/**
	 * Start and end of one forbidding window, kept as two independent strings; no order between
	 * them is enforced.
	 */
	private String devStrForbiddingStartDateTime;
	private String devStrForbiddingEndDateTime;
	private String devStopCarAlarmStatus;
	private String devStopCarAlarmDelayDateTime;
	private String devLimitSpeedValue;
	private String devSOSInfo;
	private String devMasterNumber;
	private String devBaseStation;

	/**
	 * Each getter returns the stored text unchanged, null included.
	 */
	public String getDevStrMaintainStartDateTime() {
		return devStrMaintainStartDateTime;
	}

	public String getDevMaintainIntervalMilage() {
		return devMaintainIntervalMilage;
	}

	public String getDevMaintainInterval() {
		return devMaintainInterval;
	}

	public String getDevStrDrivingPerieNextCheckDateTime() {
		return devStrDrivingPerieNextCheckDateTime;
	}

	public String getDevStrDrivingLiceenseNextCheckDateTime() {
		return devStrDrivingLiceenseNextCheckDateTime;
	}

	public String getDevStrInsuranceNextCheckDateTime() {
		return devStrInsuranceNextCheckDateTime;
	}

	public String getDevStrDrivingPerieInteralTime() {
		return devStrDrivingPerieInteralTime;
	}

	public String getDevStrDrivingLiceenseInteralTime() {
		return devStrDrivingLiceenseInteralTime;
	}

	public String getDevStrInsuranceInteralTime() {
		return devStrInsuranceInteralTime;
	}

	public String getDevVibrateLevel() {
		return devVibrateLevel;
	}

	public String getDevVibrateDelayTime() {
		return devVibrateDelayTime;
	}

	public String getDevSMSStatus() {
		return devSMSStatus;
	}

	public String getDevStrForbiddingStartDateTime() {
		return devStrForbiddingStartDateTime;
	}

	public String getDevStrForbiddingEndDateTime() {
		return devStrForbiddingEndDateTime;
	}

	public String getDevStopCarAlarmStatus() {
		return devStopCarAlarmStatus;
	}

	public String getDevStopCarAlarmDelayDateTime() {
		return devStopCarAlarmDelayDateTime;
	}

	public String getDevLimitSpeedValue() {
		return devLimitSpeedValue;
	}

	public String getDevSOSInfo() {
		return devSOSInfo;
	}

	public String getDevMasterNumber() {
		return devMasterNumber;
	}

	public String getDevBaseStation() {
		return devBaseStation;
	}
}
