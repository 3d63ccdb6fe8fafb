package app.cloudbackup

import android.util.Log
import app.command.SendLoop as ChannelHolder
import app.connection.ConnectCallback
import io.netty.channel.ChannelFuture
import io.netty.util.concurrent.Future
import io.netty.util.concurrent.GenericFutureListener
import java.util.concurrent.TimeUnit

class ConnectFutureListener(
    private val client: CloudBackupClient,
    private val callback: ConnectCallback
) : GenericFutureListener<Future<*>> {

    @Throws(InterruptedException::class)
    override fun operationComplete(future: Future<*>) {
        val c = this.client
        val callback = this.callback
        // The cast requires this listener to be attached only to channel futures.
        val channelFuture = future as ChannelFuture
        // The channel is stored even on failure, because the retry branch and the final close wait
        // both use it.
        c.channel = channelFuture.channel()

        if (channelFuture.isSuccess) {
            c.stopped = false
            Log.d("cloudBackup", "连接成功")
            c.state.update(true)
            (c.invoker.payload as ChannelHolder).channel = c.channel
            c.onConnected(callback)
        } else if (c.connected) {
            val eventLoop = c.channel.eventLoop()
            if (channelFuture.isSuccess) {
                c.stopped = false
                c.onConnected(callback)
            } else if (System.currentTimeMillis() - c.lastAttemptTime > 15000) {
                Log.d("cloudBackup", "链接超时")
                c.disconnect()
                c.onConnectFailed(callback)
            } else {
                Log.d("cloudBackup", "与服务端断开连接!在5s之后准备尝试重连!")
                c.stopped = true
                // Retry the connection after the configured delay
                val runnable = Runnable { c.connectAsync(callback) }
                val delaySeconds = CloudConstants.retryDelaySeconds.toLong()
                eventLoop.schedule(runnable, delaySeconds, TimeUnit.SECONDS)
            }
        } else {
            c.stopped = false
            c.onConnectFailed(callback)
        }
        // Blocks until the channel closes, which is why InterruptedException is declared.
        c.channel.closeFuture().sync()
    }
}
