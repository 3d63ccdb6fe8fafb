package app.config

import app.api2.ApiServices
import app.wallet.keys.KeyDerivation
import app.wallet.keys.WalletAddressUtil
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.table.WalletDataTable
import com.soldedex.iso.dbcore.table.WalletTable
import mf.o_2
import org.bitcoinj.core.Coin
import org.bitcoinj.core.ECKey
import org.bitcoinj.crypto.ChildNumber
import se.c0_2
import se.y_2
import java.io.IOException

class WalletBalanceFetcher(){
    /**
     * Shared with OmniWalletLoader, so changing this path changes the keys both loaders derive
     * from a mnemonic.
     */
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
    val omniBalances = ArrayList<String>()
    var ecKeys: HashMap<String, ECKey>

    init {
        ecKeys = HashMap()
    }

    fun fetchBalance(address: List<String>): Coin? {
        // Every address goes into one "active" query, joined by "|", for example "a|b".
        val activeAddresses = address.joinToString("|")
        val request = y_2.a_2()
            .c()
            .j("https://${AppConstants.hostPrefix}blockchain.info/balance?active=${activeAddresses}")
            .b()

        try {
            val response = ApiServices.httpClient.a(request).execute()
            val respBody: c0_2? = response.g
            if (response.e() && respBody != null) {
                val jsonObject = g0.a_2.r(respBody.g())

                var balance = Coin.b

                // Sums final_balance over the requested addresses; an address missing from the
                // reply, or lacking final_balance, adds nothing. For example, 1000 + 2500 gives
                // 3500.
                address.forEach { address ->
                    if (jsonObject.containsKey(address)) {
                        val addressBalance: g0.e_2 = jsonObject.C(address)
                        if (addressBalance.containsKey("final_balance")) {
                            val fb: Long = addressBalance.E("final_balance")
                            balance = balance.a(
                                Coin(
                                    fb
                                )
                            )
                        }
                    }
                }

                return balance
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: g0.d) {
            e.printStackTrace()
        }

        // Null means no balance was obtained: an unsuccessful response, no body, or a caught
        // exception.
        return null
    }

    fun loadKeys(
        walletTable: WalletTable?,
        pwd: String
    ) {
        // Only the first row's mnemonic picks the path; a null or blank one falls through to
        // per-row keys.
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
                        // With the SegWit flag the key map comes from WalletAddressUtil; otherwise
                        // a single derivation at derivationPath is used.
                        val mapKeys: HashMap<String, ECKey> = if(wt.isSupportBtcSegWit) {
                            WalletAddressUtil.sharedInstance.buildKeyMap(rootKey)
                        }else{
                            HashMap<String,ECKey>(KeyDerivation.deriveKeys(rootKey,derivationPath))
                        }
                        // The map is replaced, not cleared, so callers holding the previous map
                        // keep its old entries.
                        this.ecKeys = mapKeys
                        //change addresss
                        val changeAddresses: List<String>? = WalletAddressUtil.sharedInstance.getChangeAddresses(wt)
                        // Change addresses are kept only on the mnemonic path; a null result
                        // leaves the list empty.
                        this.omniBalances.clear()
                        this.omniBalances.addAll(changeAddresses ?: listOf())
                        return
                    }
                }

                // Without a mnemonic, each entry holds its own encrypted private key
                ecKeys.clear()
                // A row that fails to decrypt or parse is logged and skipped, and the other rows
                // still load.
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
