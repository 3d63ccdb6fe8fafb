/*
 * Drives a BLE storage device through a single operationType state machine shared by every
 * operation. Init resets the state, registers five response handlers on BleConnection's message
 * header, and routes request errors to the callback of the running operation. A write splits
 * pendingData into zero-padded 255-byte blocks plus a zero tail block, then hands the first block
 * to writeBlock, which posts a WriteTask or WriteDataTask on the main-looper handler. A read
 * starts from config block 100, while battery and rename requests are sent at once. abort() and
 * release() clear the operation callbacks and return to IDLE, the only state in which isReady() is
 * true.
 */
package torravel

import android.os.Handler
import android.os.Looper
import android.util.Log
import bleconnection.BleConnection
import blerequest.BleRequest
import ble.box.BoxBleHandler
import app.callback2.ProgressCallback
import app.callback2.StatusCallback
import app.callback2.StringCallback
import app.callback2.TransferCallback
import app.callback2.UploadCallback
import com.clj.fastble.BleManager
import com.clj.fastble.data.BleDevice
import state.StateMapper
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.Arrays
import java.util.LinkedList

/**
 * 记忆盒子 BLE 处理器（TorraVelHandlerPro2.0）
 */
object TorraVel : BoxBleHandler {

    /**
     * 空闲状态 - 准备就绪，可以接受新的读写请求
     */
    private const val IDLE = 1

    /**
     * 等待状态 - 已安排读写任务
     */
    private const val WAITING = 2

    /**
     * 数据准备状态 - 正在拆分并发送写入数据块
     */
    private const val DATA_READY = 3

    /**
     * 正在获取电量
     */
    private const val BATTERY = 4

    /**
     * 正在修改名称
     */
    private const val UPDATE_NAME = 5

    /** 每个数据块的长度 */
    private const val BLOCK_SIZE = 255

    /** 数据块数量上限 */
    private const val MAX_PACKETS = 1895

    /**
     * Set from writeData's first argument.
     */
    @JvmField
    var pwdTips: String = ""

    /**
     * Target of continueWrite's BleManager writes; null until setConnectedDevice is called.
     */
    @JvmField
    var bleDevice: BleDevice? = null

    /**
     * Gets the merged read result in finish, and the error when StateMapper.indexOf(operationType)
     * returns 1; abort() and release() null it.
     */
    @JvmField
    var transferCallback: TransferCallback? = null

    @JvmField
    var uploadCallback: UploadCallback? = null

    @JvmField
    var progressCallback: ProgressCallback? = null

    @JvmField
    var statusCallback: StatusCallback? = null

    @JvmField
    var stringCallback: StringCallback? = null

    /**
     * Set by writeData; prepareWrite dereferences it with !!, so prepareWrite must run while it is
     * set, and it is nulled only once a save has started.
     */
    @JvmField
    var pendingData: ByteArray? = null

    /**
     * Block total for the current write, set in prepareWrite: the queued block count plus one, or
     * twice that count plus one when validState is -1.
     */
    @JvmField
    var blockCount: Int = 0

    @JvmField
    var lastAckId = 0

    /** 标记是否正在有数据发送(写) */
    @JvmField
    var writing = false

    /** 空块模板：255 个 0 字节，用作尾块 */
    @JvmField
    val emptyBlock = ByteArray(255) { 0 }

    /**
     * Runs on first access of the object; release() first puts every field into its idle state,
     * and any exception from it is ignored.
     */
    init {
        try {
            release()
        } catch (e: Exception) {
        }

        val header = BleConnection.messageHeader()
        header.addHandler(ConnectCallback())
        header.addHandler(EmptyCallback())
        header.addHandler(torravel.ProgressCallback())
        header.addHandler(StringReadCallback())
        header.addHandler(EmptyReadCallback())
        val request = BleConnection.requestHolder()
        // Frames are queued on this handler and written one by one.
        request.actionHandler = { BleConnection.getInstance().write(it) }
        // An error ends the running operation through the callback it belongs to.
        request.errorHandler = BleRequest.ErrorHandler { code, error ->
            Log.d("TorraVelHandlerPro2.0", "code:" + code + ",error" + error)
            // Indices 1 to 4 select the transfer, upload, progress and string callback; for any
            // other index no callback is told, but abort() still runs.
            when (StateMapper.indexOf(operationType)) {
                1 -> transferCallback?.error(error)
                2 -> uploadCallback?.error(error)
                3 -> progressCallback?.error(error)
                4 -> stringCallback?.error(error)
            }
            // Runs after the callback is told, because abort() nulls all four callbacks.
            abort()
        }
    }

