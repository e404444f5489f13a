/*
 * Holds the latest tyre readings in plain fields: setters fill it field by field and getters hand
 * back the pressures, temperatures, thresholds and layout. No method checks, converts or derives a
 * value, so units and ranges are whatever the setter's caller passes in. A field never set keeps
 * its Java default: 0.0 for the readings and pressure limits, 0 for highTemperature and null for
 * the two strings, so an unset wheel reads the same as a real zero.
 */
package com.app.smt.model;

/**
 * The tyre readings parsed from a query_OBD data3 frame: volts, pressure and temperature per
 * wheel, the alarm thresholds, the frame's result code (isSuccess) and the sensor layout
 * (taiYaPosition, e.g. "1,5,9,13"). TjbApp.taiyaModel holds the latest one.
 */
public class TaiYaModel {

	private String isSuccess;
	private String taiYaPosition;
	/**
	 * Readings come in four groups of three, front-left, front-right, back-left and back-right,
	 * each with volts, pressure and temperature.
	 */
	private double frontLeftVolts;
	private double frontLeftPressure;
	private double frontLeftTemperature;
	private double frontRightVolts;
	private double frontRightPressure;
	private double frontRightTemperature;
	private double backLeftVolts;
	private double backLeftPressure;
	private double backLeftTemperature;
	private double backRightVolts;
	private double backRightPressure;
	private double backRightTemperature;
	/**
	 * The pressure limits are kept per axle, front and back, not per wheel, with one low and one
	 * high limit for each.
	 */
	private double frontLowPressure;
	private double backLowPressure;
	private double frontHighPressure;
	private double backHighPressure;
	/**
	 * One temperature limit for all wheels, and an int while the readings are doubles; comparing
	 * them widens the int, so a limit of 85 against 85.5 counts as above it.
	 */
	private int highTemperature;

	public void setIsSuccess(String isSuccess) {
		this.isSuccess = isSuccess;
	}

	/**
	 * Returns the layout text exactly as set, or null when setTaiYaPosition was never called.
	 */
	public String getTaiYaPosition() {
		return taiYaPosition;
	}

	public void setTaiYaPosition(String taiYaPosition) {
		this.taiYaPosition = taiYaPosition;
	}

	public void setFrontLeftVolts(double frontLeftVolts) {
		this.frontLeftVolts = frontLeftVolts;
	}

	public void setFrontLeftPressure(double frontLeftPressure) {
		this.frontLeftPressure = frontLeftPressure;
	}

	public void setFrontLeftTemperature(double frontLeftTemperature) {
		this.frontLeftTemperature = frontLeftTemperature;
	}

	public void setFrontRightVolts(double frontRightVolts) {
		this.frontRightVolts = frontRightVolts;
	}

	public void setFrontRightPressure(double frontRightPressure) {
		this.frontRightPressure = frontRightPressure;
	}

	public void setFrontRightTemperature(double frontRightTemperature) {
		this.frontRightTemperature = frontRightTemperature;
	}

	public void setBackLeftVolts(double backLeftVolts) {
		this.backLeftVolts = backLeftVolts;
	}

	public void setBackLeftPressure(double backLeftPressure) {
		this.backLeftPressure = backLeftPressure;
	}

	public void setBackLeftTemperature(double backLeftTemperature) {
		this.backLeftTemperature = backLeftTemperature;
	}

	public void setBackRightVolts(double backRightVolts) {
		this.backRightVolts = backRightVolts;
	}

	public void setBackRightPressure(double backRightPressure) {
		this.backRightPressure = backRightPressure;
	}

	public void setBackRightTemperature(double backRightTemperature) {
		this.backRightTemperature = backRightTemperature;
	}

	/**
	 * The limit getters return the stored doubles as given; nothing guarantees low is below high.
	 */
	public double getFrontLowPressure() {
		return frontLowPressure;
	}

	public void setFrontLowPressure(double frontLowPressure) {
		this.frontLowPressure = frontLowPressure;
	}

	public double getBackLowPressure() {
		return backLowPressure;
	}

	public void setBackLowPressure(double backLowPressure) {
		this.backLowPressure = backLowPressure;
	}

	public double getFrontHighPressure() {
		return frontHighPressure;
	}

	public void setFrontHighPressure(double frontHighPressure) {
		this.frontHighPressure = frontHighPressure;
	}

	public double getBackHighPressure() {
		return backHighPressure;
	}

	public void setBackHighPressure(double backHighPressure) {
		this.backHighPressure = backHighPressure;
	}

	public int getHighTemperature() {
		return highTemperature;
	}

	public void setHighTemperature(int highTemperature) {
		this.highTemperature = highTemperature;
	}

	/**
	 * Only pressures and temperatures are readable; each getter returns the last value set for
	 * that wheel.
	 */
	public double getFrontLeftPressure() {
		return frontLeftPressure;
	}

	public double getFrontLeftTemperature() {
		return frontLeftTemperature;
	}

	public double getFrontRightPressure() {
		return frontRightPressure;
	}

	public double getFrontRightTemperature() {
		return frontRightTemperature;
	}

	public double getBackLeftPressure() {
		return backLeftPressure;
	}

	public double getBackLeftTemperature() {
		return backLeftTemperature;
	}

	public double getBackRightPressure() {
		return backRightPressure;
	}

	public double getBackRightTemperature() {
		return backRightTemperature;
	}
}
