package app.codec

import backup.MessageWrapper
import io.netty.buffer.ByteBuf
import io.netty.channel.ChannelHandlerContext
import io.netty.handler.codec.ByteToMessageDecoder
import io.solvotec.cloudbackup.common.protobuf.BaseMessageOuterClass.BaseMessage

/**
 * The cloud-backup server's frames, read back into the [MessageWrapper]s that CloudBackupHandler takes (the
 * other half of [AesRsaEncoder]): int length, then the command (2 bytes), protocol version, sequence (4 bytes),
 * status, int content length and the BaseMessage. A reply carries no session id or key of its own.
 */
class CloudFrameDecoder : ByteToMessageDecoder() {
    override fun decode(ctx: ChannelHandlerContext, buf: ByteBuf, out: MutableList<Any>) {
        if (buf.readableBytes() < 4 || buf.readableBytes() - 4 < buf.getInt(buf.readerIndex())) return
        buf.skipBytes(4)
        val message = MessageWrapper.create(ByteArray(2).also { buf.readBytes(it) }).message
        message.params.keyType = buf.readByte()
        message.params.ivBytes = ByteArray(4).also { buf.readBytes(it) }
        message.params.ivType = buf.readByte()
        message.baseMessage = BaseMessage.parseFrom(ByteArray(buf.readInt()).also { buf.readBytes(it) })
        out.add(message)
    }
}
