/*
 * Wraps a chain's payload with its chain name and a protocol tag defaulting to PROTOCOL.
 */
package com.soldedex.iso.chain.base.usecase

import androidx.annotation.Keep

@Keep
data class WatchWalletProtocol<T>(
    val protocol: String = PROTOCOL,
    val chain: String,
    val data: T
) {
    companion object {
        const val PROTOCOL = "WatchWallet"
    }
}
