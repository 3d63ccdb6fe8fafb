package app.cloud.backup

import app.annotation.CloudCommand
import app.common.ResultRunnable
import app.runner.TaskRunnable
import com.google.protobuf.Any
import io.netty.channel.Channel

/**
 * Sends no payload on success. Both notify methods are replaced with their own runnables.
 */
@CloudCommand(2, 3)
class ReportingHandler : CloudResponseHandler() {
    override fun onSuccess(channel: Channel, any: Any?) {
        notifyResult(null)
    }

    override fun onFailure(channel: Channel, code: Int, message: String) {
        notifyError(code, message)
    }
    override fun notifyError(code: Int, message: String) {
        handler.post(TaskRunnable(this, code, message, 1))
    }

    override fun notifyResult(result: kotlin.Any?) {
        // The result argument is ignored, so listeners always get null.
        handler.post(ResultRunnable(this, null, 11))
    }
}
