/*
 * Handles GATT connection events for ReadManager.submit and keeps manager.connected in step with
 * the link. On success it enables notifications, and the task listener runs only after
 * BoxNotifyCallback confirms them. On failure the listener is cancelled.
 */
package ble.box

import android.bluetooth.BluetoothGatt
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.jeremyliao.liveeventbus.LiveEventBus
import app.callback2.TaskHandle

internal class BoxGattCallback(val manager: ReadManager, val connectListener: TaskHandle) : BleGattCallback() {
    override fun onStartConnect() {
    }

    override fun onConnectFail(bleDevice: BleDevice?, exception: BleException?) {
        manager.connected = false
        connectListener.cancel()
    }

    /**
     * protocol is set by the scan in submit before connect is called, so both protocol!! calls
     * rely on that order. Notifications use that protocol's service and characteristic UUIDs.
     */
    override fun onConnectSuccess(bleDevice: BleDevice?, gatt: BluetoothGatt, status: Int) {
        manager.connected = true
        manager.device = bleDevice
        // 手动设置一下通信速率
        gatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH)
        // 开启监听
        BleManager.getInstance().notify(manager.device, manager.protocol!!.getServiceUuid(), manager.protocol!!.getCharacteristicUuid(), BoxNotifyCallback(manager, connectListener))
    }

    override fun onDisConnected(isActiveDisConnected: Boolean, bleDevice: BleDevice?, gatt: BluetoothGatt?, status: Int) {
        manager.connected = false
        // Posts whether the disconnect was requested locally. device is kept, so submit can
        // reconnect to it.
        LiveEventBus.get("bleDisconnect", Boolean::class.java).post(isActiveDisConnected)
        // Releasing here means the next isReady check depends on the handler after release; a
        // later submit reconnects to the kept device.
        manager.bleHandler?.release()
    }
}
