package com.app.smt.utils;

/**
 * A reply handed to UiCallBack.uiCall: the route it answers, its result code (1 is success) and
 * its text.
 */
public class MSG {

    private int routeCode;
    private int code;
    private String msg;

    public int getRouteCode() {
        return routeCode;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
