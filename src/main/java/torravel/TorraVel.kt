package torravel

import android.os.Handler
import android.os.Looper
import android.util.Log
import bleconnection.BleConnection
import blerequest.BleRequest
import ble.box.BoxBleHandler
import callbacks.ProgressCallback
import app.callback2.StatusCallback
import app.callback2.StringCallback
import app.callback2.TransferCallback
import app.callback2.UploadCallback
import com.clj.fastble.BleManager
import com.clj.fastble.data.BleDevice
import app.wallet4.ErrorDispatcher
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

    @JvmField
    var pwdTips: String = ""

    @JvmField
    var bleDevice: BleDevice? = null

    @JvmField
    var readListener: TransferCallback? = null

    @JvmField
    var writeListener: UploadCallback? = null

    @JvmField
    var batteryListener: ProgressCallback? = null

    @JvmField
    var connectListener: StatusCallback? = null

    @JvmField
    var nameListener: StringCallback? = null

    @JvmField
    var pendingData: ByteArray? = null

    @JvmField
    var packetCount: Int = 0

    @JvmField
    var lastAckId = 0

    /** 标记是否正在有数据发送(写) */
    @JvmField
    var isWriting = false

    /** 空块模板：255 个 0 字节，用作尾块 */
    @JvmField
    val emptyBlock = ByteArray(255) { 0 }

    init {
        try {
            // Runs before the handlers are registered; any exception from it is ignored.
            release()
        } catch (e: Exception) {
        }

        val header = BleConnection.messageHeader()
        header.addHandler(HeaderHandlerA())
        header.addHandler(ChainAccountList())
        header.addHandler(GsonUtils())
        header.addHandler(LazyHolder())
        header.addHandler(PresenterCallbackA())
        val request = BleConnection.requestHolder()
        request.actionHandler = SortKeys.BASE_KEY
        request.errorHandler = ErrorDispatcher.ERROR_SAVE_S
    }

    /** 状态机：当前正在执行哪一步操作 */
    @JvmField
    var state = IDLE

    /** 本次操作是写(1)还是读(2) */
    @JvmField
    var mode = 2

    @JvmField
    var writeMode = 2

    /** 保存目标：1 时走普通保存，否则走 SD 保存 */
    @JvmField
    var saveTarget = 1

    /** 待发送的写入数据块列表 */
    @JvmField
    val writeDatas = LinkedList<ByteArray>()

    /** 写入数据块的副本（writeState 为 -1 时填充） */
    @JvmField
    val sentDatas = LinkedList<ByteArray>()

    @JvmField
    val readDatas = ArrayList<ByteArray>()

    @JvmField
    val receivedDatas = ArrayList<ByteArray>()

    /**
     * All scheduled tasks run on the main thread, in posting order.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    /** 写入方式：-1、0、1 决定首包的保存码和包数计算 */
    @JvmField
    var writeState = -1

    @JvmField
    var ackId = -1

    /** 写数据的缓存队列 */
    @JvmField
    val preWriteDatas = LinkedList<ByteArray>()

    @JvmStatic
    fun joinBlocks(blocks: List<ByteArray>): ByteArray {
        // Output is blocks.size * 255 bytes, padding included: 3 blocks give 765. Every block must
        // hold at least 255 bytes or arraycopy throws.
        val result = ByteArray(blocks.size * BLOCK_SIZE)
        for (i in blocks.indices) {
            System.arraycopy(blocks[i], 0, result, i * BLOCK_SIZE, BLOCK_SIZE)
        }
        return result
    }

    @JvmStatic
    fun notifyComplete(result: ByteArray) {
        // The listener is called before reset2(), which nulls it.
        readListener?.onChunk(result)
        readDatas.clear()
        receivedDatas.clear()
        reset2()
    }

    @JvmStatic
    fun prepareWrite() {
        state = DATA_READY

        val size = pendingData!!.size
        // Ceiling division: 600 bytes give count 3 (255 + 255 + 90), and the last block is
        // zero-padded to 255. An empty array gives count 0, so only the tail block is queued.
        val count = (size + 255 - 1) / 255
        for (block in 0 until count) {
            // Each block is a fresh clone, so padding is always zero and the template itself is
            // never written to.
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
        // The list holds count data blocks plus one zero tail block, so the cap of 1895 allows at
        // most 1894 data blocks, i.e. 1894 * 255 = 482970 bytes of input.
        if (writeDatas.size > MAX_PACKETS) {
            writeListener!!.error("the write data is over of DataBlock max length")
            reset2()
        } else {
            if (writeDatas.size == 0) {
                writeListener!!.error("the write data is over of DataBlock max length")
                reset2()
            } else {
                writeMode = 2
                // For a writeState other than 1, 0 or -1, no save is started and state stays
                // DATA_READY.
                when (writeState) {
                    1 -> {
                        packetCount = writeDatas.size + 1
                        // Only the first block is handed over here; the rest stay queued in
                        // writeDatas.
                        startSave(2001, writeDatas.removeAt(0))
                    }

                    0 -> {
                        packetCount = writeDatas.size + 1
                        startSave(106, writeDatas.removeAt(0))
                    }

                    -1 -> {
                        // Copied before the first block is removed, so sentDatas keeps every block
                        // including the tail. With 4 blocks packetCount is 4 * 2 + 1 = 9, while
                        // modes 1 and 0 give 5.
                        sentDatas.addAll(writeDatas)
                        packetCount = writeDatas.size * 2 + 1
                        startSave(106, writeDatas.removeAt(0))
                    }
                }
                // Cleared only after the first save is posted; the posted task receives the block
                // itself, not pendingData.
                pendingData = null
            }
        }
    }

    override fun writeData(pwdTips: String, data: ByteArray, writeListener: UploadCallback) {
        // Forces the WriteTask path in startSave for this write.
        saveTarget = 1
        this.pwdTips = pwdTips
        isWriting = false
        preWriteDatas.clear()

        pendingData = data
        writeDatas.clear()
        sentDatas.clear()
        this.writeListener = writeListener
        state = WAITING
        mode = 1
        scheduleAction(100)
    }

    override fun readData(listener: ProgressCallback) {
        isWriting = false
        preWriteDatas.clear()

        state = BATTERY
        this.batteryListener = listener
        val holder = BleConnection.requestHolder()
        val request = BleRequest()
        request.command = 4
        // The new request takes the action and error handlers set on the holder in init.
        request.actionHandler = holder.actionHandler
        request.errorHandler = holder.errorHandler
        holder.request = request
        request.send()
        Log.i("TorraVelHandlerPro2.0", "startBattery: start")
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
            // Encoded as UTF-8, so a name of two CJK characters becomes 6 bytes.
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

    fun reset2() {
        readListener = null
        writeListener = null
        batteryListener = null
        nameListener = null
        isWriting = false
        preWriteDatas.clear()
        state = IDLE
    }

    fun sendPreWrite() {
        Log.d(
            "TorraVelHandlerPro2.0",
            "preWrite: preWriteDatas size:${preWriteDatas.size}  --- isWriting:${isWriting}"
        )
        if (isWriting) return
        if (preWriteDatas.size > 0) {
            val device = bleDevice
            // Only one queued block is written per call. isWriting is set before write(), so a
            // second call returns without sending.
            val it = preWriteDatas.removeFirst()
            isWriting = true
            val writeCallback = LegacyWriteCallback()
            // Arguments are the service UUID, then the write characteristic UUID, as
            // BleManager.write expects.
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

    fun scheduleAction(actionCode: Int) {
        state = WAITING
        // A zero delay still defers the task until the current main-thread message has finished.
        handler.postDelayed(ScheduleTask(actionCode, 1), 0)
    }

    fun startSave(serialId: Int, data: ByteArray) {
        Log.d("TorraVelHandlerPro2.0", "startSave:sericalId:$serialId,data size:${data.size}")
        if (saveTarget == 1) {
            handler.postDelayed(WriteTask(serialId, data, 1), 0)
        } else {
            Log.d("TorraVelHandlerPro2.0", "startSaveSD：" + androidx.exifinterface.media.a_2.g(saveTarget))
            handler.postDelayed(WriteDataTask(serialId, data), 0)
        }
    }

    override fun release() {
        readListener = null
        writeListener = null
        batteryListener = null
        nameListener = null
        isWriting = false
        preWriteDatas.clear()
        state = IDLE
    }

    /** 全为 0 或为空的数据视为空响应 */
    @JvmStatic
    fun isEmptyResponse(data: ByteArray?): Boolean {
        val str = Arrays.toString(data)
        // Arrays.toString gives "[0, 0, 0]" for three zeros, which the pattern matches. An empty
        // array gives "[]", which it does not, hence the size check.
        return str.matches(Regex("^\\[(0,\\s)*0]$")) || data!!.size == 0
    }

    override fun setNotifyListener(listener: StatusCallback) {
        connectListener = listener
    }

    override fun isReady(): Boolean {
        // Reports ready only in IDLE. readData and writeCommand leave that state until reset2() or
        // release() restores it.
        return state == IDLE
    }

    override fun setConnectedDevice(device: BleDevice) {
        bleDevice = device
    }

    override fun reset() {
    }
}
