/*
 * Passes progress through to the caller while storing each value as ReadManager.batteryLevel.
 * Errors are passed on unchanged.
 */
package ble.box

import app.callback2.ProgressCallback

/**
 * 进度中转回调，同时更新 batteryLevel 值
 * @param listener 真正的回调
 */
internal class BoxProgressRelay(val manager: ReadManager, val listener: ProgressCallback) : ProgressCallback {

    override fun onProgress(progress: Int, size: Int) {
        manager.batteryLevel = progress
        listener.onProgress(progress, size)
    }

    override fun error(errorMessage: String) = listener.error(errorMessage)
}
