package com.app.smt.model;

import java.util.List;

/**
 * The car/brand reply: every brand with its id, name, first letter (initial) and logo address.
 * Utils.handleContact groups the brands by initial.
 */
public class CarBrandBean {

	private List<ResultBean> result;

	public List<ResultBean> getResult() {
		return result;
	}

	public static class ResultBean {

		private String id;
		private String name;
		private String initial;
		private String logo;

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public String getInitial() {
			return initial;
		}

		public String getLogo() {
			return logo;
		}
	}
}
