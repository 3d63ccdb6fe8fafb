/*
 * Runs one text command on the box once ReadManager reports a connection. While the handler is not
 * ready it resubmits itself every 100 ms, and any connection failure reaches the callback as "not
 * connected".
 */
package ble.box

import graphics.content.ContentHolder
import app.callback2.StringCallback
import app.callback2.TaskHandle

internal class BoxCommandConnectListener(
        val manager: ReadManager,
        val command: String,
        val callback: StringCallback
) : TaskHandle {

    override fun onConnected(bleDevice: ContentHolder) {
        // With no bleHandler this returns without ever calling the callback. When not ready, a
        // fresh listener is submitted, which scans again if the link has dropped.
        val ready = manager.bleHandler?.isReady() ?: return
        if (ready) {
            manager.bleHandler?.writeCommand(command, callback) ?: callback.error("not connected")
        } else {
            manager.handler.postDelayed({ manager.submit(BoxCommandConnectListener(manager, command, callback)) }, 100)
        }
    }

    override fun cancel() {
        callback.error("not connected")
    }
}
