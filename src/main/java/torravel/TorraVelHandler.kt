/*
 * Drives a BLE storage device over BleSession's shared header and SendQueue with one operationType
 * state machine. Init resets the session, registers four route handlers, sets PrintHandler on the
 * router, and makes every outgoing frame an entry in preWriteDatas, which continueWrite sends one
 * at a time to characteristic ffb1. startRead branches on mode: a write then splits pendingData
 * into 255-byte blocks via prepareWrite and hands the first to writeBlock, and a read fetches
 * config block 100. Queue errors reach uploadCallback, then reset3() returns to IDLE; release()
 * also clears the read buffers, the queue request and the router's route state.
 */
package torravel

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.SparseArray
import blemessage.MessageHeader
import blequeue.QueuedRequest
import blequeue.SendQueue
import blerouter.MessageRouter
import blesession.BleSession
import ble.box.BoxBleHandler
import app.callback2.ProgressCallback
import app.callback2.StatusCallback
import app.callback2.StringCallback
import app.callback2.TransferCallback
import app.callback2.UploadCallback
import com.clj.fastble.BleManager
import com.clj.fastble.data.BleDevice
import listener.ErrorListener
import printer.PrintHandler
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.Arrays
import java.util.LinkedList

/**
 * 记忆盒子 BLE 处理器（TorraVelHandlerPro）
 */
object TorraVelHandler : BoxBleHandler {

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
     * 密码提示
     */
    @JvmField
    var pwdTips: String = ""

    /**
     * BLE设备对象
     */
    @JvmField
    var bleDevice: BleDevice? = null

    /**
     * Receives the merged read result in finishRead; reset3() and release() null it.
     */
    @JvmField
    var transferCallback: TransferCallback? = null

    @JvmField
    var uploadCallback: UploadCallback? = null

    @JvmField
    var progressCallback: ProgressCallback? = null

    @JvmField
    var stringCallback: StringCallback? = null

    @JvmField
    var statusCallback: StatusCallback? = null

    /**
     * 待写入的数据
     */
    @JvmField
    var pendingData: ByteArray? = null

    /**
     * 数据块统计
     */
    @JvmField
    var blockCount = 0

    @JvmField
    var lastAckId = 0

    /**
     * 标记是否正在有数据发送(写)
     */
    @JvmField
    var writing = false

    /** 空块模板：255 个 0 字节，用作尾块 */
    @JvmField
    val emptyBlock = ByteArray(255) { 0 }

    /**
     * Runs on first access of the object; the release() call below is wrapped so any exception it
     * throws is ignored.
     */
    init {
        for (i in 0 until BLOCK_SIZE) {
            emptyBlock[i] = 0
        }
        try {
            release()
        } catch (e: Exception) {
        }
        val header: MessageHeader = BleSession.Holder.instance.header
        header.addRouteHandler(DefaultCallback())
        header.addRouteHandler(BatteryCallback())
        header.addRouteHandler(ReadCallback())
        header.addRouteHandler(SaveCallback())
        // The cast throws ClassCastException if the header holds another router type.
        val router = header.router as MessageRouter
        router.handler = PrintHandler.INSTANCE
        val queue: SendQueue = BleSession.Holder.instance.queue
        val r = queue.request
        // Frames are queued on this handler and written one by one.
        r.action = { bytes ->
            Log.e("TorraVelHandlerPro", "write: " + Arrays.toString(bytes))
            preWriteDatas.add(bytes)
            continueWrite()
        }
        // An error ends the running upload.
        r.errorHandler = ErrorListener { error ->
            Log.e("TorraVelHandlerPro", "error: " + error)
            // The error text goes only to uploadCallback; reset() runs after it, because reset3()
            // nulls every callback.
            uploadCallback?.error(error.toString())
            reset()
        }
    }

    /**
     * 状态机：当前正在执行哪一步操作
     */
    @JvmField
    var operationType = IDLE

    /** 读操作的步骤：1 读有效块标记，2 读配置块，3 读数据块 */
    @JvmField
    var state = 0

    /** 配置块记录的有效数据区：0 为 106 起，1 为 2001 起，-1 两份都有 */
    @JvmField
    var validBlock = -1

    /** 配置块记录的最后一个数据块 */
    @JvmField
    var endId = 3896

    /**
     * 本次操作是写(1)还是读(2)
     */
    @JvmField
    var mode = 2

    /**
     * Reset to 2 by prepareWrite before each save starts.
     */
    @JvmField
    var writeState = 2

    /**
     * 待发送的写入数据块列表
     */
    @JvmField
    val writeDatas = LinkedList<ByteArray>()

