/*
 * Declares a class with no fields, constructors or methods.
 */
package com.app.smt.bleutil;

public class BluzManager {
}
