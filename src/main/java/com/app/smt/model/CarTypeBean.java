package com.app.smt.model;

import java.util.List;

/**
 * The car/type reply for one brand: groups (name) each listing its types (id, fullname, logo).
 */
public class CarTypeBean {

	private List<ResultBean> result;

	public List<ResultBean> getResult() {
		return result;
	}

	public static class ResultBean {

		private String name;
		private List<ListBean> list;

		public String getName() {
			return name;
		}

		public List<ListBean> getList() {
			return list;
		}

		public static class ListBean {

			private String id;
			private String fullname;
			private String logo;

			public String getId() {
				return id;
			}

			public String getFullname() {
				return fullname;
			}

			public String getLogo() {
				return logo;
			}
		}
	}
}
