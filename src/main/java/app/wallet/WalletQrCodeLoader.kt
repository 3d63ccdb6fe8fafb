/*
 * Renders a QR code bitmap that describes a wallet as a WatchWalletProtocol and posts it to the
 * view model. load reads the wallet by id, fills in its network and wallet data, builds the
 * protocol for the wallet's base chain, serializes it to JSON and draws a 200 dp square. Each
 * return path posts exactly one value. An unknown wallet, an unsupported chain, incomplete BTC
 * keys or a rendering error all post null.
 */
package app.wallet

import app.util.AppUtils
import app.util.ActivityStack
import com.soldedex.iso.chain.base.usecase.WatchWalletProtocol
import com.soldedex.iso.chain.bitcoin.usecase.BtcAddressType
import com.soldedex.iso.chain.bitcoin.usecase.BtcExtendKey
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.constant.BaseChain
import com.soldedex.iso.dbcore.constant.Network
import app.qrcode.QrCodes

class WalletQrCodeLoader(
    private val walletId: Int, private val viewModel: BitmapViewModel
) {
    fun load() {
        val wallet = DBHelper.instance.walletDao().getById(walletId) ?: run {
            viewModel.bitmapLiveData.postValue(null)
            return
        }
        // Both queries must run before network and walletData are read below.
        wallet.queryNetwork()
        wallet.queryWalletData()
        val watchWallet = when (wallet.network.baseChainId) {
            BaseChain.BTC.id -> {
                val walletData = wallet.walletData
                // A BTC wallet without extended public keys is described by its account name
                // alone.
                if (!wallet.hasExtendPubKey(walletData)) {
                    WatchWalletProtocol(chain = Network.BTC.chainName, data = wallet.accountName)
                } else {
                    val legacy = walletData.firstOrNull { it.weight == BtcAddressType.LegacyAddress.name }
                    val segwit = walletData.firstOrNull { it.weight == BtcAddressType.NestedSegWitAddress.name }
                    val nativeSegwit = walletData.firstOrNull { it.weight == BtcAddressType.NativeSegWitAddress.name }
                    val usdt = walletData.firstOrNull { it.weight == BtcAddressType.UsdtAddress.name }
                    // All four address types need an entry; if any is missing, no QR is produced.
                    if (legacy != null && segwit != null && nativeSegwit != null && usdt != null) {
                        WatchWalletProtocol(
                            chain = Network.BTC.chainName, data = BtcExtendKey(
                                legacy.extendPubKey, segwit.extendPubKey, nativeSegwit.extendPubKey, usdt.extendPubKey
                            )
                        )
                    } else {
                        null
                    }
                }
            }
            BaseChain.ETH.id, BaseChain.TRON.id -> {
                // Unknown network ids fall back to ETH for the chain name.
                val network = Network.getByNetWorkId(wallet.networkId, Network.ETH)
                WatchWalletProtocol(chain = network.chainName, data = wallet.accountName)
            }
            BaseChain.EOS.id, BaseChain.IOST.id -> {
                val network = Network.getByNetWorkId(wallet.networkId, Network.EOS)
                // The selected wallet data's address is preferred, with the account name as the
                // fallback.
                val address = wallet.getSelectedWalletData()?.address ?: wallet.accountName
                WatchWalletProtocol(chain = network.chainName, data = address)
            }
            else -> {
                null
            }
        }
        if (watchWallet == null) {
            viewModel.bitmapLiveData.postValue(null)
            return
        }
        // 200 dp is converted to pixels for the application's display density.
        val qrSize: Int = ActivityStack.dpToPx(viewModel.getApplication(), 200f)
        // Rendering errors are printed and turned into a null bitmap instead of propagating.
        val bitmap = kotlin.runCatching {
            QrCodes.createBitmap(AppUtils.toJsonStr(watchWallet), qrSize)
        }.onFailure {
            it.printStackTrace()
        }.getOrNull()
        // postValue lets load run off the main thread; observers receive the value on the main
        // thread.
        viewModel.bitmapLiveData.postValue(bitmap)
    }
}
