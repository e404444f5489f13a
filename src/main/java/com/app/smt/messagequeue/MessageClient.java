/*
 * Message client tagged with a UI (0) or logic (1) type; its post and revoke handlers return 0,
 * which MessageManager treats as continue.
 */
package com.app.smt.messagequeue;

public class MessageClient {
	public static final int UICLIENT = 0;//客户端类型——UI层
	public static final int LOGICCLIENT = 1;//客户端类型——逻辑层
	private int clientType;// 客户端类型
	public int getClientType() {
		return clientType;
	}
	public int postMessage(Command command) {
		return 0;
	}
	public int revocationMessage(Command command) {
		return 0;
	}

	public MessageClient(int key_clientType) {
		this.clientType = key_clientType;
	}
}
