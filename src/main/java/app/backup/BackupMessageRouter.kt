/*
 * Wraps a payload/holder pair whose shape is picked by a kind number: a byte array used to build
 * fixed 20-byte headers, or, for kind 4, a SendLoop paired with a CommandDispatcher used to send
 * commands and route their replies. Outgoing commands are packed into a timestamped BaseMessage
 * and queued on the SendLoop. Incoming messages are matched to callbacks by the printed form of
 * their command bytes, and the matches are handed to a ResultCache entry that runs on a thread
 * pool. Most methods cast payload or holder without checks, so callers must use the constructor
 * whose kind fits the methods they call.
 */
package app.backup

import android.util.Log
import app.cloudbackup.ResultCache
import app.command.CommandDispatcher
import app.command.SendLoop
import app.util.ThreadPools
import app.dispatch2.EmptyCookieJar
import backup.MessageWrapper
import com.google.protobuf.Message
import io.netty.channel.Channel
import io.solvotec.cloudbackup.common.protobuf.BaseMessageOuterClass
import java.util.ArrayList
import java.util.Objects
import com.google.protobuf.Any as ProtoAny

class BackupMessageRouter : HeaderCodec {
    val kind: Int
    var payload: Any? = null
    var holder: Any? = null

    /**
     * Kind 3 leaves both fields null, kind 4 pairs a SendLoop with a CommandDispatcher, and any
     * other kind gets two empty HashMaps.
     */
    constructor(sn: Int) {
        kind = sn
        if (kind != 3) {
            if (kind != 4) {
                payload = HashMap<Any, Any>()
                holder = HashMap<Any, Any>()
            } else {
                payload = SendLoop()
                holder = CommandDispatcher()
            }
        }
    }

    /**
     * Stores the bytes as holder, with kind 0 and payload null, which is the shape buildHeader
     * reads; a null array fails at once with the given message.
     */
    constructor(serial: ByteArray?) {
        kind = 0
        Objects.requireNonNull(serial, "The byte array must NOT be null")
        holder = serial
    }

    /**
     * Layout: bytes 0–1 fixed, byte 2 the head length clipped to 16, bytes 3–18 the head followed
     * by zeros, byte 19 the checksum. For example, a 5-byte head gives header[2] = 5, fills bytes
     * 3–7 and leaves 8–18 zero, while a 20-byte head keeps only its first 16 bytes. The argument
     * is ignored.
     */
    override fun buildHeader(unused: Int): ByteArray {
        val header = ByteArray(20)
        header[0] = -6
        header[1] = 5
        var head = if (payload == null) {
            (holder as ByteArray).copyOf()
        } else {
            (payload as String).toByteArray()
        }
        // head 为[]的时候也没影响
        head?.let {
            var hs = it.size
            if (hs > 16) hs = 16
            header[2] = hs.toByte()
            System.arraycopy(it, 0, header, 3, hs)
        }
        // The checksum covers bytes 0 through 18, so it has to be computed after every other byte
        // is set.
        header[19] = EmptyCookieJar.xorChecksum(header, 19)
        return header
    }

    /**
     * Callbacks bound under the command key are one-shot: they are collected and then deleted from
     * bindCallbacks. The commonCallbacks are used only when no bound callback matches, and they
     * are never removed here. If ResultCache has no entry for the key, the bound callbacks are
     * still deleted but nothing runs.
     */
    fun dispatchCommand(channel: Channel, message: MessageWrapper) {
        val dispatcher = holder as CommandDispatcher
        // The key is the array's printed form, so bytes {1, 2} give "[1, 2]", the same form
        // sendWithCallback uses when it registers callbacks.
        val unique = message.params.cmd.contentToString()
        Log.d("cloudBackup", "\u83b7\u53d6command:$unique")
        val store = ResultCache.cache[unique]

        var list = ArrayList<CommandDispatcher.Callback>()
        // The maps are read under their own locks, as CommandDispatcher adds to them from other threads.
        synchronized(dispatcher.bindCallbacks) {
            dispatcher.bindCallbacks.values.forEach { map ->
                list.addAll(map.filter {
                    it.key == unique
                }.values.flatten())
            }
        }
        if (list.isEmpty()) {
            list = ArrayList()
            synchronized(dispatcher.commonCallbacks) {
                dispatcher.commonCallbacks.values.forEach { map ->
                    list.addAll(map.filter {
                        it.key == unique
                    }.values.flatten())
                }
            }
        }
        // Matching inner maps are gathered first and edited afterwards, because removing a key
        // while iterating that map's key set would break the iteration.
        val deleteHead: MutableList<MutableMap<String, ArrayList<CommandDispatcher.Callback>>> =
            mutableListOf()
        synchronized(dispatcher.bindCallbacks) {
            dispatcher.bindCallbacks.values.forEach { map ->
                map.keys.forEach { key ->
                    if (key == unique) {
                        deleteHead.add(map)
                    }
                }
            }
            deleteHead.forEach {
                it.remove(unique)
            }
        }

        // The cache entry is filled with this reply's channel, message and listeners before it is
        // executed on the shared pool.
        store?.let {
            it.channel = channel
            it.message = message
            it.listeners = list
        }
        store?.run {
            ThreadPools.poolDelegate.execute(this)
        }

    }