    /** 状态机：当前正在执行哪一步操作 */
    @JvmField
    var operationType = IDLE

    /** 读操作的步骤：2 读配置块，3 读数据块 */
    @JvmField
    var state = 0

    /** 配置块记录的有效数据区：0 为 106 起，1 为 2001 起，-1 两份都有 */
    @JvmField
    var validBlock = -1

    /** 配置块记录的最后一个数据块 */
    @JvmField
    var endId = 3896

    /** 本次操作是写(1)还是读(2) */
    @JvmField
    var mode = 2

    /**
     * Reset to 2 by prepareWrite before each save starts.
     */
    @JvmField
    var saveState = 2

    /** 保存目标：1 时走普通保存，否则走 SD 保存 */
    @JvmField
    var saveTarget = 1

    /** 待发送的写入数据块列表 */
    @JvmField
    val writeQueue = LinkedList<ByteArray>()

    /** 写入数据块的副本（validState 为 -1 时填充） */
    @JvmField
    val writeMirror = LinkedList<ByteArray>()

    /**
     * Buffers for a read result; finish clears both of these lists after delivering it.
     */
    @JvmField
    val firstBlocks = ArrayList<ByteArray>()

    @JvmField
    val secondBlocks = ArrayList<ByteArray>()

    /**
     * Tasks posted here with delay 0 run on the main thread after the current call returns, not
     * inline.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    /** 写入方式：-1、0、1 决定首包的保存码和包数计算 */
    @JvmField
    var validState = -1

    @JvmField
    var ackId = -1

    /** 写数据的缓存队列 */
    @JvmField
    val preWriteDatas = LinkedList<ByteArray>()

    /**
     * Lays block i at offset i * 255, so 3 blocks give 765 bytes; each block must hold at least
     * 255 bytes or arraycopy throws, and an empty list gives an empty array.
     */
    @JvmStatic
    fun concat(blocks: List<ByteArray>): ByteArray {
        val result = ByteArray(blocks.size * BLOCK_SIZE)
        for (i in blocks.indices) {
            System.arraycopy(blocks[i], 0, result, i * BLOCK_SIZE, BLOCK_SIZE)
        }
        return result
    }

    /**
     * Delivers the result, drops the read buffers, then returns to IDLE.
     */
    @JvmStatic
    fun finish(result: ByteArray) {
        // The listener is called before abort(), which nulls it.
        transferCallback?.onChunk(result)
        firstBlocks.clear()
        secondBlocks.clear()
        abort()
    }

