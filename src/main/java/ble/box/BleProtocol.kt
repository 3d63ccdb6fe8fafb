package ble.box

import com.clj.fastble.data.BleDevice

/**
 * 定义蓝牙的协议，这个接口的目的就是用来判断返回的蓝牙对象是否正确
 */
interface BleProtocol {
    /**
     * 获取蓝牙协议版本号
     * @return 协议版本号
     */
    fun getVersion(): Int

    /**
     * 获取硬件特征值uuid
     * @return uuid
     */
    fun getCharacteristicUuid(): String

    /**
     * 获取硬件服务值uuid
     * @return uuid
     */
    fun getServiceUuid(): String

    /**
     * 设备名称是否正确
     * @param device 蓝牙设备参数实体类
     * @return 是否为目标设备
     */
    fun isTargetDevice(device: BleDevice): Boolean

    /**
     * 从蓝牙设备接收到数据
     * @param data 数据
     */
    fun onData(data: ByteArray)
}
