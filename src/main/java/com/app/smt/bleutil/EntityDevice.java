package com.app.smt.bleutil;

/**
 * A Bluetooth device found by the scan: its name and MAC address.
 */
public class EntityDevice {

    private String name;
    private String address;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
