package com.app.smt.model;

/**
 * The body-pack info reply for one user. mpv lists the ids of the packs the user owns, separated
 * by ",".
 */
public class VipVehicleInfoModel {

	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public static class DataBean {

		private String mpv;

		public String getMpv() {
			return mpv;
		}
	}
}
