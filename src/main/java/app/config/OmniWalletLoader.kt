/*
 * Loads a wallet's signing keys into ecKeys, keyed by address, and queries per-address Omni
 * balances through the API service. loadKeys must run before ecKeys is read. It either derives
 * keys from the encrypted mnemonic or imports each stored private key, and both paths replace the
 * map's previous contents.
 */
package app.config

import app.api2.ApiServiceHolder
import app.wallet.keys.KeyDerivation
import app.wallet.keys.WalletAddressUtil
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.table.WalletDataTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.api3.ApiResponse
import com.soldedex.iso.netcore.bean.OmniBalanceResp
import org.bitcoinj.core.DumpedPrivateKey
import org.bitcoinj.script.Script
import org.bitcoinj.wallet.DeterministicKeyChain
import org.bitcoinj.wallet.DeterministicSeed
import org.bitcoinj.core.ECKey
import app.util.dataOrNull

class OmniWalletLoader {
    var ecKeys: HashMap<String, ECKey>

    init {
        ecKeys = HashMap()
    }

    /**
     * Unwraps the executed response with dataOrNull and casts the payload to a list, returning
     * null when no data comes back.
     */
    fun fetchOmniBalances(address: List<String>): List<OmniBalanceResp>? {
        val response = ApiServiceHolder.apiService.getOmniBalances(address.toMutableList()).execute()
        val jsonObject = response.dataOrNull()
        return jsonObject as List<OmniBalanceResp>?
    }

    fun loadKeys(
        walletTable: WalletTable?,
        pwd: String
    ) {
        walletTable?.let { wt ->
            wt.queryWalletData()?.let { ls ->
                val first: WalletDataTable = ls.firstOrNull() ?: return
                val encryptMnemonic: String? = first.mnemonic
                if (encryptMnemonic != null) {
                    if (encryptMnemonic.isNotBlank()) {
                        val mnemonic = CryptHelper.decrypt(encryptMnemonic, pwd)
                        // The seed is built with an empty passphrase and creation time 0, and the
                        // chain uses P2PKH output on the account-zero path.
                        val seedFactory: DeterministicSeed = DeterministicSeed(mnemonic, null, "", 0L)
                        val rootKey = DeterministicKeyChain.builder().seed(seedFactory)
                            .outputScriptType(Script.ScriptType.P2PKH)
                            .accountPath(DeterministicKeyChain.ACCOUNT_ZERO_PATH).build()
                        // SegWit-capable wallets take every key WalletAddressUtil derives; others
                        // derive along WalletBalanceFetcher.derivationPath.
                        val mapKeys: HashMap<String, ECKey> = if(wt.isSupportBtcSegWit()) {
                            HashMap<String, ECKey>(WalletAddressUtil.sharedInstance.deriveAllAddressKeys(rootKey))
                        }else{
                            HashMap<String,ECKey>(KeyDerivation.deriveKeys(rootKey,WalletBalanceFetcher.derivationPath))
                        }
                        this.ecKeys = mapKeys
                        return
                    }
                }

                // Without a mnemonic, each entry holds its own encrypted private key
                ecKeys.clear()
                ls.forEach {
                    try{
                        val data = CryptHelper.decrypt(it.data, pwd)
                        val key: ECKey = DumpedPrivateKey.fromBase58(AppConstants.NETWORK_PARAMETERS, data).key
                        ecKeys.put(it.address,key)
                    }catch (e: Throwable){
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
