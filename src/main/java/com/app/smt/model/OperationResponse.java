package com.app.smt.model;

/**
 * One entry of the query_operator_result data. cmd_result is "1" while the command is pending,
 * "2" when it succeeded and "3" when it failed; info names the command, e.g. "F21" or "F11".
 */
public class OperationResponse {

	private String cmd_result;
	private String info;

	public String getCmd_result() {
		return cmd_result;
	}

	public String getInfo() {
		return info;
	}
}
