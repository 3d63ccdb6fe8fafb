package app.cloudbackup

import android.util.Log
import app.backup.BackupMessageRouter
import app.codec.AesRsaEncoder
import app.codec.CloudFrameDecoder
import app.command.SendLoop
import app.connection.ConnectCallback
import cloudbackup.net.CloudBackupHandler
import io.netty.bootstrap.Bootstrap
import io.netty.channel.Channel
import io.netty.channel.ChannelInitializer
import io.netty.channel.nio.NioEventLoopGroup
import io.netty.channel.socket.SocketChannel
import io.netty.channel.socket.nio.NioSocketChannel
import io.netty.handler.timeout.IdleStateHandler
import io.netty.util.concurrent.Future
import io.netty.util.concurrent.GenericFutureListener
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The cloud-backup link: one netty channel to CloudConstants.host:port, outgoing messages taken from
 * the router's send loop, replies dispatched by CloudBackupHandler to the router's callbacks.
 */
class CloudBackupClient {
    val state = CloudBackupState()
    val config: CloudBackupState get() = state
    val ready = AtomicBoolean(false)
    val invoker = BackupMessageRouter(4)
    lateinit var channel: Channel
    var stopped = false
    var connected = false
    var lastAttemptTime = 0L
    private val group = NioEventLoopGroup(1)
    private val bootstrap = Bootstrap().group(group).channel(NioSocketChannel::class.java)
        .handler(object : ChannelInitializer<SocketChannel>() {
            override fun initChannel(ch: SocketChannel) {
                ch.pipeline().addLast(IdleStateHandler(0, 0, CloudConstants.idleTimeoutSeconds))
                    .addLast(AesRsaEncoder(invoker), CloudFrameDecoder(), CloudBackupHandler(invoker))
            }
        })

    fun connectAsync(callback: ConnectCallback) {
        if (!connected) lastAttemptTime = System.currentTimeMillis()
        connected = true
        // The setting that points the link at another server (the stand-in of stubs/backend on this machine),
        // read at each connect like wallet.backend.url: `host:port`. Without it the link goes where CloudConstants names.
        val address = System.getProperty(ADDRESS_PROPERTY)?.split(":")
        @Suppress("UNCHECKED_CAST")
        bootstrap.connect(address?.get(0) ?: CloudConstants.host, address?.get(1)?.toInt() ?: CloudConstants.port)
            .addListener(ConnectFutureListener(this, callback) as GenericFutureListener<Future<in Void>>)
    }

    fun onConnected(callback: ConnectCallback) {
        val loop = invoker.payload as SendLoop
        if (!loop.running) Thread(loop, "cloudBackup-send").start()
        callback.onSuccess()
    }

    fun onConnectFailed(callback: ConnectCallback) {
        connected = false
        state.update(false)
        callback.onError()
    }

    fun disconnect() {
        Log.d("cloudBackup", "disconnect")
        connected = false
        stopped = true
        if (::channel.isInitialized) channel.close()
        state.update(false)
    }

    /** Ends the session: the link closes and every login and password value is dropped. */
    fun reset() {
        disconnect()
        ready.set(false)
        state.isLoggedIn = false
        state.isBackupPasswordSet = false
        state.succeeded = false
        state.password = null
        state.backupPassword = null
        state.inputPassword = null
        state.cachedPassword = null
    }

    companion object {
        const val ADDRESS_PROPERTY = "wallet.cloudbackup.address"
    }
}
