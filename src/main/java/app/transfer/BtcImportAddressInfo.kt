/*
 * Bundles the addresses derived for one imported BTC wallet. Legacy is always present, while
 * nested, native and USDT may be absent, and collectAddresses flattens them for callers that write
 * one row per address.
 */
package app.transfer

/**
 * BTC imported address's info
 */
data class BtcImportAddressInfo(
    /**
     * Legacy 普通地址
     */
    val legacy: DerivationAddressInfo,
    /**
     * Nested 隔离见证地址
     */
    val nested: DerivationAddressInfo?,
    /**
     * segwit 隔离见证地址,比nested便宜
     */
    val native: DerivationAddressInfo?,
    /**
     * USDT地址
     */
    val usdt: DerivationAddressInfo?,
) {
    /**
     * Builds a new list with legacy first, then nested, native and usdt in that order, skipping
     * nulls, so it holds one to four entries and each call returns a fresh mutable list.
     */
    fun collectAddresses(): MutableList<DerivationAddressInfo> {
        val result = mutableListOf<DerivationAddressInfo>()
        result.add(legacy)
        if (nested != null) {
            result.add(nested)
        }
        if (native != null) {
            result.add(native)
        }
        if (usdt != null) {
            result.add(usdt)
        }
        return result
    }
}
