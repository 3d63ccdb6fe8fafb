/*
 * Stand-in for the FastBle library (com.clj.fastble), which no registry serves, and for the BLE
 * memory-box device it talks to, which these machines lack. Called members only: no radio is
 * used; Bluetooth reads as off, a scan finds no device, connect/notify/write report failure.
 */
package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;

import java.util.List;

public abstract class BleScanCallback {

    public abstract void onScanStarted(boolean success);

    public abstract void onScanning(BleDevice bleDevice);

    public abstract void onScanFinished(List<BleDevice> scanResultList);
}
