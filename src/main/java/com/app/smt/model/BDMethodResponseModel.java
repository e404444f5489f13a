/*
 * Plain holder for a result string, usin_car_num and senduserid, with getters and setters and no
 * logic.
 */
package com.app.smt.model;

public class BDMethodResponseModel {
    private String result;
    private String usin_car_num;
    private String senduserid;

    public String getSenduserid() {
        return senduserid;
    }

    public void setSenduserid(String senduserid) {
        this.senduserid = senduserid;
    }

    public String getUsin_car_num() {
        return usin_car_num;
    }

    public void setUsin_car_num(String usin_car_num) {
        this.usin_car_num = usin_car_num;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
