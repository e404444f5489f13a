package com.app.smt.mode;

/**
 * One bound-device record; identifiers such as IMEI and SN are strings.
 */
public class DBindingDeviceMode {

    private String status_code;//	状态码
    private String func;//	功能编码
    private String bind_imei;//	绑定的设备账号
    private String dev_car_number;//	绑定设备车牌号
    private String dev_SN;//	绑定设备SN号
    private int dev_type;//	设备类型
    private int car_type_value;//	车型编码

}
