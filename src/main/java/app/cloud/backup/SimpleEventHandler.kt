/*
 * The payload is dropped and null is reported on success, while failures pass their error code and
 * message on.
 */
package app.cloud.backup

import com.google.protobuf.Any
import command.Command
import io.netty.channel.Channel

@Command(value = intArrayOf(2, 4))
class SimpleEventHandler : CloudResponseHandler() {

    override fun onFailure(channel: Channel, errorCode: Int, message: String) {
        notifyError(errorCode, message)
    }

    override fun onSuccess(channel: Channel, packetData: Any?) {
        notifyResult(null)
    }
}
