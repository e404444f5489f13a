package com.app.smt.scrollerpicker;

/**
 * Date picker its users only declare (as null fields); nothing creates or calls one.
 */
public class SelectBirthday {

}
