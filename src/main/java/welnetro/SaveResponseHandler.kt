/*
 * Handles F5 save acknowledgements by decoding a little-endian serial id and a result byte. On
 * success in operation type 3, it advances TorraVel's write sequence. Under save-state ordinal 1,
 * each ack sends the next writeQueue block at serialId + 1, then the writeMirror blocks. When both
 * are empty it writes a JSON config block to id 100 and sets saveState to 1. Under ordinal 0 it
 * reports completion, empties both queues and aborts.
 */
package welnetro

import android.util.Log
import torravel.TorraVel
import state.StateMapper
import org.json.JSONException
import org.json.JSONObject

open class SaveResponseHandler : ResponseHandler() {
    final override fun accepts(type: Int): Boolean = 0xF5 == type

    final override fun onPacket(data: ByteArray) {
        if (data.size < 5) {
            return
        }
        val i = byteArrayOf(data[2], data[3])
        // For example, bytes 0x64 0x00 give serial id 100.
        val serialId = (i[0].toInt() and 0xFF) or ((i[1].toInt() and 0xFF) shl 8)
        val saveSuccess = data[4].toInt() and 0xFF


        when (saveSuccess) {
            0 -> {
                // A failed save is only logged. The sequence does not advance.
                Log.d(
                    "TorraVelHandlerPro2.0", "i:" + serialId + ",i1:" + 0 + ",s:"
                            + ""
                )
            }
            1 -> {
                Log.d("TorraVelHandlerPro2.0",  "onSaved:" + serialId)
                if (TorraVel.operationType != 3) {
                    Log.d("TorraVelHandlerPro2.0","onSaved: operationType error!!! operationType is " + TorraVel.operationType)
                    return
                }
                when (StateMapper.ordinalOf(TorraVel.saveState)) {
                    0 -> {
                        TorraVel.uploadCallback?.run {
                            onProgress(1.0f)
                            success()
                        }

                        TorraVel.writeQueue.clear()
                        TorraVel.writeMirror.clear()

                        TorraVel.abort()
                    }

                    1 -> {

                        TorraVel.uploadCallback?.run {
                            // Counts the block about to be sent as still pending. For example,
                            // blockCount 10 with 3 queued and 4 mirrored gives 1 - 8/10 = 0.2.
                            onProgress(1f - (TorraVel.writeQueue.size+1 + TorraVel.writeMirror.size).toFloat() / TorraVel.blockCount)
                        }

                        if (TorraVel.writeQueue.size > 0) {
                            TorraVel.writeBlock(
                                serialId + 1,
                                TorraVel.writeQueue.removeAt(0)
                            )
                        } else if (TorraVel.writeMirror.size > 0) {
                            // The first mirror block follows a queue ack below 2001, so it goes to
                            // 2001. Later mirror acks are at or above 2001 and continue in
                            // sequence.
                            if (serialId >= 2001) {
                                TorraVel.writeBlock(
                                    serialId + 1,
                                    TorraVel.writeMirror.removeAt(0)
                                )

                            } else {
                                TorraVel.writeBlock(
                                    2001,
                                    TorraVel.writeMirror.removeAt(0)
                                )
                            }
                        } else {
                            // 数据块写完后写入配置块
                            val endID: Int
                            val validBlock: Int
                            // Example with blockCount 12: validState 0 gives 116, 1 gives 2011,
                            // and any other value gives (11 / 2) + 105 = 110.
                            when (TorraVel.validState) {
                                0 -> {
                                    endID = 106 + TorraVel.blockCount - 2; validBlock = 0
                                }
                                1 -> {
                                    endID = 2001 + TorraVel.blockCount - 2; validBlock = 1
                                }
                                else -> {
                                    validBlock = 0
                                    endID = (TorraVel.blockCount - 1) / 2 + 106 - 1
                                }
                            }
                            TorraVel.saveState = 1
                            try {
                                val configBytes = JSONObject().apply {
                                    put("validBlock", validBlock.toString())
                                    put("updateTime", (System.currentTimeMillis()).toString())
                                    put("version", 1)
                                    put("endID", endID)
                                    put("pwdTips", TorraVel.pwdTips)
                                }.toString().toByteArray()

                                // The config block is written only after every queued and mirrored
                                // data block has been acknowledged.
                                TorraVel.writeBlock(100, configBytes)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                                TorraVel.uploadCallback!!.error(e.toString())
                                TorraVel.abort()
                            }

                        }

                    }
                }
            }
        }
    }



}
