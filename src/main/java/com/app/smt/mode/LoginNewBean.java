package com.app.smt.mode;

/**
 * The whole user_login reply. status_code, id, mpv and token are read from the JSONObject by the
 * callers, so only data is kept here.
 */
public class LoginNewBean {

	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public static class DataBean {

		private String userName;
		private String share_token;
		private String share_end;

		public String getUserName() {
			return userName;
		}

		public String getShare_token() {
			return share_token;
		}

		public String getShare_end() {
			return share_end;
		}
	}
}
