/*
 * Carries a login id with an account type and a binding flag, both held as string codes. The
 * constants give the accepted codes, and callers compare against them.
 */
package com.app.smt.mode;

public class LoginBean {
	
	/**
	 * These are final instance fields, not static, so they are reached through a LoginBean object.
	 */
	public final String ISBINDNUM_TRUE = "1";
	public final String ISBINDNUM_FALSE = "0";
	public final String ACCOUNTTYPE_REGIST = "2";
	public final String ACCOUNTTYPE_BARCODE = "1"; 
	
	
	private String loginusinid;
	private String accountType;// 账号类型 1：二维码2：注册
	private String isBindNum;// 是否绑定 0：没有绑定 1：绑定

	public String getLoginusinid() {
		return loginusinid;
	}

	public void setLoginusinid(String loginusinid) {
		this.loginusinid = loginusinid;
	}

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public String getIsBindNum() {
		return isBindNum;
	}

	public void setIsBindNum(String isBindNum) {
		this.isBindNum = isBindNum;
	}
}
