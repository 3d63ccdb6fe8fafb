/*
 * Collects E4 chunk packets into a BlockBuffer and, on an F4 status packet, joins them into one
 * block that drives the TorraVel read sequence. The F4 packet carries a two-byte little-endian
 * serial id and a result byte. In operation type 2, TorraVel's state ordinal decides how a
 * successful block is used: ordinal 0 parses it to set validBlock and validState, ordinal 1 reads
 * a config block and requests the first data block, and ordinal 2 collects data blocks and
 * requests the next id until finish is called. blockBuffer and partIndex are shared by both packet
 * kinds, so a block's E4 chunks must arrive before its F4 packet.
 */
package welnetro

import android.util.Log
import app.backup.BlockBuffer
import torravel.TorraVel
import state.StateMapper
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.zip.GZIPInputStream
import org.json.JSONException
import org.json.JSONObject

/**
 * Collects 0xE4 data chunks into blockBuffer. On the 0xF4 status packet it reassembles them into
 * one block and advances the TorraVel read state.
 */
open class ReadResponseHandler : ResponseHandler() {
    /**
     * Created by the first E4 chunk if still null. Emptied after F4 results 0, 1 and 2, so each
     * block starts from an empty buffer.
     */
    @JvmField
    var blockBuffer: BlockBuffer? = null
    /**
     * Key for the next E4 chunk in blockBuffer.blocks, so the chunks of one block get keys 0, 1, 2
     * and so on. It goes back to 0 after every F4 packet of valid length.
     */
    @JvmField
    var partIndex: Int  =0

    /**
     * Called for F4 result codes 0 and 2 with the decoded serial id. The base version throws, so a
     * handler that can receive these codes has to override it, or the exception leaves onPacket.
     */
    open fun onError(serialId: Int, errorCode: Int, message: String){
        throw NullPointerException()
    }

    final override fun accepts(type: Int): Boolean = 0xE4 == type || 0xF4 == type

