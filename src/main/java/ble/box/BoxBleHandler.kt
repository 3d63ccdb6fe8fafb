package ble.box

import com.clj.fastble.data.BleDevice
import app.callback2.ProgressCallback
import app.callback2.StatusCallback
import app.callback2.StringCallback
import app.callback2.TransferCallback
import app.callback2.UploadCallback

/**
 * 定义通讯设备的接口
 */
interface BoxBleHandler {

    /**
     * 设置已经连接的设备信息
     * @param bleDevice 设备
     */
    fun setConnectedDevice(bleDevice: BleDevice)

    /**
     * 设置蓝牙设备响应接收的回调
     * @param statusCallback 状态回调
     */
    fun setNotifyListener(statusCallback: StatusCallback?)

    /**
     * 是否已就绪
     */
    fun isReady(): Boolean

    /**
     * 重置
     */
    fun reset()

    /**
     * 释放资源
     */
    fun release()

    /**
     * 获取蓝牙数据
     * @param progressCallback 进度回调
     */
    fun readData(progressCallback: ProgressCallback)

    /**
     * 发送数据
     * @param pwdTips 输入框提示信息
     * @param data 蓝牙数据
     * @param uploadCallback 结果回调
     */
    fun writeData(pwdTips: String, data: ByteArray, uploadCallback: UploadCallback)

    /**
     * 请求状态
     * @param transferCallback 状态回调
     */
    fun requestStatus(transferCallback: TransferCallback)

    /**
     * 发送命令
     * @param command 命令
     * @param callback 结果回调
     */
    fun writeCommand(command: String, callback: StringCallback)
}
