package com.app.smt.generations4g;

/**
 * One entry of the query_car_brands data: a brand name and its id, which query_car_models takes.
 */
public class CarBrand {

	private String carBrands;
	private String brand_id;

	public String getCarBrands() {
		return carBrands;
	}

	public String getbrand_id() {
		return brand_id;
	}
}
