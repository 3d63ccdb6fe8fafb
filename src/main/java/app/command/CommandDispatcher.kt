/*
 * Builds a registry of annotated response handlers at construction and keeps two callback tables
 * keyed by tag, then by command. Callbacks start in signCallbacks, and dispatchCommand copies
 * those waiting on a command into bindCallbacks with a fresh timestamp. The TimeoutChecker built
 * over bindCallbacks later fails and drops entries that wait too long, though nothing here starts
 * it.
 */
package app.command

import android.util.Log

import java.util.Collections
import java.util.ServiceLoader

import command.Command
import app.cloud.backup.CloudResponseHandler
import app.cloudbackup.ResultCache

class CommandDispatcher {
    /**
     * Holds callbacks waiting for dispatchCommand, which copies them but never removes them.
     */
    val signCallbacks =
        Collections.synchronizedMap(HashMap<String, HashMap<String, ArrayList<Callback>>>())
    /**
     * Holds callbacks copied from signCallbacks with a new timestamp, and is the only table the
     * TimeoutChecker scans.
     */
    val bindCallbacks =
        Collections.synchronizedMap(HashMap<String, HashMap<String, ArrayList<Callback>>>())
    /** The message router's name for [signCallbacks]. */
    val commonCallbacks get() = signCallbacks
    var timeoutChecker: TimeoutChecker

    init {
        Log.d("cloudBackup", "-------  开始初始化 command  --------")
        ResultCache.cache.clear()
        for (handler in ServiceLoader.load(CloudResponseHandler::class.java)) {
            val cmd = handler.javaClass.getAnnotation(Command::class.java)
            if (cmd != null) {
                Log.d(
                    "cloudBackup",
                    "-------  初始化 " +
                        handler.javaClass.simpleName +
                        ".cmd:" +
                        cmd.value.contentToString() +
                        "----- 成功  --------",
                )
                // The key is the annotation's array as text, so a value of ["a", "b"] is stored
                // under "[a, b]", and a later handler with the same value replaces the earlier
                // one.
                ResultCache.cache.put(cmd.value.contentToString(), handler)
            } else {
                Log.d(
                    "cloudBackup",
                    "-------  初始化 " + handler.javaClass.simpleName + "-----  失败  --------",
                )
            }
        }
        timeoutChecker = TimeoutChecker(bindCallbacks)
    }

    fun addCallback(
        callbacks: MutableMap<String, HashMap<String, ArrayList<Callback>>>,
        sign: Any,
        cmd: String,
        callback: Callback,
    ) {
        // A sign that is not a string is grouped by its class name, so all instances of one class
        // share a tag.
        val tag = if (sign is String) sign else sign.javaClass.name
        synchronized(callbacks) {
            if (callbacks.containsKey(tag)) {
                val receivers = callbacks[tag]!!
                if (receivers.containsKey(cmd)) {
                    // Duplicates are not checked, so adding the same callback twice stores it
                    // twice.
                    receivers[cmd]!!.add(callback)
                } else {
                    ArrayList<Callback>().apply {
                        add(callback)
                        receivers[cmd] = this
                    }
                }
            } else {
                callbacks[tag] =
                    HashMap<String, ArrayList<Callback>>().apply {
                        this[cmd] = ArrayList<Callback>().apply { add(callback) }
                    }
            }
        }
    }

    fun dispatchCommand(cmd: String) {
        synchronized(signCallbacks) {
            for ((key, value) in signCallbacks.entries) {
                val callbacks = value[cmd] ?: continue
                for (callback in callbacks) {
                    callback.timestamp = System.currentTimeMillis()
                    // This locks bindCallbacks while signCallbacks is still held. Because the
                    // callback also stays in signCallbacks, a second dispatch of the same command
                    // adds it to bindCallbacks again.
                    registerCallback(key, cmd, callback)
                }
            }
        }
    }

    fun registerCallback(
        sign: Any,
        cmd: String,
        callback: Callback,
    ) {
        addCallback(bindCallbacks, sign, cmd, callback)
    }

    abstract class Callback {
        var timestamp: Long = System.currentTimeMillis()

        abstract fun onSuccess(r: Any?)

        /** A failed or timed-out command; callbacks override this or onFailure. */
        open fun onError(code: Int, message: String) = onFailure(code, message)

        open fun onFailure(code: Int, message: String) {}
    }
}
