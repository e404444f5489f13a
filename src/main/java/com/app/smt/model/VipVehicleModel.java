package com.app.smt.model;

import java.util.List;

/**
 * The body-pack list reply. url is the encrypted download address, img the thumbnail address.
 * headerId is not in the reply: UISettingsActivity numbers the brands with it for the sticky
 * headers.
 */
public class VipVehicleModel {

	private int code;
	private List<DataBean> data;

	public int getCode() {
		return code;
	}

	public List<DataBean> getData() {
		return data;
	}

	public static class DataBean {

		private int id;
		private String name;
		private String brand;
		private String url;
		private String img;
		private int headerId;

		public int getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public String getBrand() {
			return brand;
		}

		public String getUrl() {
			return url;
		}

		public String getImg() {
			return img;
		}

		public int getHeaderId() {
			return headerId;
		}

		public void setHeaderId(int headerId) {
			this.headerId = headerId;
		}
	}
}
