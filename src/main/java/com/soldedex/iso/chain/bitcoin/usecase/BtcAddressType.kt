/*
 * Lists the Bitcoin address kinds, and parse turns a stored name back into one of them.
 */
package com.soldedex.iso.chain.bitcoin.usecase

import androidx.annotation.Keep

@Keep
enum class BtcAddressType {
    UnknownAddress,
    LegacyAddress,
    NestedSegWitAddress,
    NativeSegWitAddress,
    UsdtAddress;

    companion object {
        fun parse(s: String?): BtcAddressType {
            // A null name or any unmatched name makes valueOf throw, so the result is
            // UnknownAddress. The match is case-sensitive.
            return runCatching { valueOf(s ?: "") }.getOrDefault(UnknownAddress)
        }
    }
}
