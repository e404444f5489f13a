package com.app.smt.model;

/**
 * One user of a login MSG reply. LoginControl only hands it on as the command data, so no field
 * of it is read.
 */
public class LoginModel {

}
