package com.app.smt.messagequeue;

/**
 * 命令: what MessageManager.postMessage hands to the registered clients of the same type.
 */
public class Command {
	private int commandId;// 命令ID
	private Object commandData;// 命令数据
	private String statusCode;// 状态码
	private int commandType = MessageClient.UICLIENT;// 接收的客户端类型

	public int getCommandId() {
		return commandId;
	}

	public void setCommandId(int commandId) {
		this.commandId = commandId;
	}

	public Object getCommandData() {
		return commandData;
	}

	public void setCommandData(Object commandData) {
		this.commandData = commandData;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public int getCommandType() {
		return commandType;
	}
}