    /**
     * Example: 600 bytes give count (600 + 254) / 255 = 3; blocks 0 and 1 take 255 bytes from
     * offsets 0 and 255, block 2 takes the last 90 bytes and stays zero-padded, and the tail makes
     * 4 queued blocks. Empty data gives count 0, so only the tail block is queued.
     */
    @JvmStatic
    fun prepareWrite() {
        operationType = DATA_READY

        val size = pendingData!!.size
        val count = (size + 255 - 1) / 255
        for (block in 0 until count) {
            val buffer = emptyBlock.clone()
            val offset = block * BLOCK_SIZE
            if (block < count - 1) { // 前 count - 1 个块长度均为 BLOCK_SIZE
                System.arraycopy(pendingData!!, offset, buffer, 0, BLOCK_SIZE)
            } else {    // 最后一个块，可能不足 BLOCK_SIZE
                // Hit when the size is a whole multiple of 255; e.g. 510 bytes leave exactly 255
                // at offset 255.
                if (size - offset == BLOCK_SIZE) { // 剩余数据正好填满一个块
                    System.arraycopy(pendingData!!, offset, buffer, 0, BLOCK_SIZE)
                } else {
                    val m = size - offset
                    System.arraycopy(pendingData!!, offset, buffer, 0, m)
                }
            }
            writeQueue.add(buffer)
        }
        writeQueue.add(emptyBlock.clone())
        // The count includes the tail block, so at most 1894 data blocks fit, which is 482,970
        // bytes; the error path calls abort() and leaves pendingData and writeQueue filled.
        if (writeQueue.size > MAX_PACKETS) {
            uploadCallback!!.error("the write data is over of DataBlock max length")
            abort()
        } else {
            if (writeQueue.size == 0) {
                uploadCallback!!.error("the write data is over of DataBlock max length")
                abort()
            } else {
                saveState = 2
                // For a validState other than 1, 0 or -1, no save is started and operationType stays
                // DATA_READY.
                when (validState) {
                    1 -> {
                        // Mode 1 starts the save at serial 2001 and mode 0 at 106, the two areas
                        // the validBlock field describes.
                        blockCount = writeQueue.size + 1
                        // Only the first block is handed over here; the rest stay queued in
                        // writeQueue.
                        writeBlock(2001, writeQueue.removeAt(0))
                    }

                    0 -> {
                        blockCount = writeQueue.size + 1
                        writeBlock(106, writeQueue.removeAt(0))
                    }

                    -1 -> {
                        // Copied before the first block is removed, so writeMirror keeps every block
                        // including the tail. With 4 blocks blockCount is 4 * 2 + 1 = 9, while
                        // modes 1 and 0 give 5.
                        writeMirror.addAll(writeQueue)
                        blockCount = writeQueue.size * 2 + 1
                        writeBlock(106, writeQueue.removeAt(0))
                    }
                }
                // Reached only after a save was chosen, so a second prepareWrite call without a
                // new writeData throws at pendingData!!.
                pendingData = null
            }
        }
    }

    /**
     * Only stores the data and schedules action 100; the blocks are built later by prepareWrite.
     */
    override fun writeData(pwdTips: String, data: ByteArray, uploadCallback: UploadCallback) {
        // Forces the WriteTask path in writeBlock for this write.
        saveTarget = 1
        this.pwdTips = pwdTips
        // Dropping queued frames and the writing flag keeps leftovers of an earlier operation from
        // being sent with this one.
        writing = false
        preWriteDatas.clear()

        pendingData = data
        writeQueue.clear()
        writeMirror.clear()
        this.uploadCallback = uploadCallback
        operationType = WAITING
        mode = 1
        scheduleAction(100)
    }

    /**
     * Sends command 4 as a fresh request that takes over the holder's action and error handlers;
     * it must become holder.request before send() so replies and errors are matched to it.
     */
    override fun readData(listener: ProgressCallback) {
        writing = false
        preWriteDatas.clear()

        operationType = BATTERY
        this.progressCallback = listener
        val holder = BleConnection.requestHolder()
        val request = BleRequest()
        request.command = 4
        request.actionHandler = holder.actionHandler
        request.errorHandler = holder.errorHandler
        holder.request = request
        request.send()
        Log.i("TorraVelHandlerPro2.0", "startBattery: start")
    }

    /**
     * operationType is set to WAITING by scheduleAction; mode 2 marks the operation as a read.
     */
    override fun requestStatus(transferCallback: TransferCallback) {
        writing = false
        preWriteDatas.clear()

        this.transferCallback = transferCallback
        mode = 2
        scheduleAction(100)
    }

