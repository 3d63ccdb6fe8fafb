/*
 * Logs the result of a dispatched command under the CloudBackup tag, either the failure code and
 * message or the success payload, and does nothing else.
 */
package app.wallet4

import app.command.CommandDispatcher
import app.util.Logger2

class CloudBackupCallback3(): CommandDispatcher.Callback() {
    override fun onFailure(i: Int, message: String) {
        Logger2.log("CloudBackup", "接收命令失败 $i $message ")

    }

    override fun onSuccess(any: Any?) {
        Logger2.log("CloudBackup", "接收命令成功 $any")
    }
}
