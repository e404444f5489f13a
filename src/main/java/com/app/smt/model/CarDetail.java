/*
 * Serializable description of a car and its tracking device. It holds owner, phone, IMEI, SIM
 * number, device type, expiry and start times, barcode, description, brand, model, year, output
 * time and three software-version strings. Every field is a string with no validation or
 * conversion. The Dev_info and Dev_introduce accessor pairs both read and write the single
 * dev_introduce field, so setting either one changes what both getters return.
 */
package com.app.smt.model;

import java.io.Serializable;

public class CarDetail implements Serializable {
    private String car_num;
    private String car_owner;
    private String car_ownerPhone;
    private String IMEI;
    private String dev_simnum;
    private String dev_type;
    /**
     * Expiry and start times are unparsed text; any comparison or formatting happens in the
     * caller.
     */
    private String dev_expiredTime;
    private String dev_startUsingTime;
    private String dev_barcode;/*设备编号*/
    /**
     * Backing field for both the Dev_info and Dev_introduce accessors.
     */
    private String dev_introduce;/*设备信息*/

    private String car_brands;
    private String car_models;
    private String car_years;
    private String car_outputTime;

    /**
     * The three software-version values are stored independently, and nothing here ties the bin or
     * code value to the version text.
     */
    private String car_softversion;
    private String car_softversion_bin;
    private String car_softversion_code;

    public String getCar_softversion() {
        return car_softversion;
    }

    public void setCar_softversion(String car_softversion) {
        this.car_softversion = car_softversion;
    }


    public String getCar_softversion_bin() {
        return car_softversion_bin;
    }

    public void setCar_softversion_bin(String car_softversion_bin) {
        this.car_softversion_bin = car_softversion_bin;
    }

    public String getCar_softversion_code() {
        return car_softversion_code;
    }

    public void setCar_softversion_code(String car_softversion_code) {
        this.car_softversion_code = car_softversion_code;
    }

    /*品牌车型年份出产时间*/
    public String getCar_brands() {
        return car_brands;
    }

    public void setCar_brands(String car_brands) {
        this.car_brands = car_brands;
    }

    public String getCar_models() {
        return car_models;
    }

    public void setCar_models(String car_models) {
        this.car_models = car_models;
    }

    public String getCar_outputTime() {
        return car_outputTime;
    }

    public void setCar_outputTime(String car_outputTime) {
        this.car_outputTime = car_outputTime;
    }

    /**
     * The getter is spelled getIMEI, so the bean property name derived from it is IMEI, matching
     * the field name.
     */
    public String getIMEI() {
        return IMEI;
    }

    public void setIMEI(String IMEI) {
        this.IMEI = IMEI;
    }

    public String getCar_num() {
        return car_num;
    }

    public void setCar_num(String car_num) {
        this.car_num = car_num;
    }

    public String getCar_owner() {
        return car_owner;
    }

    public void setCar_owner(String car_owner) {
        this.car_owner = car_owner;
    }

    public String getCar_ownerPhone() {
        return car_ownerPhone;
    }

    public void setCar_ownerPhone(String car_ownerPhone) {
        this.car_ownerPhone = car_ownerPhone;
    }

    public String getDev_simnum() {
        return dev_simnum;
    }

    public void setDev_simnum(String dev_simnum) {
        this.dev_simnum = dev_simnum;
    }

    public String getDev_type() {
        return dev_type;
    }

    public void setDev_type(String dev_type) {
        this.dev_type = dev_type;
    }

    public String getDev_expiredTime() {
        return dev_expiredTime;
    }

    public void setDev_expiredTime(String dev_expiredTime) {
        this.dev_expiredTime = dev_expiredTime;
    }

    public String getDev_startUsingTime() {
        return dev_startUsingTime;
    }

    public void setDev_startUsingTime(String dev_startUsingTime) {
        this.dev_startUsingTime = dev_startUsingTime;
    }

    /**
     * Alias of getDev_introduce. For example, after setDev_introduce("x") this returns "x".
     */
    public String getDev_info() {
        return dev_introduce;
    }

    /**
     * Overwrites the same field as setDev_introduce, so whichever of the two setters is called
     * last wins.
     */
    public void setDev_info(String dev_info) {
        this.dev_introduce = dev_info;
    }

    public String getDev_barcode() {
        return dev_barcode;
    }

    public void setDev_barcode(String dev_barcode) {
        this.dev_barcode = dev_barcode;
    }

    public String getDev_introduce() {
        return dev_introduce;
    }

    public void setDev_introduce(String dev_introduce) {
        this.dev_introduce = dev_introduce;
    }

    /**
     * Year is text like the other brand and model values, so a value such as "2015" is never
     * checked as a number.
     */
    public String getCar_years() {
        return car_years;
    }

    public void setCar_years(String car_years) {
        this.car_years = car_years;
    }
}
