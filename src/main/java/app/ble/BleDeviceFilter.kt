package app.ble

import com.clj.fastble.data.BleDevice

/**
 * 扫描时判断设备是不是记忆盒子。
 */
interface BleDeviceFilter {
    fun isTargetDevice(bleDevice: BleDevice): Boolean
}
