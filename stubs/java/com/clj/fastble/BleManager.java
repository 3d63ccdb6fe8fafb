/*
 * Stand-in for the FastBle library (com.clj.fastble), which no registry serves, and for the BLE
 * memory-box device it talks to, which these machines lack. Called members only: no radio is
 * used; Bluetooth reads as off, a scan finds no device, connect/notify/write report failure.
 */
package com.clj.fastble;

import android.app.Application;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.Collections;

public class BleManager {

    private static final BleManager INSTANCE = new BleManager();

    private Application context;
    private BleScanRuleConfig scanRuleConfig;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.context = application;
    }

    public void initScanRule(BleScanRuleConfig config) {
        this.scanRuleConfig = config;
    }

    public boolean isBlueEnable() {
        return false;
    }

    public void scan(BleScanCallback callback) {
        callback.onScanStarted(false);
        callback.onScanFinished(Collections.<BleDevice>emptyList());
    }

    /** A scan here ends as it starts, so there is none to stop. */
    public void cancelScan() {
    }

    public boolean isConnected(BleDevice device) {
        return false;
    }

    public void connect(BleDevice device, BleGattCallback callback) {
        callback.onStartConnect();
        callback.onConnectFail(device, new BleException(BleException.ERROR_CODE_OTHER, "No BLE device"));
    }

    public void notify(BleDevice device, String serviceUuid, String notifyUuid, BleNotifyCallback callback) {
        callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_OTHER, "Not connected"));
    }

    public void write(BleDevice device, String serviceUuid, String writeUuid, byte[] data, BleWriteCallback callback) {
        callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, "Not connected"));
    }

    public void disconnect(BleDevice device) {
    }
}
