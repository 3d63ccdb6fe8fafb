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
import callbacks.ProgressCallback
import app.callback2.StatusCallback
import app.callback2.StringCallback
import app.callback2.TransferCallback
import app.callback2.UploadCallback
import com.clj.fastble.BleManager
import com.clj.fastble.data.BleDevice
import app.wallet4.ErrorDispatcher
import app.wallet4.RxActionHandler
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

    @JvmField
    var readListener: TransferCallback? = null

    @JvmField
    var writeListener: UploadCallback? = null

    @JvmField
    var batteryListener: ProgressCallback? = null

    @JvmField
    var nameListener: StringCallback? = null

    @JvmField
    var connectListener: StatusCallback? = null

    /**
     * 待写入的数据
     */
    @JvmField
    var pendingData: ByteArray? = null

    /**
     * 数据块统计
     */
    @JvmField
    var packetCount = 0

    @JvmField
    var lastAckId = 0

    /**
     * 标记是否正在有数据发送(写)
     */
    @JvmField
    var isWriting = false

    /** 空块模板：255 个 0 字节，用作尾块 */
    @JvmField
    val emptyBlock = ByteArray(255) { 0 }

    init {
        for (i in 0 until BLOCK_SIZE) {
            emptyBlock[i] = 0
        }
        try {
            // Called before the route handlers are added; a failure here is swallowed so the
            // handlers are still registered.
            release()
        } catch (e: Exception) {
        }
        val header: MessageHeader = BleSession.Holder.instance.header
        header.addRouteHandler(AnimatorUpdateAdapter())
        header.addRouteHandler(NetworkSaveObservable())
        header.addRouteHandler(AddressTextWatcher())
        header.addRouteHandler(LockUpViewModel())
        val router = header.router as MessageRouter
        router.handler = PrintHandler.INSTANCE
        val queue: SendQueue = BleSession.Holder.instance.queue
        val r = queue.request
        r.action = RxActionHandler.ERROR_PRINTER_29
        r.errorHandler = ErrorDispatcher.ERROR_SAVE_R
    }

    /**
     * 状态机：当前正在执行哪一步操作
     */
    @JvmField
    var state = IDLE

    /**
     * 本次操作是写(1)还是读(2)
     */
    @JvmField
    var mode = 2

    @JvmField
    var writeMode = 2

    /**
     * 待发送的写入数据块列表
     */
    @JvmField
    val writeDatas = LinkedList<ByteArray>()

    /**
     * 写入数据块的副本（writeState 为 -1 时填充）
     */
    @JvmField
    val sentDatas = LinkedList<ByteArray>()

    @JvmField
    val readDatas = ArrayList<ByteArray>()

    @JvmField
    val receivedDatas = ArrayList<ByteArray>()

    /**
     * Tasks are posted to the main looper, so they run on the main thread in order.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    /**
     * 写入方式：-1、0、1 决定首包的保存码和包数计算
     */
    @JvmField
    var writeState = -1

    @JvmField
    var ackId = -1

    /**
     * 写数据的缓存队列
     */
    @JvmField
    val preWriteDatas = LinkedList<ByteArray>()

    @JvmStatic
    fun joinBlocks(blocks: List<ByteArray>): ByteArray {
        // Each block must be at least 255 bytes long or arraycopy throws. For example, 4 blocks
        // give 1020 bytes, padding included.
        val result = ByteArray(blocks.size * BLOCK_SIZE)
        for (i in blocks.indices) {
            System.arraycopy(blocks[i], 0, result, i * BLOCK_SIZE, BLOCK_SIZE)
        }
        return result
    }

    @JvmStatic
    fun notifyComplete(data: ByteArray) {
        // Called before reset3(), which clears readListener.
        readListener?.onChunk(data)
        this.readDatas.clear()
        this.receivedDatas.clear()
        reset3()
    }

    @JvmStatic
    fun prepareWrite() {
        state = DATA_READY

        val size = pendingData!!.size
        // Ceiling division: 510 bytes give count 2 (two full blocks), and 511 bytes give 3, the
        // last holding one byte and 254 zeros. Empty input queues only the tail block.
        val count = (size + 255 - 1) / 255
        for (block in 0 until count) {
            // A fresh clone per block keeps padding zero and leaves the template untouched.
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

        // Count data blocks plus one zero tail block must fit in 1895, so input is limited to 1894
        // * 255 = 482970 bytes.
        if (writeDatas.size > MAX_PACKETS) {
            writeListener!!.error("the write data is over of DataBlock max length")
            reset3()
        } else {
            if (writeDatas.size == 0) {
                writeListener!!.error("the write data is empty")
                reset3()
            } else {
                writeMode = 2
                // Any writeState outside 1, 0 and -1 starts no save and leaves state at
                // DATA_READY.
                when (writeState) {
                    1 -> {
                        packetCount = writeDatas.size + 1
                        // Only the first block goes out now; the remainder stays in writeDatas.
                        startSave(2001, writeDatas.removeAt(0))
                    }

                    0 -> {
                        packetCount = writeDatas.size + 1
                        startSave(106, writeDatas.removeAt(0))
                    }

                    -1 -> {
                        // The copy is taken before the first block is removed, so it holds all
                        // blocks. With 3 blocks packetCount is 3 * 2 + 1 = 7, while modes 1 and 0
                        // give 4.
                        sentDatas.addAll(writeDatas)
                        packetCount = writeDatas.size * 2 + 1
                        startSave(106, writeDatas.removeAt(0))
                    }
                }
                // The posted task gets the block array, so dropping pendingData here does not
                // affect it.
                pendingData = null
            }
        }

    }

    override fun writeData(pwdTips: String, data: ByteArray, listener: UploadCallback) {
        this.pwdTips = pwdTips
        isWriting = false
        preWriteDatas.clear()

        pendingData = data
        writeDatas.clear()
        sentDatas.clear()
        this.writeListener = listener
        state = WAITING
        mode = 1
        scheduleAction(100)
    }

    override fun readData(listener: ProgressCallback) {
        isWriting = false
        preWriteDatas.clear()
        state = BATTERY
        batteryListener = listener
        val queue: SendQueue = BleSession.Holder.instance.queue
        val request = queue.request
        // The queue's single request object is reused by every command, so it is reset before the
        // new fields are set.
        request.reset()
        request.command = 4
        queue.send()
        Log.i("TorraVelHandlerPro", "startBattery: start")
    }

    override fun requestStatus(readListener: TransferCallback) {
        isWriting = false
        preWriteDatas.clear()
        this.readListener = readListener
        mode = 2
        scheduleAction(100)
    }

    override fun writeCommand(name: String, updateNameListener: StringCallback) {
        isWriting = false
        preWriteDatas.clear()
        state = UPDATE_NAME
        nameListener = updateNameListener
        val charset: Charset = Charset.forName("utf-8")
        var bytes: ByteArray? = null
        try {
            // UTF-8 encoding: a two-character CJK name becomes 6 bytes of payload.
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

    fun reset3() {
        readListener = null
        writeListener = null
        batteryListener = null
        nameListener = null
        isWriting = false
        preWriteDatas.clear()
        state = IDLE
    }

    fun sendPreWrite() {
        Log.e("TorraVelHandlerPro", "preWrite: preWriteDatas size:${preWriteDatas.size}")
        if (isWriting) {
            return
        }
        if (preWriteDatas.size > 0) {
            val bleDevice = bleDevice
            val pollFirst = preWriteDatas.removeFirst()
            // Set before write() so that only one block is in flight from this method. Each call
            // sends at most the head of the queue.
            isWriting = true
            // Service UUID first, then the write characteristic UUID, as BleManager.write expects.
            BleManager.getInstance().write(
                bleDevice,
                "0000ffb0-0000-1000-8000-00805f9b34fb",
                "0000ffb1-0000-1000-8000-00805f9b34fb",
                pollFirst,
                BleWriteHandler()
            )
        }
    }

    fun scheduleAction(actionCode: Int) {
        state = WAITING
        // Even with zero delay, the task runs only after the current main-thread message.
        handler.postDelayed(ScheduleTask(actionCode, 0), 0)
    }

    override fun release() {
        // Unlike reset3(), release also discards partially collected read blocks.
        readDatas.clear()
        receivedDatas.clear()
        readListener = null
        writeListener = null
        batteryListener = null
        nameListener = null
        isWriting = false
        preWriteDatas.clear()
        state = IDLE
        val instance = BleSession.Holder.instance
        val queue = instance.queue
        // Resets the shared request and its index, so the next command starts from index 0.
        queue.request.reset()
        queue.request.index = 0
        // Route bookkeeping is dropped too, so a later request starts with no current or pending
        // id.
        val routeState = (instance.header.router as MessageRouter).routeState
        if (routeState != null) {
            routeState.currentId = -1
            routeState.pendingId = -1
            (routeState.routes as SparseArray<*>).clear()
        }
    }

    /** 全为 0 或为空的数据视为空响应 */
    @JvmStatic
    fun isEmptyResponse(data: ByteArray): Boolean {
        val str = Arrays.toString(data)
        // The pattern matches only lists of zeros such as "[0, 0]". An empty array prints as "[]",
        // so it is caught by the size check instead.
        return str.matches(Regex("^\\[(0,\\s)*0]$")) || data.size == 0
    }

    override fun setNotifyListener(connectedListener: StatusCallback) {
        connectListener = connectedListener
    }

    /**
     * True only in IDLE. BATTERY and UPDATE_NAME persist until reset3() or release().
     */
    override fun isReady(): Boolean {
        return state == IDLE
    }

    override fun setConnectedDevice(device: BleDevice) {
        bleDevice = device
    }

    override fun reset() {
    }

    fun startSave(serialId: Int, data: ByteArray) {
        // This handler has only the WriteTask path, with no saveTarget check.
        handler.postDelayed(WriteTask(serialId, data, 0), 0)
    }
}
