package com.app.smt.model;

/**
 * The whole query_share reply. data is one object: the single share account, with an empty
 * share_account when there is none.
 */
public class QueryShareAccountBean {

	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public static class DataBean {

		private String share_account;
		private String share_pwd;
		private String share_start;
		private String share_end;

		public String getShare_account() {
			return share_account;
		}

		public String getShare_pwd() {
			return share_pwd;
		}

		public String getShare_start() {
			return share_start;
		}

		public String getShare_end() {
			return share_end;
		}
	}
}
