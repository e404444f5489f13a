package com.app.smt.mode;

/**
 * One query_OBD frame as a database row: data1, data2, data3 and recvTime.
 */
public class ObdBleDataMode {

	private String data1;
	private String data2;
	private String data3;
	private String recvTime;

	public String getData1() {
		return data1;
	}

	public String getData2() {
		return data2;
	}

	public String getData3() {
		return data3;
	}

	public String getRecvTime() {
		return recvTime;
	}
}
