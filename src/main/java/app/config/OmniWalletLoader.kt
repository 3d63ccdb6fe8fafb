package app.config

import app.api2.ApiServiceHolder
import app.wallet.keys.KeyDerivation
import app.wallet.keys.WalletAddressUtil
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.table.WalletDataTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.api3.ApiResponse
import com.soldedex.iso.netcore.bean.OmniBalanceResp
import mf.o_2
import org.bitcoinj.core.ECKey
import listeners.ImageLoader

class OmniWalletLoader {
    var ecKeys: HashMap<String, ECKey>

    init {
        ecKeys = HashMap()
    }

    fun fetchOmniBalances(address: List<String>): List<OmniBalanceResp>? {
        val response = ApiServiceHolder.apiService.getOmniBalance(address).d()
        val jsonObject = ImageLoader.unwrap(response as ApiResponse<*>)
        return jsonObject as List<OmniBalanceResp>?
    }

    /**
     * Same key loading as WalletBalanceFetcher.loadKeys, without gathering change addresses.
     */
    fun loadKeys(
        walletTable: WalletTable?,
        pwd: String
    ) {
        walletTable?.let { wt ->
            wt.queryWalletData()?.let { ls ->
                val first: WalletDataTable = ls.firstOrNull() ?: return
                val encryptMnemonic: String? = first.getMnemonic()
                if (encryptMnemonic != null) {
                    if (encryptMnemonic.isNotBlank()) {
                        val mnemonic = CryptHelper.decrypt(encryptMnemonic, pwd)
                        val seedFactory: org.bitcoinj.wallet.f_2 = org.bitcoinj.wallet.f_2(mnemonic, "", 0L)
                        val rootKey = org.bitcoinj.wallet.e_2(
                            seedFactory,
                            rf.a_2.a_3.P2PKH,
                            org.bitcoinj.wallet.e_2.q
                        )
                        val mapKeys: HashMap<String, ECKey> = if(wt.isSupportBtcSegWit()) {
                            WalletAddressUtil.sharedInstance.buildKeyMap(rootKey)
                        }else{
                            HashMap<String,ECKey>(KeyDerivation.deriveKeys(rootKey,WalletBalanceFetcher.derivationPath))
                        }
                        // The map is replaced rather than cleared; earlier references keep the old
                        // keys.
                        this.ecKeys = mapKeys
                        // Returning here keeps the per-row fallback from overwriting
                        // mnemonic-derived keys.
                        return
                    }
                }

                // Without a mnemonic, each entry holds its own encrypted private key
                ecKeys.clear()
                // Each row decrypts on its own, so one failure only drops that row's key.
                ls.forEach {
                    try{
                        val data = CryptHelper.decrypt(it.getData(), pwd)
                        val key: ECKey = o_2.a(AppConstants.network, data).c()
                        ecKeys.put(it.getAddress(),key)
                    }catch (e: Throwable){
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
