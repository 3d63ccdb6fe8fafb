/*
 * Drives a forward, block-by-block read while operationType is 2: each onRead handles one block
 * and requests the next. The phase comes from StateMapper.ordinal(state). Ordinal 0 parses a
 * validBlock marker, and 1 parses the status block for validBlock and endID. Ordinal 2 collects
 * data blocks into readBlocks (ids 106 to 2000) or readBlocksMirror (2001 to 3895). When a copy
 * ends, its blocks go through mergeBlocks to finishRead; with validBlock -1 both copies are read
 * and the newer updateTime wins. A failed read, unknown serialId or unusable data reports an error
 * through transferCallback and resets.
 */
package torravel

import android.util.Log
import mapping.StateMapper
import torravel1.ReadHandler
import org.json.JSONException
import org.json.JSONObject
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.util.zip.GZIPInputStream

class ReadCallback : ReadHandler() {
    // 采用前向式数据传输，从前往后依次传输
    override fun onRead(serialId: Int, data: ByteArray, readSuccess: Boolean) {
        // 2: 读操作
        if (TorraVelHandler.operationType == 2) {
            // A failed read reports an error and resets the transfer.
            if (readSuccess) {
                when (StateMapper.ordinal(TorraVelHandler.state)) {
                    // 读取有效块标记
                    0 -> {
                        // A missing key, non-JSON bytes or a JSONException all give -1, so an
                        // unreadable marker is treated the same as an unknown valid block.
                        var validBlock = try {
                            JSONObject(String(data, Charsets.UTF_8))
                            .also {
                                Log.e("TorraVelHandlerPro", "onRead: $it")
                            }
                            .optInt("validBlock", -1)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            -1
                        }
                        TorraVelHandler.validBlock = validBlock
                        // Marker 1 maps to type 0 and -1 stays -1; every other value, including 0,
                        // maps to type 1.
                        TorraVelHandler.validBlockType = when (TorraVelHandler.validBlock) {
                            -1 -> -1
                            1 -> 0
                            else -> 1
                        }
                        TorraVelHandler.startRead()
                    }
                    // 读取状态块
                    1 -> {
                        // An end-marked status block is reported as "not init" and stops the read
                        // before any data block is requested.
                        if (TorraVelHandler.isEnd(data)) {
                            TorraVelHandler.transferCallback?.error("not init")
                            TorraVelHandler.reset()
                            return
                        }
                        // A status block that parses passes its bytes to onComplete(false, data).
                        // One that does not falls back to endId 3896 and validBlock -1 and calls
                        // onComplete(true, null), so the read goes on over both copies.
                        try {
                            val json = String(data, Charsets.UTF_8).let {
                                JSONObject(it)
                            }.also {
                                Log.e("TorraVelHandlerPro", "onRead: $it")
                            }
                            TorraVelHandler.validBlock = json.optInt("validBlock", -1)
                            // Without endID, 3896 is used, one past the last mirror id accepted
                            // below.
                            TorraVelHandler.endId = json.optInt("endID", 3896)
                            TorraVelHandler.transferCallback?.onComplete(false, data)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            TorraVelHandler.endId = 3896
                            TorraVelHandler.validBlock = -1
                            TorraVelHandler.transferCallback?.onComplete(true, null)
                        }
                        TorraVelHandler.state = 3
                        // Types -1 and 0 start at 106, and 1 starts at 2001; any other validBlock
                        // value requests no block here.
                        when (TorraVelHandler.validBlock) {
                            -1 -> TorraVelHandler.readBlock(106)
                            0 -> TorraVelHandler.readBlock(106)
                            1 -> TorraVelHandler.readBlock(2001)

                        }
                    }
                    // 读取数据块
                    2 -> {
                        // Only the primary range is accepted here; any other serialId ends the
                        // read with an error.
                        if (TorraVelHandler.validBlock == 0) {
                            if (serialId in 106 until 2001) {
                                TorraVelHandler.readBlocks.add(data)
                                // Progress is the offset into the range over its length to endId.
                                // For example, serialId 150 with endId 205 gives 44 / 99 ≈ 0.44.
                                TorraVelHandler.transferCallback?.onProgress((serialId - 106)/ (TorraVelHandler.endId - 106).toFloat())
                                // The copy ends either on an end-marked block or at endId; `or`
                                // evaluates isEnd even when the ids already match.
                                if (TorraVelHandler.isEnd(data) or (serialId == TorraVelHandler.endId)/*读到最后数据块(数据包丢失的情况可能需要进一步校验，目前只是大致做一个数据包丢失判断)*/) {
                                    TorraVelHandler.finishRead(TorraVelHandler.mergeBlocks(TorraVelHandler.readBlocks))
                                    return
                                }
                                // The next block is requested only from here, so the read advances
                                // one id per successful onRead.
                                TorraVelHandler.readBlock(serialId + 1)
                            } else {
                                TorraVelHandler.transferCallback?.error("unknown DataBlock serialId")
                                TorraVelHandler.reset()
                                return
                            }
                        } else if (TorraVelHandler.validBlock == 1) {
                            // The mirror copy takes the same steps as the primary branch, with
                            // offsets measured from 2001.
                            if (serialId in 2001 until 3896) {
                                TorraVelHandler.readBlocksMirror.add(data)
                                TorraVelHandler.transferCallback?.onProgress((serialId - 2001)/ (TorraVelHandler.endId - 2001).toFloat())
                                if (TorraVelHandler.isEnd(data) or (serialId == TorraVelHandler.endId) /*读到最后数据块(数据包丢失的情况可能需要进一步校验，目前只是大致做一个数据包丢失判断)*/) {
                                    TorraVelHandler.finishRead(TorraVelHandler.mergeBlocks(TorraVelHandler.readBlocksMirror))
                                    return
                                }
                                TorraVelHandler.readBlock(serialId + 1)
                            } else {
                                TorraVelHandler.transferCallback?.error("unknown DataBlock serialId")
                                TorraVelHandler.reset()
                                return
                            }
                        } else if (TorraVelHandler.validBlock == -1) {
                            // 强一致性迷之判断
                            if (serialId in 106 until 2001) {
                                TorraVelHandler.readBlocks.add(data)
                                // In this branch, progress is serialId over endId rather than an
                                // offset into the range. So with endId 3896 the first block, 106,
                                // already gives about 0.027.
                                TorraVelHandler.transferCallback?.onProgress(serialId / TorraVelHandler.endId.toFloat())
                                // The end of the primary copy jumps to 2001 so the mirror copy is
                                // read next; endId is not checked in this branch.
                                if (TorraVelHandler.isEnd(data)) {
                                    TorraVelHandler.readBlock(2001)
                                } else {
                                    TorraVelHandler.readBlock(serialId + 1)
                                }
                            } else if (serialId in 2001 until 3896) {
                                TorraVelHandler.readBlocksMirror.add(data)
                                TorraVelHandler.transferCallback?.onProgress(serialId / TorraVelHandler.endId.toFloat())
                                if (TorraVelHandler.isEnd(data)) {

                                    // Each copy is parsed first as plain UTF-8 JSON, then as
                                    // GZIP-compressed JSON. A later parse replaces the value only
                                    // if it succeeds, so a copy stays null only when neither form
                                    // parses.
                                    var data1: JSONObject? = null
                                    try {
                                        data1 = JSONObject(String(TorraVelHandler.mergeBlocks(TorraVelHandler.readBlocks), Charsets.UTF_8))
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    var data2: JSONObject? = null
                                    try {
                                        data2 = JSONObject(String(TorraVelHandler.mergeBlocks(TorraVelHandler.readBlocksMirror), Charsets.UTF_8))
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    try {
                                        data1 = JSONObject(unzip(TorraVelHandler.mergeBlocks(TorraVelHandler.readBlocks)))
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    try {
                                        data2 = JSONObject(unzip(TorraVelHandler.mergeBlocks(TorraVelHandler.readBlocksMirror)))
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    when {
                                        // When only one copy parses, finishRead gets that
                                        // JSONObject re-serialised as UTF-8 rather than the raw
                                        // merged blocks.
                                        data1 == null && data2 != null -> {
                                            TorraVelHandler.finishRead(data2.toString().toByteArray(Charsets.UTF_8))
                                        }
                                        data1 != null && data2 == null -> {
                                            TorraVelHandler.finishRead(data1.toString().toByteArray(Charsets.UTF_8))
                                        }
                                        data1 != null && data2 != null -> {
                                            // With both copies present, the larger updateTime
                                            // wins, with ties going to the primary copy; a missing
                                            // updateTime counts as 0. The winner's raw merged
                                            // bytes are passed on.
                                            if (data1.optLong("updateTime", 0) >= data2.optLong("updateTime", 0)) {
                                                TorraVelHandler.finishRead(TorraVelHandler.mergeBlocks(TorraVelHandler.readBlocks))
                                            } else {
                                                TorraVelHandler.finishRead(TorraVelHandler.mergeBlocks(TorraVelHandler.readBlocksMirror))
                                            }
                                        }
                                        else -> {
                                            TorraVelHandler.transferCallback?.error("both DataBlock is null")
                                            TorraVelHandler.reset()
                                            return
                                        }
                                    }
                                } else {
                                    TorraVelHandler.readBlock(serialId + 1)
                                }
                            } else {
                                TorraVelHandler.transferCallback?.error("unknown DataBlock serialId")
                                TorraVelHandler.reset()
                                return
                            }
                        }
                    }
                }
            } else {
                TorraVelHandler.transferCallback?.error("read failed")
                TorraVelHandler.reset()
            }
        } else {
            // Callbacks arriving while another operation is active are only logged and change no
            // state.
            Log.e(
                "TorraVelHandlerPro",
                "onRead: operationType error!!! operationType is " + TorraVelHandler.operationType
            )
        }
    }

    // 解压 GZIP 数据并按 UTF-8 转为字符串
    private fun unzip(bytes: ByteArray): String {
        // Reads the decompressed stream in 256-byte chunks until read returns -1, then decodes the
        // bytes as UTF-8. Non-GZIP input makes GZIPInputStream throw, which the callers catch.
        val output = ByteArrayOutputStream()
        val input: InputStream = GZIPInputStream(ByteArrayInputStream(bytes))
        val buffer = ByteArray(256)
        var read = input.read(buffer)
        while (read >= 0) {
            output.write(buffer, 0, read)
            read = input.read(buffer)
        }
        input.close()
        return output.toString("UTF-8")
    }

}
