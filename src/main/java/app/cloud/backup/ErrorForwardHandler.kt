/*
 * Handler whose success always yields a null result and whose failure hands code and message
 * unchanged to notifyError.
 */
package app.cloud.backup

import command.Command
import com.google.protobuf.Any
import io.netty.channel.Channel

@Command(value = intArrayOf(2, 6))
class ErrorForwardHandler : CloudResponseHandler() {
    override fun onSuccess(channel: Channel, any: Any?) {
        notifyResult(null)
    }

    override fun onFailure(channel: Channel, code: Int, message: String) {
        notifyError(code, message)
    }
}
