/*
 * Write callback for TorraVel. Success logs the written bytes and continues writing. Failure
 * passes code and description to the status and upload callbacks, then resets TorraVel.
 */
package torravel

import android.util.Log
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.exception.BleException
import java.util.Arrays

class LegacyWriteCallback : BleWriteCallback() {
    override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray) {
        Log.d("TorraVelHandlerPro2.0", "onWriteSuccess:" + Arrays.toString(justWrite))
        // Clears writing before continueWrite, as BleWriteHandler does, but works on TorraVel.
        TorraVel.writing = false
        TorraVel.continueWrite()
    }

    override fun onWriteFailure(exception: BleException) {
        Log.d("TorraVelHandlerPro2.0", "onWriteFailure: $exception")
        TorraVel.statusCallback?.onStatus(exception.code, exception.description)
        // Unlike BleWriteHandler, the upload error gets only the description, not the whole
        // exception text.
        TorraVel.uploadCallback?.error(exception.description)
        TorraVel.reset()
    }
}
