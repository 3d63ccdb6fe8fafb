package app.transfer

import org.bitcoinj.core.Address

/**
 * 找零地址策略
 */
sealed class ChangeAddressPolicy {
    /**
     * 自动找零
     */
    object Auto : ChangeAddressPolicy()

    /**
     * 单地址找零
     */
    data class Single(val address: Address) : ChangeAddressPolicy()
    /**
     * 隐私找零
     */
    data class Privacy(val address: Address) : ChangeAddressPolicy()
}
