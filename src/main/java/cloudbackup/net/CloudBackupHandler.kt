/*
 * Netty inbound handler that turns channel lifecycle events into CONNECT messages for the
 * BackupMessageRouter and forwards every decoded MessageWrapper to it. When the writer side goes
 * idle, it sends a PING_MESSAGE heartbeat. On activation the CONNECT message's code carries
 * CloudConstants.timeoutMillis. On deactivation it carries CloudConstants.errorCodeBase with
 * "connection failed", so the two cases differ by code. Heartbeats only fire when something
 * earlier in the pipeline emits IdleStateEvent, as Netty's IdleStateHandler does.
 */
package cloudbackup.net

import android.util.Log
import app.backup.BackupMessageRouter
import app.cloudbackup.CloudConstants
import backup.MessageWrapper
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.SimpleChannelInboundHandler
import io.netty.handler.timeout.IdleState
import io.netty.handler.timeout.IdleStateEvent
import io.solvotec.cloudbackup.common.protobuf.BaseMessageOuterClass.BaseMessage
import app.coroutine.CloudBackupCommands.CONNECT
import app.coroutine.CloudBackupCommands.PING_MESSAGE
import java.util.Date

/**
 * 普通的ChannelInboundHandlerAdapter不能自动释放msg，而继承SimpleChannelInboundHandler类可以自动释放msg
 */
class CloudBackupHandler(private val invoker: BackupMessageRouter) : SimpleChannelInboundHandler<MessageWrapper>() {

    //心跳计数
    private var pingCount = 1

    override fun channelActive(ctx: ChannelHandlerContext) {
        super.channelActive(ctx)

        Log.d("cloudBackup", "--通道激活成功--")
        // apply returns the inner message, not the wrapper, so the router gets that message with
        // its baseMessage filled in.
        invoker.dispatchCommand(ctx.channel(), MessageWrapper.create(CONNECT).message.apply {
            baseMessage = BaseMessage.newBuilder().apply {
                // Inside the builder's apply, code refers to the builder field, so the timeout
                // value is stored as the message code.
                code = CloudConstants.timeoutMillis
            }
                    .setTimestamp(System.currentTimeMillis())
                    .build()
        })

    }

    override fun channelInactive(ctx: ChannelHandlerContext) {
        super.channelInactive(ctx)

        Log.d("cloudBackup", "--通道取消激活--")
        invoker.dispatchCommand(ctx.channel(), MessageWrapper.create(CONNECT).message.apply {
            baseMessage = BaseMessage.newBuilder().apply {
                code = CloudConstants.errorCodeBase
                message = "connection failed"
            }.setTimestamp(System.currentTimeMillis())
                    .build()
        })

    }

    /**
     * Every inbound message goes to the router unchanged. SimpleChannelInboundHandler releases msg
     * after this returns if it is reference-counted, so the router should not hold such a message
     * beyond the call.
     */
    override fun channelRead0(ctx: ChannelHandlerContext, msg: MessageWrapper) {
        invoker.dispatchCommand(ctx.channel(), msg)

    }

    override fun channelUnregistered(ctx: ChannelHandlerContext) {
        super.channelUnregistered(ctx)

        Log.d("cloudBackup", "通道取消注册")
    }

    @Throws(Exception::class)
    override fun exceptionCaught(ctx: ChannelHandlerContext, cause: Throwable) {
        // Passes the exception to the next handler before printing it. This handler neither closes
        // the channel nor tells the router.
        ctx.fireExceptionCaught(cause)

        cause.printStackTrace()
    }

    @Throws(Exception::class)
    override fun userEventTriggered(ctx: ChannelHandlerContext, evt: Any) {
        if (evt is IdleStateEvent) {
            if (IdleState.WRITER_IDLE == evt.state()) {//如果写通道处于空闲状态,就发送心跳命令
                Log.d("cloudBackup", "*******心跳*******请求的时间：${Date()}，次数$pingCount")
                // The count grows with each ping and is never reset, so it keeps climbing across
                // reconnects of this handler instance.
                pingCount++
                val packMessage = MessageWrapper.create(PING_MESSAGE).message.apply {
                    baseMessage = BaseMessage.newBuilder().apply {
                        timestamp = System.currentTimeMillis()
                    }.build()
                }
                // The ping is written straight to the channel instead of going through the router,
                // and the write result is not checked.
                ctx.channel().writeAndFlush(packMessage)
            }
        }
    }


    /**
     * Unlike the other lifecycle overrides, this one does not call super, so the registered event
     * is not passed further down the pipeline.
     */
    override fun channelRegistered(ctx: ChannelHandlerContext) {

        Log.d("cloudBackup", "通道注册成功")
    }

}
