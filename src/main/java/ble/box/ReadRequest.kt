/*
 * Requests the box status through the handler once connected. While not ready it resubmits a new
 * request every 100 ms, and connection failure reports "not connected" to the TransferCallback.
 */
package ble.box

import graphics.content.ContentHolder
import app.callback2.TaskHandle
import app.callback2.TransferCallback

internal class ReadRequest(val manager: ReadManager, val listener: TransferCallback) : TaskHandle {
    override fun onConnected(bleDevice: ContentHolder) {
        val ready = manager.bleHandler?.isReady() ?: return
        if (ready) {
            manager.bleHandler?.requestStatus(listener) ?: listener.error("not connected")
        } else {
            manager.handler.postDelayed({ manager.submit(ReadRequest(manager, listener)) }, 100)
        }
    }

    override fun cancel() {
        listener.error("not connected")
    }
}
