package com.app.smt.model;

import java.util.List;

/**
 * The car/car reply for one type. result is one object whose list holds the styles (id, name,
 * yeartype); id and yeartype are read as integers when sorting.
 */
public class CarVehicleStyleBean {

	private ResultBean result;

	public ResultBean getResult() {
		return result;
	}

	public static class ResultBean {

		private List<ListBean> list;

		public List<ListBean> getList() {
			return list;
		}

		public static class ListBean {

			private String id;
			private String name;
			private String yeartype;

			public String getId() {
				return id;
			}

			public String getName() {
				return name;
			}

			public String getYeartype() {
				return yeartype;
			}
		}
	}
}
