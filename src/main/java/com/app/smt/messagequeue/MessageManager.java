/*
 * Keeps a static registry of message clients, guarded by the class lock, and relays commands
 * through it in registration order. Posting reaches only clients whose type equals the command's
 * type and stops at the first one returning COMMAND_SUCESS; revoking offers the command to every
 * non-null client with the same early stop. Both iterate over a copy of the list, and any
 * exception is caught and logged.
 */
package com.app.smt.messagequeue;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class MessageManager {
	// 返回值
	/**
	 * 命令成功
	 */
	public static final int COMMAND_SUCESS = 1;
	/**
	 * 命令继续传递
	 */
	public static final int COMMAND_CONTINUE = 0;

	// 客户端（BS架构里的：C）
	private static List<MessageClient> clientList = new ArrayList<MessageClient>();
	
	public static List<MessageClient> getClientList() {
		return clientList;
	}

	public static synchronized void registerClient(MessageClient client) {
		Log.i("MessageManager ",Thread.currentThread().getName()+" registerClient");
		// Duplicates are ignored, so a client sees each dispatched command at most once.
		if (!clientList.contains(client)) {
			clientList.add(client);
		}
	}
	public static synchronized void removeClient(MessageClient client) {
		if (clientList != null && clientList.contains(client)) {
			clientList.remove(client);
		}
	}

	/** 分发消息给同类型的客户端，直到某个客户端处理成功 */
	public static void postMessage(Command command) {
		try {
			synchronized (MessageManager.class) {
				List<MessageClient> tempList = new ArrayList<MessageClient>(clientList);
				for (MessageClient tempClient : tempList) {
					if (tempClient != null && tempClient.getClientType()==command.getCommandType() ) {
						if (tempClient.postMessage(command) == COMMAND_SUCESS) {
							break;
						}
					}
				}
			}
		} catch (Exception e) {
			Log.e("MessageManager.postMessage",e.toString());
			e.printStackTrace();
		}
	}

	/**
	 * 撤销命令
	 * @param command
	 */
	public static void revocationMessage(Command command){
		try {
			List<MessageClient> tempList;
			synchronized (MessageManager.class) {
				// Only the copy is made under the lock; handlers then run without blocking
				// registration.
				tempList = new ArrayList<MessageClient>(clientList);
			}
			for (MessageClient client : tempList) {
				if(client != null){
					if(client.revocationMessage(command) == COMMAND_SUCESS ){
						break;
					}
				}
			}
		} catch (Exception e) {
			Log.e("MessageManager.revocationMessage",e.toString());
		}
	}
}