    /**
     * 写入数据块的副本（validBlockType 为 -1 时填充）
     */
    @JvmField
    val writeDatasMirror = LinkedList<ByteArray>()

    /**
     * Read-result buffers, cleared by finishRead and by release().
     */
    @JvmField
    val readBlocks = ArrayList<ByteArray>()

    @JvmField
    val readBlocksMirror = ArrayList<ByteArray>()

    /**
     * Posted tasks run on the main thread after the calling method returns.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    /**
     * 写入方式：-1、0、1 决定首包的保存码和包数计算
     */
    @JvmField
    var validBlockType = -1

    @JvmField
    var ackId = -1

    /**
     * 写数据的缓存队列
     */
    @JvmField
    val preWriteDatas = LinkedList<ByteArray>()

    /**
     * Copies block i to offset i * 255, so 2 blocks give 510 bytes; a block shorter than 255 makes
     * arraycopy throw.
     */
    @JvmStatic
    fun mergeBlocks(blocks: List<ByteArray>): ByteArray {
        val result = ByteArray(blocks.size * BLOCK_SIZE)
        for (i in blocks.indices) {
            System.arraycopy(blocks[i], 0, result, i * BLOCK_SIZE, BLOCK_SIZE)
        }
        return result
    }

    /**
     * Delivers the data, drops both read buffers, then returns to IDLE.
     */
    @JvmStatic
    fun finishRead(data: ByteArray) {
        // Called before reset3(), which clears transferCallback.
        transferCallback?.onChunk(data)
        this.readBlocks.clear()
        this.readBlocksMirror.clear()
        reset3()
    }

    /**
     * Example: 255 bytes give count (255 + 254) / 255 = 1; at offset 0 the remainder is exactly
     * 255, so the block is copied whole, and the tail makes 2 queued blocks.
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
                if (size - offset == BLOCK_SIZE) { // 剩余数据正好填满一个块
                    System.arraycopy(pendingData!!, offset, buffer, 0, BLOCK_SIZE)
                } else {
                    val m = size - offset
                    System.arraycopy(pendingData!!, offset, buffer, 0, m)
                }
            }
            writeDatas.add(buffer)
        }
        writeDatas.add(emptyBlock.clone())

        // The tail block counts toward the limit, so 1894 data blocks is the most accepted.
        if (writeDatas.size > MAX_PACKETS) {
            uploadCallback!!.error("the write data is over of DataBlock max length")
            reset3()
        } else {
            if (writeDatas.size == 0) {
                uploadCallback!!.error("the write data is empty")
                reset3()
            } else {
                writeState = 2
                // Any validBlockType outside 1, 0 and -1 starts no save and leaves operationType at
                // DATA_READY.
                when (validBlockType) {
                    // Mode 1 saves from serial 2001, modes 0 and -1 from 106.
                    1 -> {
                        blockCount = writeDatas.size + 1
                        writeBlock(2001, writeDatas.removeAt(0))
                    }

                    0 -> {
                        blockCount = writeDatas.size + 1
                        writeBlock(106, writeDatas.removeAt(0))
                    }

                    -1 -> {
                        // The copy is taken before the first block is removed, so it holds all
                        // blocks. With 3 blocks blockCount is 3 * 2 + 1 = 7, while modes 1 and 0
                        // give 4.
                        writeDatasMirror.addAll(writeDatas)
                        blockCount = writeDatas.size * 2 + 1
                        writeBlock(106, writeDatas.removeAt(0))
                    }
                }
                // Nulled only here; both error branches leave pendingData set.
                pendingData = null
            }
        }

    }

    /**
     * Stores the data and schedules action 100; the blocks are built once startRead sees mode 1.
     */
    override fun writeData(pwdTips: String, data: ByteArray, listener: UploadCallback) {
        this.pwdTips = pwdTips
        writing = false
        preWriteDatas.clear()

        pendingData = data
        writeDatas.clear()
        writeDatasMirror.clear()
        this.uploadCallback = listener
        operationType = WAITING
        mode = 1
        scheduleAction(100)
    }

    /**
     * Reuses the queue's one request: reset() clears it, then command 4 is set and queue.send()
     * sends it.
     */
    override fun readData(listener: ProgressCallback) {
        writing = false
        preWriteDatas.clear()
        operationType = BATTERY
        progressCallback = listener
        val queue: SendQueue = BleSession.Holder.instance.queue
        val request = queue.request
        request.reset()
        request.command = 4
        queue.send()
        Log.i("TorraVelHandlerPro", "startBattery: start")
    }

