/*
 * Sums the balances of a set of Bitcoin addresses from the blockchain.info balance endpoint and
 * loads the wallet's private keys by address. loadKeys fills ecKeys from either the decrypted
 * mnemonic or the stored per-row keys. On the mnemonic path it also refreshes omniBalances with
 * the wallet's change addresses. fetchBalance does not depend on the loaded keys and takes its
 * address list directly.
 */
package app.config

import app.api2.ApiServices
import app.wallet.keys.KeyDerivation
import app.wallet.keys.WalletAddressUtil
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.table.WalletDataTable
import com.soldedex.iso.dbcore.table.WalletTable
import org.bitcoinj.core.DumpedPrivateKey
import org.bitcoinj.script.Script
import org.bitcoinj.wallet.DeterministicKeyChain
import org.bitcoinj.wallet.DeterministicSeed
import org.bitcoinj.core.Coin
import org.bitcoinj.core.ECKey
import org.bitcoinj.crypto.ChildNumber
import okhttp3.Request
import okhttp3.ResponseBody
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import java.io.IOException

class WalletBalanceFetcher(){
    companion object{
        // m/44'/0'/0'/0/0
        @JvmField
        val derivationPath: Array<ChildNumber> = arrayOf(
            ChildNumber(44, true),
            ChildNumber(0, true),
            ChildNumber(0, true),
            ChildNumber(0, false),
            ChildNumber(0, false)
        )
    }
    /**
     * Holds the change addresses set by loadKeys on the mnemonic path; the stored-key path leaves
     * it untouched.
     */
    val omniBalances = ArrayList<String>()
    var ecKeys: HashMap<String, ECKey>

    init {
        ecKeys = HashMap()
    }

    fun fetchBalance(address: List<String>): Coin? {
        // Addresses are joined with | into the active parameter, so [a, b] becomes active=a|b, and
        // an empty list sends an empty value.
        val activeAddresses = address.joinToString("|")
        val request = Request.Builder()
            .get()
            .url("https://${AppConstants.BTC_API_HOST_PREFIX}blockchain.info/balance?active=${activeAddresses}")
            .build()

        try {
            val response = ApiServices.httpClient.newCall(request).execute()
            val respBody: ResponseBody? = response.body
            if (response.isSuccessful && respBody != null) {
                // The body is parsed as an object keyed by address, and Coin.valueOf below reads
                // each final_balance as satoshis.
                val jsonObject = JSON.parseObject(respBody.string())

                var balance = Coin.ZERO

                // Addresses missing from the response or lacking final_balance add nothing; for
                // example, 1000 and 2500 satoshis sum to a Coin of 3500 satoshis.
                address.forEach { address ->
                    if (jsonObject.containsKey(address)) {
                        val addressBalance: JSONObject = jsonObject.getJSONObject(address)
                        if (addressBalance.containsKey("final_balance")) {
                            val fb: Long = addressBalance.getLongValue("final_balance")
                            balance = balance.add(
                                Coin.valueOf(
                                    fb
                                )
                            )
                        }
                    }
                }

                return balance
            }
            response.close()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // Null signals an unsuccessful response, an I/O failure or unparsable JSON, which keeps it
        // distinct from a zero balance.
        return null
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
                        // The seed uses an empty passphrase and creation time 0, and the key chain
                        // uses P2PKH output on the account-zero path.
                        val seedFactory: DeterministicSeed = DeterministicSeed(mnemonic, null, "", 0L)
                        val rootKey = DeterministicKeyChain.builder().seed(seedFactory)
                            .outputScriptType(Script.ScriptType.P2PKH)
                            .accountPath(DeterministicKeyChain.ACCOUNT_ZERO_PATH).build()
                        // SegWit-capable wallets take every key WalletAddressUtil derives; others
                        // derive along derivationPath.
                        val mapKeys: HashMap<String, ECKey> = if(wt.isSupportBtcSegWit()) {
                            HashMap<String, ECKey>(WalletAddressUtil.sharedInstance.deriveAllAddressKeys(rootKey))
                        }else{
                            HashMap<String,ECKey>(KeyDerivation.deriveKeys(rootKey,derivationPath))
                        }
                        this.ecKeys = mapKeys
                        //change addresss
                        val changeAddresses: List<String>? = WalletAddressUtil.sharedInstance.getChangeAddresses(wt)
                        this.omniBalances.clear()
                        this.omniBalances.addAll(changeAddresses ?: listOf())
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
