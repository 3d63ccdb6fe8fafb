/*
 * Handler with no payload: success yields a null result and failure goes to notifyError, with both
 * notify methods posting to the main-looper Handler as the base class does.
 */
package app.cloud.backup

import command.Command
import androidx.camera.core.impl.ActionRunnable
import com.google.protobuf.Any
import io.netty.channel.Channel

@Command(value = intArrayOf(2, 3))
class ReportingHandler : CloudResponseHandler() {
    override fun onSuccess(channel: Channel, any: Any?) {
        notifyResult(null)
    }

    override fun onFailure(channel: Channel, code: Int, message: String) {
        notifyError(code, message)
    }
    override fun notifyError(code: Int, message: String) {
        handler.post(FailureNotifier(this, code, message))
    }

    /**
     * result is ignored and null is always passed on.
     */
    override fun notifyResult(result: kotlin.Any?) {
        handler.post(ActionRunnable(this, null, 14))
    }
}
