/*
 * Base Runnable for command responses: run reads the code in message.baseMessage and calls either
 * onSuccess with the payload or onFailure. notifyResult and notifyError post their work to a
 * Handler on the main looper, so listeners are reached on the main thread. message and channel are
 * lateinit and must be set before run, or reading them throws.
 */
package app.cloud.backup

import android.os.Handler
import android.os.Looper
import android.util.Log
import app.cloudbackup.CloudConstants
import app.command.CommandDispatcher
import app.keyexchange.KeyExchangeUtils
import backup.MessageWrapper
import com.google.protobuf.Any
import io.netty.channel.Channel
import java.util.Arrays

abstract class CloudResponseHandler : Runnable {

    lateinit var message: MessageWrapper

    lateinit var channel: Channel

    val handler: Handler

    var listeners: List<CommandDispatcher.Callback>? = null

    abstract fun onSuccess(channel: Channel, data: Any?)

    abstract fun onFailure(channel: Channel, code: Int, message: String)
    override fun run() {
        val code = message.baseMessage.code
        if (code == CloudConstants.timeoutMillis) {
            onSuccess(channel, message.baseMessage.data)
        } else {

            var reportedCode = message.baseMessage.code
            // A code found in retryableErrorCodes is reported as that list's first element, and
            // the exchange key is cleared and fetched again before onFailure runs; the log below
            // still shows the original code.
            if (CloudConstants.retryableErrorCodes.contains(reportedCode)) {
                reportedCode = CloudConstants.retryableErrorCodes[0]
                KeyExchangeUtils.clearExchangeKey()
                KeyExchangeUtils.fetchExchangeKey()
            }
            onFailure(channel, reportedCode, message.baseMessage.message)
            Log.d("cloudBackup",
                "onFailure---cmd:" + Arrays.toString(message.params.cmd) + "-code:" + message.baseMessage.code + "-message:" + message.baseMessage.message
            )
        }
    }

    open fun notifyError(code: Int, message: String) {
        handler.post(FailureNotifier(this, code, message))
    }

    open fun notifyResult(result: kotlin.Any?) {
        handler.post(androidx.camera.core.impl.ActionRunnable(this, result, 14))
    }

    init {
        handler = Handler(Looper.getMainLooper())
    }
}
