package com.app.smt.generations4g;

/**
 * One car model of a brand and its id, which query_car_year takes.
 */
public class CarModels {

	private String models;
	private String models_id;

	public String getModels() {
		return models;
	}

	public String getModels_id() {
		return models_id;
	}
}
