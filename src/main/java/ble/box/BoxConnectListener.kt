/*
 * Reads box data once connected. Each progress value is stored in ReadManager.batteryLevel and
 * then forwarded to the caller's listener. While the handler is not ready it resubmits itself
 * every 100 ms, and a failed connection reports "not connected".
 */
package ble.box

import graphics.content.ContentHolder
import app.callback2.ProgressCallback
import app.callback2.TaskHandle

internal class BoxConnectListener(val manager: ReadManager, val listener: ProgressCallback) : TaskHandle {
    override fun onConnected(bleDevice: ContentHolder) {
        val ready = manager.bleHandler?.isReady() ?: return
        if (ready) {
            // The inline callback does the same job as BoxProgressRelay: it records progress as
            // batteryLevel before the caller sees it.
            manager.bleHandler?.readData(object : ProgressCallback {
                override fun onProgress(progress: Int, size: Int) {
                    manager.batteryLevel = progress
                    listener.onProgress(progress, size)
                }

                override fun error(errorMessage: String) {
                    listener.error(errorMessage)
                }
            }) ?: listener.error("not connected")
        } else {
            manager.handler.postDelayed({ manager.submit(BoxConnectListener(manager, listener)) }, 100)
        }
    }

    override fun cancel() {
        listener.error("not connected")
    }
}