    /**
     * Byte 1 is the packet type that accepts() matched. Packets shorter than two bytes carry no
     * type and are dropped.
     */
    final override fun onPacket(packet: ByteArray){
        if (packet.size < 2) {
            return
        }
        val stateType = packet[1].toInt() and 0xFF

        if (stateType == 0xF4) {
            // An F4 packet needs byte 4 for the result, so anything under five bytes is ignored
            // before any state changes.
            if (packet.size < 5) {
                return
            }
            val i = intArrayOf(packet[2].toInt() and 0xFF, packet[3].toInt() and 0xFF)

            // 块序号为两字节小端序
            val endIndex =  2
            // Little-endian join of bytes 2 and 3. For example, 0x6A 0x00 gives 106, and 0xD1 0x07
            // gives 0x07D1 = 2001.
            var serialId = 0
            for (i2 in 0 until endIndex) {
                serialId = serialId or ((i[i2] and 0xFF) shl (i2 * 8))
            }

            // Result byte: 0 and 2 go to onError, and 1 processes the block. Any other value only
            // runs reset() and zeroes partIndex, and it leaves blockBuffer as it is.
            val readSuccess = packet[4].toInt() and 0xFF

            reset()

            when (readSuccess) {
                0 -> {
                    onError(serialId, readSuccess, "读取钱包数据失败")
                    blockBuffer?.clear()
                }

                1 -> {
                    // 构建并重组全量数据（只拼一次）
                    val buffer = blockBuffer ?: BlockBuffer()

                    val block: ByteArray
                    // totalLength is the sum of the length bytes of the chunks, not of the bytes
                    // stored. Each stored chunk holds up to 17 bytes. For example, chunks of 17
                    // and 17 bytes with length bytes 17 and 5 give 22.
                    var totalLength  = buffer.totalLength

                    if(totalLength > -1){
                         block = ByteArray(totalLength)
                        var i2 = 0
                        // Chunks are copied in the order keyAt returns them. Those keys are the
                        // partIndex values given as the chunks arrived.
                        for (index in 0 until buffer.blocks.size()) {
                            val key = buffer.blocks.keyAt(index)
                            val bytes = buffer.blocks[key]  as ByteArray
                            // The copy is cut to the space left. i2 still advances by the chunk's
                            // full size, so once i2 passes totalLength the length goes negative
                            // and the check below skips the copy. In the 22-byte example, the
                            // second chunk copies only 5 bytes.
                            val length = if(totalLength -i2 > bytes.size)
                                bytes.size
                            else
                                totalLength -i2
                            if(length>=0){
                                System.arraycopy(bytes, 0, block, i2, length)
                                i2+=bytes.size
                            }
                        }
                    }else{
                        block =  ByteArray(0)
                    }

                    // A block that arrives outside operation type 2 is only logged. The buffer is
                    // still emptied further down.
                    if (TorraVel.operationType != 2) {
                        Log.d("TorraVelHandlerPro2.0","onRead: operationType error!!! operationType is " + TorraVel.operationType)
                    } else {
                        when (StateMapper.ordinalOf(TorraVel.state)) {

                            0 -> {

                                // Any parse failure, including a non-JSON or empty block, yields
                                // validBlock -1.
                                var vB = try {
                                    JSONObject(
                                        String(block, Charsets.UTF_8)
                                    ).also {
                                        Log.d("TorraVelHandlerPro2.0","onRead: " + it)
                                    }.optInt("validBlock", -1)
                                }catch (e: java.lang.Exception){
                                    e.printStackTrace()
                                    -1
                                }
                                TorraVel.validBlock = vB

                                // Mapping: -1 stays -1, 1 becomes 0, and every other value,
                                // including 0, becomes 1. SaveResponseHandler uses validState to
                                // choose the endID it writes into the config block.
                                TorraVel.validState = if(vB==-1){
                                    -1
                                }else if(vB==1){
                                    0
                                }else{
                                    1
                                }

                                TorraVel.reset()
                            }

                            1 -> {
                                // 读取配置块，决定从哪个数据块开始读
                                if (TorraVel.isLast(block)) {
                                    TorraVel.transferCallback?.error("not init")
                                    TorraVel.abort()
                                } else {
                                    try {
                                        val config = JSONObject(String(block, Charsets.UTF_8))
                                        Log.d("TorraVelHandlerPro2.0", "onRead: " + config)
                                        TorraVel.validBlock = config.optInt("validBlock", -1)
                                        // endID falls back to 3896 when the key is missing. The
                                        // catch branch uses the same value when the JSON is
                                        // invalid.
                                        TorraVel.endId = config.optInt("endID", 3896)
                                        // The raw config bytes go to the callback with false. The
                                        // catch branch reports true with no data.
                                        TorraVel.transferCallback?.onComplete(false, block)
                                    } catch (e: JSONException) {
                                        TorraVel.endId = 3896
                                        e.printStackTrace()
                                        TorraVel.validBlock = -1
                                        TorraVel.transferCallback?.onComplete(true, null)
                                    }
                                    // The state is set before requestBlock, so it is already in
                                    // place when the response to that request arrives.
                                    TorraVel.state = 3
                                    // -1 and 0 start reading at 106, and 1 starts at 2001. Any
                                    // other validBlock value requests nothing, so the read stops
                                    // here.
                                    when (TorraVel.validBlock) {
                                        -1 -> TorraVel.requestBlock(106)
                                        0 -> TorraVel.requestBlock(106)
                                        1 -> TorraVel.requestBlock(2001)
                                    }
                                }
                            }

                            2 -> {
                                // validBlock selects which serial range is accepted. Values other
                                // than 0, 1 and -1 leave the block unused.
                                when (TorraVel.validBlock) {
                                    0 -> {
                                        when {
                                            serialId in 106 until 2001 -> {
                                                TorraVel.firstBlocks.add(block)

                                                // Progress runs from the range start to endId. For
                                                // example, endId 200 and serialId 153 give 47 / 94 =
                                                // 0.5.
                                                TorraVel.transferCallback?.onProgress(
                                                    (serialId-106 ).toFloat()/(TorraVel.endId-106)
                                                )

                                                // The range ends either at a block that isLast
                                                // reports as final or at serialId == endId,
                                                // whichever comes first. Non-short-circuit `or`
                                                // evaluates both sides every time.
                                                if((TorraVel.isLast(block)) or (serialId == TorraVel.endId)){
                                                    TorraVel.finish(TorraVel.concat(TorraVel.firstBlocks))
                                                }else{
                                                    TorraVel.requestBlock(serialId + 1)
                                                }
                                            }

                                            else -> {
                                                TorraVel.transferCallback?.error("unknown DataBlock serialId")
                                                TorraVel.abort()
                                            }
                                        }
                                    }

                                    1 -> {
                                        when {
                                            serialId in 2001 until 3896 -> {
                                                TorraVel.secondBlocks.add(block)

                                                // Same progress rule offset by 2001. For example,
                                                // endId 2101 and serialId 2051 give 50 / 100 = 0.5.
                                                TorraVel.transferCallback?.onProgress(
                                                    (serialId-2001).toFloat()/(TorraVel.endId-2001)
                                                )

                                                if((TorraVel.isLast(block)) or (serialId == TorraVel.endId)){
                                                    TorraVel.finish(TorraVel.concat(TorraVel.secondBlocks))
                                                }else{
                                                    TorraVel.requestBlock(serialId + 1)
                                                }
                                            }
                                            else -> {
                                                TorraVel.transferCallback?.error("unknown DataBlock serialId")
                                                TorraVel.abort()
                                            }
                                        }
                                    }

                                    -1 -> { /* 两个数据块都读，取较新的一份 */
                                        // With no known valid block, the whole first range is
                                        // read, then the whole second range, and the newer of the
                                        // two is kept.
                                        when {
                                            serialId in 106 until 2001 -> {
                                                TorraVel.firstBlocks.add(block)

                                                // Progress here has no range offset, so it rises
                                                // across both ranges. For example, serialId 2001
                                                // with endId 3896 gives about 0.51.
                                                TorraVel.transferCallback?.onProgress(
                                                    serialId.toFloat() / TorraVel.endId
                                                )

                                                // The end of the first range switches the read to
                                                // the start of the second range.
                                                if (TorraVel.isLast(block)) {
                                                    TorraVel.requestBlock(2001)
                                                } else {
                                                    TorraVel.requestBlock(serialId + 1)
                                                }
                                            }

                                            serialId in 2001 until 3896 -> {
                                                TorraVel.secondBlocks.add(block)

                                                TorraVel.transferCallback?.onProgress(
                                                    serialId.toFloat() / TorraVel.endId
                                                )

                                                if (TorraVel.isLast(block)) {
                                                    // Each range is first tried as plain UTF-8 JSON and
                                                    // becomes null if that fails.
                                                    var updateTime1  =
                                                        try {
                                                            val it = TorraVel.concat(TorraVel.firstBlocks)
                                                            JSONObject(
                                                                String(it, Charsets.UTF_8)
                                                            )
                                                        }catch (e: java.lang.Exception){
                                                            e.printStackTrace()
                                                            null
                                                        }


                                                    var updateTime2  =
                                                        try {
                                                            JSONObject(
                                                                String(
                                                                    TorraVel.concat(TorraVel.secondBlocks),
                                                                    Charsets.UTF_8
                                                                )
                                                            )
                                                        }catch (e: java.lang.Exception){
                                                            e.printStackTrace()
                                                            null
                                                        }

                                                    // Next, each range is tried as gzip-compressed JSON.
                                                    // On success the decompressed object replaces the
                                                    // plain result. On failure the plain result, or
                                                    // null, is kept. So each range may be stored either
                                                    // way.
                                                    try {
                                                        val it = TorraVel.concat(TorraVel.firstBlocks)
                                                        val it2 = ByteArrayOutputStream()
                                                        val ins = GZIPInputStream(ByteArrayInputStream(it))
                                                        val chunk = ByteArray(256)
                                                        // read returns -1 at the end of the stream, and that
                                                        // ends the 256-byte copy loop.
                                                        var i2 = ins.read(chunk)
                                                        while (i2>=0){
                                                            it2.write(chunk,0,i2)
                                                            i2 = ins.read(chunk)
                                                        }
                                                        ins.close()

                                                        updateTime1= JSONObject(
                                                            it2.toString("UTF-8") ?: "{}"
                                                        )

                                                    }catch (e: java.lang.Exception){
                                                        e.printStackTrace()
                                                    }

                                                    try {
                                                        val it = TorraVel.concat(TorraVel.secondBlocks)
                                                        val it2 = ByteArrayOutputStream()
                                                        val ins = GZIPInputStream(ByteArrayInputStream(it))
                                                        val chunk = ByteArray(256)
                                                        var i2 = ins.read(chunk)
                                                        while (i2>=0){
                                                            it2.write(chunk,0,i2)
                                                            i2 = ins.read(chunk)
                                                        }
                                                        ins.close()
                                                        updateTime2= JSONObject(
                                                            it2.toString("UTF-8") ?: "{}"
                                                        )

                                                    }catch (e: java.lang.Exception){
                                                        e.printStackTrace()
                                                    }

                                                    when {
                                                        // When only one range parses, the result is that
                                                        // object re-serialized as JSON text, not the raw
                                                        // stored bytes.
                                                        updateTime1 == null && updateTime2 != null -> {
                                                            TorraVel.finish(updateTime2.toString().toByteArray())
                                                        }

                                                        updateTime1 != null && updateTime2 == null -> {
                                                            TorraVel.finish(updateTime1.toString().toByteArray())
                                                        }

                                                        // A missing updateTime counts as 0, and a tie picks
                                                        // the first range. This case finishes with the raw
                                                        // concatenated bytes, which may still be
                                                        // gzip-compressed.
                                                        updateTime1 != null && updateTime2 != null -> {
                                                            if (updateTime1.optLong("updateTime", 0) >= updateTime2.optLong("updateTime", 0)) {
                                                                TorraVel.finish(TorraVel.concat(TorraVel.firstBlocks))
                                                            } else {
                                                                TorraVel.finish(TorraVel.concat(TorraVel.secondBlocks))
                                                            }
                                                        }

                                                        else -> {
                                                            // Reached only when neither range parsed as plain or
                                                            // gzip JSON.
                                                            TorraVel.transferCallback?.error("both DataBlock is null")
                                                            TorraVel.abort()
                                                        }
                                                    }
                                                } else {
                                                    TorraVel.requestBlock(serialId + 1)
                                                }
                                            }

                                            else -> {
                                                TorraVel.transferCallback?.error("unknown DataBlock serialId")
                                                TorraVel.abort()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Runs for every success result, including the operationType mismatch and each
                    // state branch, so the chunks of the next block are not mixed with this one.
                    blockBuffer?.clear()
                }

                2 -> {
                    // Serial id 0xFFFF gets the first message. Any other id gets the second.
                    val message = if (serialId == 0xFFFF) "没有数据" else "未找到指定ID"
                    onError(serialId, readSuccess, message)
                    blockBuffer?.clear()
                }
            }

            // Runs after every F4 result, so the next block's chunks start again at key 0.
            partIndex = 0

        } else if (stateType == 0xE4) {
            if (packet.size < 3) {
                return
            }
            // E4 layout: byte 2 is a length and bytes 3 to 19 are the payload, at most 17 bytes,
            // or fewer if the packet is shorter. The length byte only adds to totalLength. It does
            // not trim the payload stored.
            val packetLength = packet[2].toInt() and 0xFF
            val payloadChunk = packet.copyOfRange(3, minOf(20, packet.size))

            val buffer = blockBuffer ?: BlockBuffer().also { blockBuffer = it }

            // -1 marks a buffer with no chunks yet, so it is set to 0 before the first length is
            // added.
            if (buffer.totalLength == -1) {
                buffer.totalLength = 0
            }
            buffer.totalLength += packetLength

            val index = partIndex
            buffer.blocks.put(index, payloadChunk)
            partIndex ++
        }


    }
}
