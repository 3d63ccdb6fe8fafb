/*
 * Stand-in for the FastBle library (com.clj.fastble), which no registry serves, and for the BLE
 * memory-box device it talks to, which these machines lack. Called members only: no radio is
 * used; Bluetooth reads as off, a scan finds no device, connect/notify/write report failure.
 */
package com.clj.fastble.data;

public class BleDevice {

    private final String name;
    private final String mac;
    private final byte[] scanRecord;

    public BleDevice(String name, String mac, byte[] scanRecord) {
        this.name = name;
        this.mac = mac;
        this.scanRecord = scanRecord;
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }
}
