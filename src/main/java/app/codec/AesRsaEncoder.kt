/*
 * Encodes each outgoing MessageWrapper into an encrypted, length-prefixed frame. The protobuf body
 * is AES-encrypted with a fresh key, and that key is RSA-encrypted with the server public key from
 * the current key exchange. Both are then written after a header taken from the message params. If
 * the exchange key is missing or any step inside the try throws, nothing is written to out; an
 * error message is dispatched through the router instead.
 */
package app.codec

import app.backup.BackupMessageRouter
import app.cloudbackup.CloudConstants
import app.keyexchange.KeyExchangeUtils
import app.util.AesUtil
import app.util.Base64Codec
import app.util.CryptoUtils
import backup.MessageWrapper
import com.soldedex.iso.netcore.bean.ExchangeKeyBean
import holder.ValueHolder
import io.netty.buffer.ByteBuf
import io.netty.buffer.Unpooled
import io.netty.channel.Channel
import io.netty.channel.ChannelHandlerContext
import io.netty.handler.codec.MessageToByteEncoder
import io.solvotec.cloudbackup.common.protobuf.BaseMessageOuterClass
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import java.util.UUID
import javax.crypto.Cipher

class AesRsaEncoder(
    @JvmField var sender: BackupMessageRouter
) : MessageToByteEncoder<Any>() {
    override fun encode(ctx: ChannelHandlerContext, msg: Any, out: ByteBuf) {
        val messagePacket = msg as MessageWrapper
        val plainText = messagePacket.baseMessage.toByteArray()
        // The AES key is a random UUID with its dashes removed, so it is 32 hex characters and new
        // for every message. Its ASCII bytes are what gets RSA-encrypted later.
        val aPlatformKey = UUID.randomUUID().toString().replace("-", "")
        ValueHolder(3).value = messagePacket.params

        // 先对消息内容AES加密
        val aesCipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        aesCipher.init(Cipher.ENCRYPT_MODE, AesUtil.getKey(aPlatformKey))
        // AES encryption runs outside the try, so a failure here propagates out of encode rather
        // than producing an error reply.
        val realContent = aesCipher.doFinal(plainText)
        // 加密密码
        val exchangeBean: ExchangeKeyBean? = KeyExchangeUtils.fetchExchangeKey()
        try {
            if (exchangeBean != null) {
                val keyBytes = aPlatformKey.toByteArray()
                val exchangePublicBytes = Base64Codec.decodeToBytes(exchangeBean.serverPublicKey)
                val pkcs8EncodedKeySpec = X509EncodedKeySpec(exchangePublicBytes)
                val kf = KeyFactory.getInstance("RSA")
                val publicKey = kf.generatePublic(pkcs8EncodedKeySpec)
                val changedKey = CryptoUtils.encryptByPublicKey(keyBytes, publicKey)
                if (changedKey != null) {
                    // Frame order: command, version byte, sequence, status byte, the session id
                    // without dashes, then the RSA-encrypted key and the AES ciphertext, each
                    // preceded by a 4-byte length.
                    val buf = Unpooled.buffer(5120)
                    buf.writeBytes(messagePacket.params.command)
                    buf.writeByte(messagePacket.params.version.toInt())
                    buf.writeBytes(messagePacket.params.sequence)
                    buf.writeByte(messagePacket.params.status.toInt())
                    //            requestSessionId
                    val sessionId = exchangeBean.requestSessionId.replace("-", "")
                    buf.writeBytes(sessionId.toByteArray())
                    buf.writeInt(changedKey.size)
                    buf.writeBytes(changedKey)
                    buf.writeInt(realContent.size)
                    buf.writeBytes(realContent)
                    val outBuf = Unpooled.buffer(616)
                    // A 4-byte length of the whole payload goes first, so a 300-byte payload is
                    // sent as 304 bytes.
                    outBuf.writeInt(buf.writerIndex())
                    outBuf.writeBytes(buf)
                    out.writeBytes(outBuf)
                } else {
                    throw NullPointerException("not changedKey")
                }
            } else {
                throw NullPointerException("decryption failed")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            val channel: Channel = ctx.channel()
            val command = messagePacket.params.command
            val reason = e.message!!
            // Build an error reply carrying the original command
            val packMessage = MessageWrapper.create(command).message
            val builder = BaseMessageOuterClass.BaseMessage.newBuilder()
            builder.setCode(CloudConstants.errorCodeBase)
            builder.setMessage(reason)
            packMessage.baseMessage = builder.setTimestamp(System.currentTimeMillis()).build()
            sender.dispatchCommand(channel, packMessage)
        }
    }
}
