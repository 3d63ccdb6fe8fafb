/*
 * On success, reports the Netty channel itself as the result; on failure, passes the error code
 * and message on unchanged.
 */
package app.cloud.backup

import com.google.protobuf.Any
import command.Command
import io.netty.channel.Channel

@Command(value = intArrayOf(1, 3))
class ChannelReplyHandler : CloudResponseHandler() {

    override fun onFailure(channel: Channel, errorCode: Int, message: String) {
        notifyError(errorCode, message)
    }

    override fun onSuccess(channel: Channel, packetData: Any?) {
        notifyResult(channel)
    }
}
