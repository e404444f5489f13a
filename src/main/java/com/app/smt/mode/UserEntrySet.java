package com.app.smt.mode;

/**
 * 用户信息. TjbApp keeps one in userEntry; nothing reads a member of it.
 */
public class UserEntrySet {

}
