/*
 * Decrypts the first stored wallet's mnemonic with the given password, derives a WIF private key
 * for the address's path, and posts it to mnemonicLiveData. A missing wallet, a null decryption
 * result or a failed derivation ends the task without posting anything.
 */
package app.wallet

import app.wallet.keys.WalletAddressUtil
import com.soldedex.iso.netcore.bean.BtcAddress

class MnemonicDecryptTask(
    private val viewModel: BtcAddressViewModel,
    private val password: String,
    private val address: BtcAddress
) {

    suspend fun run() {
        val walletData = viewModel.walletTable.queryWalletData().firstOrNull() ?: return
        val mnemonic = com.soldedex.iso.dbcore.CryptHelper.decrypt(walletData.mnemonic ?: "", password) ?: return
        kotlin.runCatching { WalletAddressUtil.derivePrivateKeyWif(address.path, mnemonic) }
            .onFailure {
                it.printStackTrace()
            }.getOrNull()
            ?.also {
                viewModel.mnemonicLiveData.postValue(it)
            }
    }
}
