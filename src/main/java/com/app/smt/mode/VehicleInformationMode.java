/*
 * Holds vehicle status values for display and is not a TableMode subclass. data2 and data4 can be
 * set from text directly or from a Boolean. The Boolean form picks one of two string resources
 * through TjbApp.instance, so that instance must exist before those setters run. The fields are
 * public and can also be written without the setters.
 */
package com.app.smt.mode;

import com.app.smt.apptyp.TjbApp;
import com.app.smt.forg.R;

/**
 * Model层：车辆信息
 **/

public class VehicleInformationMode {
    public boolean drivingState;//驾驶状态
    public String data1;
    public String data2;//引擎盖
    public String data3;
    public String data4;

    public boolean isDrivingState() {
        return drivingState;
    }

    /**
     * Only 0 sets the state to true; any other value, for example 1 or -1, sets it to false.
     */
    public void setDrivingState(int whetherToStart) {
        if (whetherToStart == 0)
            drivingState = true;
        else drivingState = false;
    }

    public String getData1() {
        return data1;
    }

    public void setData1(String data1) {
        this.data1 = data1;
    }

    public String getData2() {
        return data2;
    }

    public void setData2(String data) {
        this.data2 = data;
    }

    public void setData2(Boolean data) {
        // true selects the yinqingai_on string and false selects yinqingai_off. A null Boolean
        // throws NullPointerException when it is unboxed.
        if (data) this.data2 = TjbApp.instance.getString(R.string.yinqingai_on);
        else this.data2 = TjbApp.instance.getString(R.string.yinqingai_off);
    }

    public String getData3() {
        return data3;
    }

    public void setData3(String data3) {
        this.data3 = data3;
    }

    public String getData4() {
        return data4;
    }

    public void setData4(String data) {
        this.data4 = data;
    }

    public void setData4(Boolean data) {
        // Uses the same two resource strings as setData2(Boolean), with the same null behaviour.
        if (data) this.data4 = TjbApp.instance.getString(R.string.yinqingai_on);
        else this.data4 = TjbApp.instance.getString(R.string.yinqingai_off);
    }
}
