/*
 * Reports a null result on success, ignoring any payload, and passes the failure's error code and
 * message straight to notifyError.
 */
package app.cloud.backup

import com.google.protobuf.Any
import command.Command
import io.netty.channel.Channel

@Command(value = intArrayOf(2, 7))
class SimpleAckHandler : CloudResponseHandler() {

    override fun onFailure(channel: Channel, errorCode: Int, message: String) {
        notifyError(errorCode, message)
    }

    override fun onSuccess(channel: Channel, packetData: Any?) {
        notifyResult(null)
    }
}
