package ble.box

import androidx.camera.core.impl.j
import graphics.content.ContentHolder
import app.callback2.TaskHandle
import app.callback2.TransferCallback

internal class ReadRequest(val manager: ReadManager, val listener: TransferCallback) : TaskHandle {
    override fun onConnected(bleDevice: ContentHolder) {
        // When bleHandler is null this returns without calling the listener.
        val ready = manager.bleHandler?.isReady() ?: return
        if (ready) {
            manager.bleHandler?.requestStatus(listener) ?: listener.error("not connected")
        } else {
            // Retries after 100 ms while the handler is not ready.
            manager.handler.postDelayed(j(manager, listener, 8), 100)
        }
    }

    override fun cancel() {
        listener.error("not connected")
    }
}
