package com.app.smt.model;

/**
 * One entry of the query_dev_details data. dev_type is a String because callers compare it with
 * the entries of Constants.carNumber.
 */
public class DevDetail {

	private String dev_id;
	private String dev_type;
	private String dev_introduce;/*设备信息*/

	public String getDev_id() {
		return dev_id;
	}

	public String getDev_type() {
		return dev_type;
	}

	public String getDev_introduce() {
		return dev_introduce;
	}
}