    /**
     * Requires kind 4. A null proto sends a BaseMessage carrying only the timestamp; otherwise the
     * proto is packed into a protobuf Any.
     */
    fun sendMessage(cmd: ByteArray, proto: Message?) {
        val dispatcher = holder as CommandDispatcher
        val unique = cmd.contentToString()
        dispatcher.dispatchCommand(unique)
        val packMessage = MessageWrapper.create(cmd).message
        val builder = BaseMessageOuterClass.BaseMessage.newBuilder()
        proto?.let {
            builder.setData(ProtoAny.pack(it))
        }
        packMessage.baseMessage = builder.setTimestamp(System.currentTimeMillis()).build()
        (payload as SendLoop).sendQueue.add(packMessage)
    }

    /**
     * Same as sendMessage, but it registers the callback under the sign and command key before
     * queuing, so a reply handled by dispatchCommand can already find it.
     */
    fun sendWithCallback(
        cmd: ByteArray,
        proto: Message?,
        sign: Any,
        callback: CommandDispatcher.Callback
    ) {
        val dispatcher = holder as CommandDispatcher
        val unique = cmd.contentToString()
        dispatcher.dispatchCommand(unique)
        val packMessage = MessageWrapper.create(cmd).message
        val builder = BaseMessageOuterClass.BaseMessage.newBuilder()
        proto?.let {
            builder.setData(ProtoAny.pack(it))
        }
        packMessage.baseMessage = builder.setTimestamp(System.currentTimeMillis()).build()
        (holder as CommandDispatcher).registerCallback(sign, cmd.contentToString(), callback)
        (payload as SendLoop).sendQueue.add(packMessage)
    }

    /**
     * Adds to commonCallbacks, which dispatchCommand falls back to and never prunes, so the
     * callback stays until removeCallbacks.
     */
    fun registerCallback(sign: Any, cmd: ByteArray, callback: CommandDispatcher.Callback) {
        (holder as CommandDispatcher).addCallback(
            (holder as CommandDispatcher).commonCallbacks,
            sign, cmd.contentToString(), callback
        )
    }

    /**
     * Drops the entries keyed by the class name of sign, not by sign itself, from both callback
     * maps.
     */
    fun removeCallbacks(sign: Any) {
        (holder as CommandDispatcher).commonCallbacks.remove(sign.javaClass.name)
        (holder as CommandDispatcher).bindCallbacks.remove(sign.javaClass.name)
    }

    /**
     * True only for -1.
     */
    override fun isUnset(headerCodec: Int): Boolean {
        return headerCodec == -1
    }

    /**
     * True returns holder and false returns payload, each cast to a map of lists; the maps built
     * for kinds other than 3 and 4 start empty.
     */
    fun accountsFor(flag: Boolean): Map<*, *> {
        return if (flag) {
            @Suppress("UNCHECKED_CAST")
            holder as Map<*, ArrayList<*>>
        } else {
            @Suppress("UNCHECKED_CAST")
            payload as Map<*, ArrayList<*>>
        }
    }

    /**
     * Only kind 3 gets the account listing; every other kind uses the default Object string.
     */
    override fun toString(): String {
        return when (kind) {
            3 -> "BackupAccountInfo{" +
                    "accounts=" + payload as List<*> +
                    ", localAccounts=" + holder as List<*> +
                    '}'
            else -> super.toString()
        }
    }
}
