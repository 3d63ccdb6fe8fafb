/*
 * Manages the single box connection. submit either reuses a live link or scans, picks the first
 * matching device and protocol, and connects through BoxGattCallback and BoxNotifyCallback. Those
 * callbacks then call the stored TaskHandle. Task listeners such as BoxConnectListener,
 * ReadRequest and writeData retry on the main-thread handler until bleHandler is ready. The file
 * also holds shared state read by the UI: battery level, the last box data, and the upload
 * callback. Battery checks may open a charge page as a side effect.
 */
package ble.box

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import app.ble.HexChars
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.scan.BleScanRuleConfig
import graphics.content.ContentHolder
import app.keyexchange.KeyExchangeUtils
import app.callback2.DataCallback
import app.callback2.StatusCallback
import app.callback2.TaskHandle
import app.callback2.UploadCallback
import torravel.TorraVel
import torravel.TorraVelHandler
import app.util.BleDeviceHelper
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 蓝牙盒连接管理
 */
internal class ReadManager(
    application: Application,
    names: Array<String>
) {
    /**
     * 连接回调
     */
    var connectListener: TaskHandle? = null

    /**
     * 发送数据回调
     */
    var uploadCallback: UploadCallback? = null

    /** 备份、数据管理、同步页面清除发送回调时所用的名称 */
    var listener: UploadCallback?
        get() = uploadCallback
        set(value) { uploadCallback = value }
    /**
     * listener and syncCallback are both views of uploadCallback. Setting either one changes which
     * callback a pending writeData result goes to.
     */
    var syncCallback: UploadCallback?
        get() = uploadCallback
        set(value) { uploadCallback = value }

    /** 正在扫描设备 */
    var scanning = false

    /** 最近一次写入盒子的数据（备份、删除、同步后保存） */
    @JvmField
    var boxData: Any? = null
    /**
     * saveKey, setData and setBoxData all store into the same boxData field.
     */
    fun saveKey(data: Any?) { boxData = data }
    fun setData(data: Any?) { boxData = data }
    fun setBoxData(data: Any?) { boxData = data }

    /**
     * 蓝牙设备响应接收的回调
     */
    var notifyListener: StatusCallback? = null

    /**
     * 接受蓝牙数据回调
     */
    var dataListener: DataCallback? = null

    /**
     * 当前设备的电量
     */
    var batteryLevel = 0

    /**
     * 当前是否连接到设备
     */
    var connected = false

    /**
     * 蓝牙设备
     */
    var device: BleDevice? = null

    /**
     * 蓝牙协议
     */
    var protocol: BleProtocol? = null

    /**
     * 蓝牙操作对象
     */
    var bleHandler: BoxBleHandler? = null

    /**
     * 扫描的类型
     */
    var scanMode = 12

    /**
     * 判断存储盒和手机的提示框展示电量的阈值
     */
    val lowBatteryThreshold = 20
    /**
     * minCharge and requiredCharge both return lowBatteryThreshold, which is 20.
     */
    val minCharge get() = lowBatteryThreshold
    val requiredCharge get() = lowBatteryThreshold

    /** 充电提示页读到的盒子电量 */
    val boxName get() = batteryLevel

    /**
     * 用于主线程执行任务
     */
    val handler = Handler(Looper.getMainLooper())

    /*
    * 检查设备电量
    * */
    internal fun checkBatteryEnough(): Boolean {
        // isPhoneCharged is a getter, so each use reads and logs the phone battery again. When
        // both levels are low, the phone page wins. For example, box 50 and phone 15 opens the
        // phone page and returns false. A box at exactly 20 also fails, because the test is <=.
        Log.d("torraVel", "doing checkChargeEnoughToAlertActivity...")
        Log.d("torraVel", "box battery is $batteryLevel")
        if (batteryLevel <= lowBatteryThreshold || !isPhoneCharged) {
            if (!isPhoneCharged) {
                ARouter.getInstance().build("/main/activity/phone/charge/notenough").navigation()
            } else {
                ARouter.getInstance().build("/main/activity/memory/charge/notenough").navigation()
            }
            return false
        }
        return true
    }

    /** 同步、备份、数据管理、合并之前都要先检查电量 */
    fun canSync() = checkBatteryEnough()
    /**
     * Each of these runs checkBatteryEnough, so calling it can open a charge page.
     */
    fun needsBackup() = checkBatteryEnough()
    fun needsDataManage() = checkBatteryEnough()
    fun isMergeMode() = checkBatteryEnough()

    /**
     * 判断手机的电量是否大于阈值
     * @return 是否大于阈值
     */
    val isPhoneCharged: Boolean
        get() {
            Log.d("torraVel", "phone charge is " + KeyExchangeUtils.getBatteryCapacity())
            // The phone must be strictly above 20 to pass; a capacity of 20 counts as not charged.
            return KeyExchangeUtils.getBatteryCapacity() > lowBatteryThreshold
        }

    /**
     * 初始化时指定要扫描的设备名称
     */
    init {
        // The scan rule built here is used by every later scan in submit. It matches devices by
        // the given names, stops after 1000 ms, and sets auto-connect.
        BleManager.getInstance().init(application)
        val scanRuleConfig =
            BleScanRuleConfig.Builder()
                .setDeviceName(true, *names)
                .setDeviceMac(null)
                .setScanTimeOut(1000L)
                .setAutoConnect(true)
                .build()
        //初始化默认的搜索规则
        BleManager.getInstance().initScanRule(scanRuleConfig)
    }

    /**
     * 连接设备
     * @param connectListener 连接回调
     */
    fun submit(connectListener: TaskHandle) {
        // Each call replaces the stored connectListener, so scan callbacks that are still in
        // flight report to the newest listener. When the device is already connected, onConnected
        // is called at once with no scan.
        this.connectListener = connectListener
        if (BleManager.getInstance().isConnected(device)) {
            connectListener.onConnected(ContentHolder(device))
        } else {
            BleManager.getInstance().scan(object : BleScanCallback() {
                override fun onScanStarted(success: Boolean) {
                    scanning = success
                    // The listener is cancelled if Bluetooth is off or the scan did not start.
                    if (!BleManager.getInstance().isBlueEnable || !success) {
                        this@ReadManager.connectListener?.cancel()
                    }
                }

                override fun onScanning(bleDevice: BleDevice?) {}
                override fun onScanFinished(scanResultList: List<BleDevice>) {
                    scanning = false
                    // The previous device is cleared first, so a scan that finds nothing leaves
                    // device null.
                    device = null
                    val protocolOC: BleProtocol = HexChars
                    val protocolClj: BleProtocol = BleDeviceHelper
                    for (bleDevice in scanResultList) {
                        // Only the first matching device in scan order is used. For each device,
                        // HexChars is tried before BleDeviceHelper, each guarded by its scanMode
                        // bit. With the default of 12, both 12 and 4 and 12 and 8 are non-zero, so
                        // both protocols are tried.
                        if (scanMode and 4 != 0 && protocolOC.isTargetDevice(bleDevice)) {
                            device = bleDevice
                            //保存默认蓝牙协议
                            protocol = protocolOC
                            bleHandler = TorraVelHandler
                            break
                        }
                        if (scanMode and 8 != 0 && protocolClj.isTargetDevice(bleDevice)) {
                            device = bleDevice
                            //保存蓝牙协议
                            protocol = protocolClj
                            bleHandler = TorraVel
                            break
                        }
                    }

                    //扫描完成后，如果未获取到可用设备就置为异常状态
                    if (device == null) {
                        this@ReadManager.connectListener?.cancel()
                    } else {
                        this@ReadManager.connectListener?.let {
                            // The GATT callback captures the listener stored at this moment, and
                            // that listener gets the later onConnected or cancel.
                            BleManager.getInstance().connect(device, BoxGattCallback(this@ReadManager, it))
                        }
                    }
                }
            })
        }
    }

    /**
     * 断开设备连接
     */
    fun enqueue(connectListener: TaskHandle) = submit(connectListener)

    /**
     * Disconnecting also releases the handler and sets connected to false, so isConnectedAndReady
     * is false until the next successful connection.
     */
    fun disconnect() {
        // Only the notify and data listeners are cleared. device and protocol are kept for the
        // next submit.
        BleManager.getInstance().disconnect(device)
        connected = false
        bleHandler?.release()
        notifyListener = null
        dataListener = null
    }

    /**
     * The divisors are powers of two, so BigDecimal.divide without a scale always ends. For
     * example, 1572864 gives "1.50MB", 1536 gives "1.50KB", and 500 gives "500BYTE".
     */
    fun formatSize(fileSize: Int): String {
        val MB = fileSize / (1024 * 1024)
        val KB = fileSize % (1024 * 1024) / 1024
        return when {
            MB != 0 -> {
                BigDecimal(fileSize)
                    .divide(BigDecimal(1024 * 1024))
                    .setScale(2, RoundingMode.HALF_UP)
                    .toPlainString() + "MB"
            }

            KB != 0 -> {
                BigDecimal(fileSize)
                    .divide(BigDecimal(1024))
                    .setScale(2, RoundingMode.HALF_UP)
                    .toPlainString() + "KB"
            }

            else -> {
                "${fileSize}BYTE"
            }
        }
    }

    /**
     * 发送数据
     * @param pwdTips 输入框提示信息
     * @param data 蓝牙数据
     * @param uploadCallback 结果回调
     */
    fun write(pwdTips: String, data: ByteArray, uploadCallback: UploadCallback) = writeData(pwdTips, data, uploadCallback)
    /**
     * write and send both go straight to writeData.
     */
    fun send(pwdTips: String, data: ByteArray, uploadCallback: UploadCallback) = writeData(pwdTips, data, uploadCallback)

    fun writeData(pwdTips: String, data: ByteArray, uploadCallback: UploadCallback) {
        // The result goes to whatever uploadCallback holds when the handler is ready, not to the
        // argument. Each retry stores that same field value again.
        this.uploadCallback = uploadCallback
        submit(object : TaskHandle {
            override fun onConnected(bleDevice: ContentHolder) {
                // With no bleHandler this returns without reporting. When not ready, each retry
                // calls writeData again, which runs submit again.
                val ready = this@ReadManager.bleHandler?.isReady() ?: return
                if (ready) {
                    this@ReadManager.bleHandler?.writeData(pwdTips, data, this@ReadManager.uploadCallback!!)
                        ?: this@ReadManager.uploadCallback?.error("not connected")
                } else {
                    // Retries every 100 ms until the handler is ready.
                    handler.postDelayed({ writeData(pwdTips, data, this@ReadManager.uploadCallback!!) }, 100)
                }
            }

            override fun cancel() {
                this@ReadManager.uploadCallback?.error("not connected")
            }
        })
    }

    /**
     * 获取当前使用的蓝牙的协议版本号，0:找不到蓝牙
     * @return 版本号
     */
    fun getDeviceType(): Int {
        // Returns 0 until a scan has chosen a protocol.
        return protocol?.getVersion() ?: 0
    }

    /**
     * 重置
     * @return 已重置时为 483225，否则为 0
     */
    fun getSyncType() = getDeviceType()

    /** 盒子的存储容量（字节）: 1895 blocks of 255 bytes */
    fun totalBytes() = 483225

    /**
     * Returns 483225 after resetting when a handler exists, and 0 when none has been chosen.
     */
    fun reset(): Int {
        return if (bleHandler != null) {
            bleHandler?.reset()
            483225
        } else 0
    }

    /**
     * 检查是否连接着设备，这里需要同时满足连接状态
     * @return 首先是连接到了bluetooth，其次是连接回调已成功
     */
    val isConnectedAndReady: Boolean
        get() = BleManager.getInstance().isConnected(device) && connected

    /**
     * 是否连接
     * @return 是否连接
     */
    fun isConnected() = BleManager.getInstance().isConnected(device)

    /**
     * 分发接收到的蓝牙数据
     * @param dataArray 数据
     */
    fun dispatchData(dataArray: ByteArray) {
        // Does nothing when no data listener is set, which is the case after disconnect.
        dataListener?.onData(dataArray)
    }

}
