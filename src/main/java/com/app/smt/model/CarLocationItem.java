/*
 * Holds one GPS report for a device and classifies the device's online state from two timestamps.
 * getGps_online converts the given times from GMT+8 to the default time zone through
 * getRecvdatetimeDateString. It then compares them with the current time from
 * getFormatedDateString and returns "0", "1" or "2". getGps_onlineUTC makes the same comparison
 * without any conversion. Both status methods ignore their carid and gps_effcetSign arguments and
 * the object's own fields.
 */
package com.app.smt.model;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class CarLocationItem {

	
	private String dev_id;
	private String gps_datetime;
	private String gps_recvdatetime;
	private double gps_lat;
	private double gps_lng;
	private String gps_course;
	private String gps_speed;
	private String gps_signal;
	private String gps_power;
	private String gps_status;
	private String gps_mileage;
	private String gps_oil;
	private String gps_effcetSign;  /*经纬度有效标记0有效，1无效*/
	/**
	 * Has no accessor here and is read only by toString.
	 */
	private String Produce_deadline_time;
	
	public String getdev_id() {
		return dev_id;
	}
	
	public void setdev_id(String dev_id) {
		this.dev_id = dev_id;
	}
	
	
	public String getGps_datetime() {
		return gps_datetime;
	}
	
	public void setGps_datetime(String gps_datetime) {
		this.gps_datetime = gps_datetime;
	}
	
	public String getGps_recvdatetime() {
		return gps_recvdatetime;
	}
	
	public void setGps_recvdatetime(String gps_recvdatetime) {
		this.gps_recvdatetime = gps_recvdatetime;
	}
	
	
	public double getGps_lat() {
		return gps_lat;
	}
	
	public void setGps_lat(double gps_lat) {
		this.gps_lat = gps_lat;
	}
	
	public double getGps_lng() {
		return gps_lng;
	}
	
	public void setGps_lng(double gps_lng) {
		this.gps_lng = gps_lng;
	}
	
	
	public String getGps_course() {
		return gps_course;
	}
	
	public void setGps_course(String gps_course) {
		this.gps_course = gps_course;
	}
	
	public String getGps_speed() {
		return gps_speed;
	}
	
	public void setGps_speed(String gps_speed) {
		this.gps_speed = gps_speed;
	}
	
	public String getGps_signal() {
		return gps_signal;
	}
	
	public void setGps_signal(String gps_signal) {
		this.gps_signal = gps_signal;
	}
	
	public String getGps_power() {
		return gps_power;
	}
	
	public void setGps_power(String gps_power) {
		this.gps_power = gps_power;
	}
	
	public String getGps_status() {
		return gps_status;
	}
	
	public void setGps_status(String gps_status) {
		this.gps_status = gps_status;
	}

	


	public String getGps_oil() {
		return gps_oil;
	}

	public void setGps_oil(String gps_oil) {
		this.gps_oil = gps_oil;
	}

	public String getGps_mileage() {
		return gps_mileage;
	}

	public void setGps_mileage(String gps_mileage) {
		this.gps_mileage = gps_mileage;
	}

	public String getGps_effcetSign() {
		return gps_effcetSign;
	}

	public void setGps_effcetSign(String gps_effcetSign) {
		this.gps_effcetSign = gps_effcetSign;
	}

	@Override
	public String toString() {
		return "CarLocationItem [dev_id=" + dev_id + ", gps_datetime="
				+ gps_datetime + ", gps_recvdatetime=" + gps_recvdatetime
				+ ", gps_lat=" + gps_lat + ", gps_lng=" + gps_lng
				+ ", gps_course=" + gps_course + ", gps_speed=" + gps_speed
				+ ", gps_signal=" + gps_signal + ", gps_power=" + gps_power
				+ ", gps_status=" + gps_status + ", gps_status=" + gps_status
				+ ", gps_mileage=" + gps_mileage + ", address=" + Produce_deadline_time + "]";
	}
	

	/**
	 * Gps 状态确认
	 * @return
	 */
	public String getGps_online(String carid,
								String gpsdatetime,
								String recvdatetime,
								String gps_effcetSign){
		// Starts as "2". Any parse failure leaves it unchanged because the catch block does
		// nothing.
		String gps_online = "2";
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			// If recvdatetime cannot be parsed, the helper returns "", parsing "" throws, and the
			// result stays "2".
			Date d1 = df.parse(getRecvdatetimeDateString(recvdatetime));
			Date d2 = df.parse(getFormatedDateString());
			// Counts whole minutes between now and the receive time, rounded down. For example, 4
			// min 59 s gives 4 (recent) and 5 min 0 s gives 5 (result "2"). The absolute value
			// makes a time in the future count the same as one in the past.
			long diff = Math.abs(d2.getTime() - d1.getTime())/(1000 * 60);
			if(diff < 5){
				Date d11 = df.parse(getRecvdatetimeDateString(gpsdatetime));
				// With a recent receive time, a GPS time at least five minutes away gives "1", and
				// a newer one gives "0". For example, received 1 minute ago but fixed 10 minutes
				// ago gives "1".
				if(Math.abs(d2.getTime() - d11.getTime())/(1000 * 60) >= 5) {
					//未定位--字符串1
					gps_online = "1";
				}else{
					//定位--字符串0
					gps_online = "0";
				}
			}else{
				//离线--字符串2
				gps_online = "2";
			}
		} catch (Exception e) {

		}
		return gps_online;
	}

	/**
	 * Formats now in the default zone. The caller parses that text back, so the comparison uses
	 * the current time truncated to whole seconds.
	 */
	public String getFormatedDateString() throws Exception {
		Date ddd=new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		sdf.setTimeZone(TimeZone.getDefault());
		return sdf.format(ddd);
	}

	/**
	 * 将GMT+8时间转换为本地时区的时间
	 * @param recvdatetime
	 * @return
	 */
	public String getRecvdatetimeDateString(String recvdatetime) {
		// Returns "" when parsing fails, after printing the stack trace; callers then fail their
		// own parse.
		String receceTime  = "";
		try {
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// For example, on a device set to UTC, a time of 08:00:00 read as GMT+8 is formatted
			// as 00:00:00 on the same day.
			TimeZone timeZone = TimeZone.getTimeZone("GMT+8");
			df.setTimeZone(timeZone);
			Date d1 = df.parse(recvdatetime);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			sdf.setTimeZone(TimeZone.getDefault());
			receceTime = sdf.format(d1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return receceTime;
	}


	/**
	 * UTC时间设备状态
	 * @return
	 */
	public String getGps_onlineUTC(String carid,
									String gpsdatetime,
									String recvdatetime,
									String gps_effcetSign){
		String gps_online = "2";
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			// Treats both given strings as already in the default zone, with no GMT+8 conversion.
			Date d1 = df.parse(recvdatetime);
			Date d2 = df.parse(getFormatedDateString());
			long diff = Math.abs(d2.getTime() - d1.getTime())/(1000 * 60);
			// Returns "0" whenever the receive time is under five minutes away, whatever the GPS
			// time is. Otherwise it returns "2", and a gpsdatetime that fails to parse also leaves
			// "2".
			if(diff < 5){
				Date d11 = df.parse(gpsdatetime);
				if(Math.abs(d2.getTime() - d11.getTime())/(1000 * 60) >= 5){
					gps_online = "0";
				}else{
					gps_online = "0";
				}
			}else{
				//离线--字符串2
				gps_online = "2";
			}
		} catch (Exception e) {

		}
		return gps_online;
	}

}
