/*
 * Drains sendQueue on the calling thread, writing and flushing each message to channel in queue
 * order until an exception ends the loop.
 */
package app.command

import android.util.Log

import io.netty.channel.Channel

import java.util.concurrent.LinkedBlockingDeque

import backup.MessageWrapper

class SendLoop : Runnable {
    val sendQueue = LinkedBlockingDeque<MessageWrapper>()
    var channel: Channel? = null
    var running: Boolean = false

    override fun run() {
        running = true
        while (running) {
            try {
                val cmd = sendQueue.take()
                // With a null channel the message is dropped, but the send is still logged.
                channel?.writeAndFlush(cmd)
                Log.d("cloudBackup", "============已发送 ${cmd.params.command.contentToString()} 指令=============")
            } catch (e: Exception) {
                e.printStackTrace()
                running = false
                System.out.println("SendInvoker Exception:" + e.toString())
            }
        }
    }
}
