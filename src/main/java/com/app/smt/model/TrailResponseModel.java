package com.app.smt.model;

/**
 * One point of the query_paging_history_trace data. gps_speed is a number in text; gps_status
 * lists status codes separated by ",".
 */
public class TrailResponseModel {

	private double gps_lat;
	private double gps_lng;
	private String gps_speed;
	private String gps_status;
	private String gps_recvtime;

	public double getGps_lat() {
		return gps_lat;
	}

	public double getGps_lng() {
		return gps_lng;
	}

	public String getGps_speed() {
		return gps_speed;
	}

	public String getGps_status() {
		return gps_status;
	}

	public String getGps_recvtime() {
		return gps_recvtime;
	}
}
