/*
 * Drives a block-by-block save while operationType is 3, one write per onSaved call, with the
 * phase taken from StateMapper.ordinal(writeState). In the data phase, each successful write
 * reports progress and sends the next writeDatas entry at serialId + 1, then the writeDatasMirror
 * entries from 2001 on. Once both are empty, it writes a JSON status block to id 100. The other
 * phase reports the status write's outcome, clears both queues and resets, while a failed data
 * write ends the save with an error.
 */
package torravel

import android.util.Log
import mapping.StateMapper
import torravel1.SaveHandler
import org.json.JSONException
import org.json.JSONObject

class SaveCallback : SaveHandler() {
    // 数据块分割传输，传输第一个数据块开始
    override fun onSaved(serialId: Int, writeSuccess: Boolean) {
        // 3: 写操作
        if (TorraVelHandler.operationType == 3) {
            when (StateMapper.ordinal(TorraVelHandler.writeState)) {
                // 写入数据块
                1 -> {
                    // Progress is one minus the remaining queue sizes plus one, over blockCount.
                    // For example, blockCount 10 with 3 data and 4 mirror entries left gives 1 - 8
                    // / 10 = 0.2.
                    if (writeSuccess) {
                        // 更新进度
                        TorraVelHandler.uploadCallback?.onProgress(
                            (1 - (TorraVelHandler.writeDatas.size + TorraVelHandler.writeDatasMirror.size + 1) / TorraVelHandler.blockCount.toFloat())
                        )

                        // 从头部向尾部的数据写入
                        if (TorraVelHandler.writeDatas.size > 0) {
                            TorraVelHandler.writeBlock(serialId + 1, TorraVelHandler.writeDatas.removeAt(0))
                        }
                        // 镜像数据写入，2001-
                        else if (TorraVelHandler.writeDatasMirror.size > 0) {
                            // The first mirror entry jumps to 2001 while serialId is still below
                            // it; later mirror entries follow at serialId + 1.
                            if (serialId < 2001) {
                                TorraVelHandler.writeBlock(2001, TorraVelHandler.writeDatasMirror.removeAt(0))
                            } else {
                                TorraVelHandler.writeBlock(serialId + 1, TorraVelHandler.writeDatasMirror.removeAt(0))
                            }
                        }
                        // 数据已经写入完毕，进行状态的写入
                        else {
                            // Type 1 stays 1, and every other value, including -1, is written as
                            // 0.
                            val validBlockType =
                                if (TorraVelHandler.validBlockType == 1)
                                    1
                                else
                                    0
                            // With blockCount 10, type 0 gives 10 - 1 + 105 = 114 and type 1 gives
                            // 2009. Any other type gives (10 - 1) / 2 + 105 = 109, using integer
                            // division.
                            val endId =
                                if (TorraVelHandler.validBlockType == 0)
                                    TorraVelHandler.blockCount - 1 + 106 - 1
                                else if (TorraVelHandler.validBlockType == 1)
                                    TorraVelHandler.blockCount - 1 + 2001 - 1
                                else
                                    (TorraVelHandler.blockCount - 1) / 2 + 106 - 1
                            TorraVelHandler.writeState = 1
                            // validBlock and updateTime are stored as strings; Android's org.json
                            // optInt and optLong, used when reading them back, also accept numeric
                            // strings.
                            val json = JSONObject()
                            try {
                                json.put("validBlock", validBlockType.toString())
                                json.put("updateTime", System.currentTimeMillis().toString())
                                json.put("version", 1)
                                json.put("endID", endId)
                                json.put("pwdTips", TorraVelHandler.pwdTips)
                                val jsonString = json.toString()

                                TorraVelHandler.writeBlock(100, jsonString.toByteArray())
                            } catch (e: JSONException) {
                                e.printStackTrace()
                                TorraVelHandler.uploadCallback?.error(e.toString())
                                TorraVelHandler.reset()
                            }
                        }
                    } else {
                        TorraVelHandler.uploadCallback?.error("write data error")
                        TorraVelHandler.reset()
                    }
                }

                // 状态块写入结束
                0 -> {
                    if (writeSuccess) {
                        TorraVelHandler.uploadCallback?.onProgress(1f)
                        TorraVelHandler.uploadCallback?.success()
                    } else {
                        TorraVelHandler.uploadCallback?.error("finally write status error")
                    }
                    // Both queues are cleared whether the status write succeeded or not.
                    TorraVelHandler.writeDatas.clear()
                    TorraVelHandler.writeDatasMirror.clear()
                    TorraVelHandler.reset()
                }
            }
        } else {
            Log.e(
                "TorraVelHandlerPro",
                "onSaved: operationType error!!! operationType is " + TorraVelHandler.operationType
            )
        }
    }
}
