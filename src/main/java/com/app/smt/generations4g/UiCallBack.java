package com.app.smt.generations4g;

/**
 * 界面回调. Carlist and CarKeyAddDeviceActivity implement the interface without the method, and
 * nothing calls it, so it has an empty default.
 */
public interface UiCallBack {
	default void uiCall(Object... params) {
	}
}
