package walletimport

import com.soldedex.iso.chain.base.usecase.WatchWalletProtocol
import com.soldedex.iso.chain.bitcoin.usecase.BtcExtendKey

/**
 * The public data of a watch-only BTC wallet: its extended keys (from a WatchWallet QR code) or
 * one plain address.
 */
sealed class WatchSource {
    class ExtendKey(val protocol: WatchWalletProtocol<BtcExtendKey>) : WatchSource()
    class Address(val address: String) : WatchSource()
}
