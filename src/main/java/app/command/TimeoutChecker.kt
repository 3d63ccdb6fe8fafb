/*
 * Repeatedly scans the shared callback table without pausing. When a command has any callback
 * older than idleTimeoutSeconds, onError is posted for each expired callback and the command's
 * whole list is removed.
 */
package app.command

import android.os.Handler
import android.os.Looper
import android.util.Log

import app.cloudbackup.CloudConstants

class TimeoutChecker(
    val callbacks: Map<String, HashMap<String, ArrayList<CommandDispatcher.Callback>>>,
) : Runnable {
    var running: Boolean = false

    override fun run() {
        running = true
        while (running) {
            try {
                val cb = callbacks.values.iterator()
                while (cb.hasNext()) {
                    val receivers = cb.next()
                    val iter = receivers.keys.iterator()
                    // Looping over the key iterator itself lets iter.remove() below drop the
                    // current command.
                    for (cmd in iter) {
                        var timedOut = false
                        receivers[cmd]?.forEach { callback ->
                            val time = System.currentTimeMillis() - callback.timestamp
                            // 超时
                            if (time > (CloudConstants.idleTimeoutSeconds * 1000)) {
                                // onError runs later on the main thread, with code -999.
                                Handler(Looper.getMainLooper()).post {
                                    callback.onError(-999, "time out")
                                }
                                timedOut = true
                                Log.d("cloudBackup", "-------------------cmd ：" + cmd + "--timeOut for Callback------------------------")
                            }
                        }
                        // Every callback for the command goes, including ones not yet expired:
                        // with a 30-second limit, a 31000 ms old callback removes a 5000 ms old
                        // neighbour that never gets onError.
                        if (timedOut) iter.remove()
                    }
                }
            } catch (e: Exception) {
                // The exception is printed and the outer loop keeps scanning.
                e.printStackTrace()
                System.out.println("TaskTimeOutInvoker Exception:$e")
            }
        }
    }
}
