/*
 * Stand-in for the FastBle library (com.clj.fastble), which no registry serves, and for the BLE
 * memory-box device it talks to, which these machines lack. Called members only: no radio is
 * used; Bluetooth reads as off, a scan finds no device, connect/notify/write report failure.
 */
package com.clj.fastble.callback;

import android.bluetooth.BluetoothGatt;

import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

public abstract class BleGattCallback {

    public abstract void onStartConnect();

    public abstract void onConnectFail(BleDevice bleDevice, BleException exception);

    public abstract void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status);

    public abstract void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status);
}
