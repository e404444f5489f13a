package com.app.smt.mode;

import java.util.List;

/**
 * The whole share_record reply: one entry per share account, share_section holding the periods
 * joined by ",".
 */
public class ShareRecordBean {

	private List<DataBean> data;

	public List<DataBean> getData() {
		return data;
	}

	public static class DataBean {

		private String share_account;
		private String share_pwd;
		private String share_section;

		public String getShare_account() {
			return share_account;
		}

		public String getShare_pwd() {
			return share_pwd;
		}

		public String getShare_section() {
			return share_section;
		}
	}
}
