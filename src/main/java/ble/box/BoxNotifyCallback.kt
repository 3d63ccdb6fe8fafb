/*
 * Finishes connection setup once notifications are enabled. Notification data goes to the chosen
 * protocol, not to ReadManager.dispatchData.
 */
package ble.box

import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.exception.BleException
import graphics.content.ContentHolder
import app.callback2.TaskHandle

internal class BoxNotifyCallback(val manager: ReadManager, val listener: TaskHandle) : BleNotifyCallback() {
    override fun onNotifySuccess() {
        // The handler gets the notify listener and the device before onConnected runs, because the
        // task listeners call isReady and then use the handler straight away.
        manager.bleHandler?.setNotifyListener(manager.notifyListener)
        manager.bleHandler?.setConnectedDevice(manager.device!!)
        listener.onConnected(ContentHolder(manager.device))
    }

    override fun onNotifyFailure(exception: BleException?) {
        listener.cancel()
    }

    override fun onCharacteristicChanged(data: ByteArray) {
        manager.protocol?.onData(data)
    }
}