    /**
     * mode 2 makes startRead take the read branch; scheduleAction sets WAITING.
     */
    override fun requestStatus(transferCallback: TransferCallback) {
        writing = false
        preWriteDatas.clear()
        this.transferCallback = transferCallback
        mode = 2
        scheduleAction(100)
    }

    /**
     * The UTF-8 bytes of the name become the payload of command 5 on the shared request.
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
        if (bytes == null) {
            return
        }
        val queue: SendQueue = BleSession.Holder.instance.queue
        val request: QueuedRequest = queue.request
        request.reset()
        request.command = 5
        request.payload = bytes
        queue.send()
        Log.i("TorraVelHandlerPro", "startUpdateName: start")
    }

    /**
     * Ends an operation; unlike release() it keeps the read buffers and the queue state.
     */
    fun reset3() {
        transferCallback = null
        uploadCallback = null
        progressCallback = null
        stringCallback = null
        writing = false
        preWriteDatas.clear()
        operationType = IDLE
    }

    /**
     * Sends one frame to the ffb0 service's ffb1 characteristic; while writing is true, further
     * frames wait in preWriteDatas.
     */
    fun continueWrite() {
        Log.e("TorraVelHandlerPro", "preWrite: preWriteDatas size:${preWriteDatas.size}")
        if (writing) {
            return
        }
        if (preWriteDatas.size > 0) {
            val bleDevice = bleDevice
            val pollFirst = preWriteDatas.removeFirst()
            writing = true
            BleManager.getInstance().write(
                bleDevice,
                "0000ffb0-0000-1000-8000-00805f9b34fb",
                "0000ffb1-0000-1000-8000-00805f9b34fb",
                pollFirst,
                BleWriteHandler()
            )
        }
    }

    /**
     * Posts ScheduleTask with flag 0 on the main-looper handler.
     */
    fun scheduleAction(actionCode: Int) {
        operationType = WAITING
        handler.postDelayed(ScheduleTask(actionCode, 0), 0)
    }

    /**
     * Beyond clearing callbacks, this sets the shared request's index back to 0 and, when a route
     * state exists, sets currentId and pendingId to -1 and empties its routes.
     */
    override fun release() {
        readBlocks.clear()
        readBlocksMirror.clear()
        transferCallback = null
        uploadCallback = null
        progressCallback = null
        stringCallback = null
        writing = false
        preWriteDatas.clear()
        operationType = IDLE
        val instance = BleSession.Holder.instance
        val queue = instance.queue
        queue.request.reset()
        queue.request.index = 0
        val routeState = (instance.header.router as MessageRouter).routeState
        if (routeState != null) {
            routeState.currentId = -1
            routeState.pendingId = -1
            (routeState.routes as SparseArray<*>).clear()
        }
    }

    /** 全为 0 或为空的数据视为空响应 */
    @JvmStatic
    fun isEnd(data: ByteArray): Boolean {
        // [0, 0] is true; an empty array prints "[]" and is caught by the size check; [0, 5] is
        // false. The parameter is non-null, so a null from Java throws before this runs.
        val str = Arrays.toString(data)
        return str.matches(Regex("^\\[(0,\\s)*0]$")) || data.size == 0
    }

    override fun setNotifyListener(connectedListener: StatusCallback?) {
        statusCallback = connectedListener
    }

    /**
     * True only in IDLE; battery and rename requests keep it false until reset3() or release().
     */
    override fun isReady(): Boolean {
        return operationType == IDLE
    }

    override fun setConnectedDevice(device: BleDevice) {
        bleDevice = device
    }

    /**
     * Public reset path used by the queue's error handler.
     */
    override fun reset() = reset3()

    /** 有效块标记已读到：写操作开始写入，读操作接着读配置块（100） */
    fun startRead() {
        // Both reads and writes reach this point; mode, set by writeData or requestStatus, chooses
        // the branch.
        if (mode == 1) {
            prepareWrite()
        } else {
            state = 2
            readBlock(100)
        }
    }

    /**
     * Reads block serialId with command 2 on the queue's reset request.
     */
    fun readBlock(serialId: Int) {
        val queue: SendQueue = BleSession.Holder.instance.queue
        queue.request.reset()
        queue.request.command = 2
        queue.request.serialId = serialId
        queue.send()
    }

    /**
     * Every block goes to a WriteTask with flag 0, posted to run after the caller returns.
     */
    fun writeBlock(serialId: Int, data: ByteArray) {
        handler.postDelayed(WriteTask(serialId, data, 0), 0)
    }
}