    /**
     * The name is sent as the UTF-8 bytes in the payload of command 5; operationType stays
     * UPDATE_NAME until abort() or release() resets it.
     */
    override fun writeCommand(name: String, updateNameListener: StringCallback) {
        writing = false
        preWriteDatas.clear()

        operationType = UPDATE_NAME
        stringCallback = updateNameListener

        val charset: Charset = Charset.forName("utf-8")
        var bytes: ByteArray? = null
        try {
            bytes = name.toByteArray(charset)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        if (bytes == null) return
        val holder = BleConnection.requestHolder()
        val request = BleRequest()
        request.command = 5
        request.payload = bytes
        request.actionHandler = holder.actionHandler
        request.errorHandler = holder.errorHandler
        holder.request = request
        request.send()
        Log.i("TorraVelHandlerPro2.0", "startUpdateName: start")
    }

    /**
     * Shared end of every operation: errors, finish, prepareWrite's size check and reset() all
     * come here; statusCallback is kept.
     */
    fun abort() {
        transferCallback = null
        uploadCallback = null
        progressCallback = null
        stringCallback = null
        writing = false
        preWriteDatas.clear()
        operationType = IDLE
    }

    /**
     * Sends the head of preWriteDatas to the fixed service and characteristic UUIDs; while writing
     * is true, nothing more is sent, so at most one block is in flight.
     */
    fun continueWrite() {
        Log.d(
            "TorraVelHandlerPro2.0",
            "preWrite: preWriteDatas size:${preWriteDatas.size}  --- writing:${writing}"
        )
        if (writing) return
        if (preWriteDatas.size > 0) {
            val device = bleDevice
            // Only one queued block is written per call. writing is set before write(), so a
            // second call returns without sending.
            val it = preWriteDatas.removeFirst()
            writing = true
            val writeCallback = LegacyWriteCallback()
            BleManager.getInstance()
                .write(
                    device,
                    "D973F2E0-B19D-11E5-9E9F-0800200C9A66",
                    "D973F2E2-B19D-11E5-9E9F-0800200C9A66",
                    it,
                    writeCallback
                )
        }
    }

    /**
     * Posts ScheduleTask with flag 1 on the main-looper handler; the code takes effect only when
     * that task runs.
     */
    fun scheduleAction(actionCode: Int) {
        operationType = WAITING
        handler.postDelayed(ScheduleTask(actionCode, 1), 0)
    }

    /**
     * With saveTarget 1, which writeData always sets, the block goes to a WriteTask with flag 1;
     * any other value uses WriteDataTask.
     */
    fun writeBlock(serialId: Int, data: ByteArray) {
        Log.d("TorraVelHandlerPro2.0", "writeBlock:sericalId:$serialId,data size:${data.size}")
        if (saveTarget == 1) {
            handler.postDelayed(WriteTask(serialId, data, 1), 0)
        } else {
            Log.d("TorraVelHandlerPro2.0", "startSaveSD：" + saveTarget)
            handler.postDelayed(WriteDataTask(serialId, data), 0)
        }
    }

    /**
     * Clears the same fields as abort(); the read buffers and statusCallback are kept.
     */
    override fun release() {
        transferCallback = null
        uploadCallback = null
        progressCallback = null
        stringCallback = null
        writing = false
        preWriteDatas.clear()
        operationType = IDLE
    }

    /** 全为 0 或为空的数据视为空响应 */
    @JvmStatic
    fun isLast(data: ByteArray?): Boolean {
        // [0, 0, 0] matches the pattern; an empty array prints "[]", fails the pattern and is
        // caught by the size check; [0, 1] is false. A null argument prints "null" and then throws
        // at data!!.
        val str = Arrays.toString(data)
        return str.matches(Regex("^\\[(0,\\s)*0]$")) || data!!.size == 0
    }

    /**
     * Not cleared by abort() or release(), so it outlives single operations.
     */
    override fun setNotifyListener(listener: StatusCallback?) {
        statusCallback = listener
    }

    override fun isReady(): Boolean {
        // Reports ready only in IDLE. readData and writeCommand leave that operationType until abort() or
        // release() restores it.
        return operationType == IDLE
    }

    /**
     * Needed before any write, since continueWrite passes this device to BleManager.
     */
    override fun setConnectedDevice(device: BleDevice) {
        bleDevice = device
    }

    override fun reset() = abort()

    /** 读配置块（100），再按它读数据块 */
    fun startRead() {
        // The step is set before the request so the reply handler knows it holds the config block.
        state = 2
        requestBlock(100)
    }

    /**
     * Every block read is command 2 with the block's serialId, sent the same way as the battery
     * request.
     */
    fun requestBlock(serialId: Int) {
        val holder = BleConnection.requestHolder()
        val request = BleRequest()
        request.command = 2
        request.serialId = serialId
        request.actionHandler = holder.actionHandler
        request.errorHandler = holder.errorHandler
        holder.request = request
        request.send()
    }
}
