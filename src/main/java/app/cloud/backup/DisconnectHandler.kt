/*
 * Handles the disconnect command: success yields a null result, and failure writes a banner to the
 * log before passing code and message to notifyError.
 */
package app.cloud.backup

import android.util.Log
import command.Command
import com.google.protobuf.Any
import io.netty.channel.Channel

@Command(value = intArrayOf(9, 1))
class DisconnectHandler : CloudResponseHandler() {

    public override fun onSuccess(channel: Channel, any: Any?) {
        notifyResult(null)
    }

    public override fun onFailure(channel: Channel, code: Int, message: String) {
        Log.d("cloudBackup", "****************************连接断开****************************")
        notifyError(code, message)
    }
}
