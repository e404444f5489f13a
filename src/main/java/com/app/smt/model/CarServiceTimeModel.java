package com.app.smt.model;

import java.util.List;

/**
 * The whole query_dev_expiretime reply: one CarServiceTime per device.
 */
public class CarServiceTimeModel {

	private List<CarServiceTime> data;

	public List<CarServiceTime> getData() {
		return data;
	}
}
