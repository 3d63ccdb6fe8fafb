package graphics.content

import com.clj.fastble.data.BleDevice

/**
 * The memory box that a connect reached, handed to TaskHandle.onConnected.
 */
class ContentHolder(@JvmField val device: BleDevice?)
