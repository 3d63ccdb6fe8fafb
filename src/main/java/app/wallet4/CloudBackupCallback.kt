/*
 * Only logs, under the CloudBackup tag, how a dispatched command ended: the code and message on
 * failure, or the response on success.
 */
package app.wallet4

import app.command.CommandDispatcher
import app.util.Logger2

class CloudBackupCallback : CommandDispatcher.Callback() {

    override fun onFailure(code: Int, message: String) {
        Logger2.log("CloudBackup", "接收命令失败 $code $message ")
    }

    override fun onSuccess(response: Any?) {
        Logger2.log("CloudBackup", "接收命令成功 $response")
    }
}
