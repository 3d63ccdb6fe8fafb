/*
 * Write callback for TorraVelHandler. A successful write clears the writing flag and continues
 * writing. A failure reports the error to the status and upload callbacks, then resets.
 */
package torravel

import android.util.Log
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.exception.BleException

class BleWriteHandler : BleWriteCallback() {
    override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray) {
        Log.e("TorraVelHandlerPro", "onWriteSuccess: " + String(justWrite, Charsets.UTF_8))
        TorraVelHandler.writing = false
        TorraVelHandler.continueWrite()
    }

    override fun onWriteFailure(exception: BleException) {
        Log.e("TorraVelHandlerPro", "onWriteFailure: $exception")
        // The status callback gets the exception's code and description, while the upload callback
        // gets its full toString text.
        TorraVelHandler.statusCallback?.onStatus(exception.code, exception.description)
        TorraVelHandler.uploadCallback?.error(exception.toString())
        TorraVelHandler.reset()
    }
}
