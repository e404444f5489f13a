package com.app.smt.model;

/**
 * One entry of the query_expire data: the device type and its service end date.
 */
public class RechargeBean {

	private String type;
	private String expire;

	public String getType() {
		return type;
	}

	public String getExpire() {
		return expire;
	}
}
