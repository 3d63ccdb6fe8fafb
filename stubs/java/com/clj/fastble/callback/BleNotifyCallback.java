/*
 * Stand-in for the FastBle library (com.clj.fastble), which no registry serves, and for the BLE
 * memory-box device it talks to, which these machines lack. Called members only: no radio is
 * used; Bluetooth reads as off, a scan finds no device, connect/notify/write report failure.
 */
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleNotifyCallback {

    public abstract void onNotifySuccess();

    public abstract void onNotifyFailure(BleException exception);

    public abstract void onCharacteristicChanged(byte[] data);
}
