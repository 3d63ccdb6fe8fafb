/*
 * Builds the per-type address lists for one Bitcoin wallet and posts them to the view model in
 * four ordered steps. First it reads the wallet row and its per-type data. Then it derives receive
 * and change addresses from each type's extended public key. Next it asks blockchain.info for all
 * their balances in one request. Finally it filters the lists and posts them grouped under
 * localized labels. Missing data in any step stops the chain early, and in that case
 * addressesLiveData is not updated.
 */
package app.wallet

import app.config.AppConstants
import app.config.BalanceAddressMapper
import app.config.FirstOfPairMapper
import app.config.PositiveBalanceFilter
import app.wallet.keys.WalletAddressUtil
import app.transfer.BtcAddrPathPair
import app.api2.ApiServices
import app.util.AppUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.soldedex.iso.chain.bitcoin.usecase.BtcAddressType
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.netcore.bean.BtcAddress
import com.soldedex.iso.netcore.bean.BtcAddressInfo
import kotlin.Pair
import okhttp3.Request
import org.bitcoinj.core.Coin
import org.bitcoinj.wallet.KeyChain
import java.io.IOException

/**
 * load writes into viewModel.walletTable and viewModel.addressesLiveData, and reads nothing else
 * back from the view model.
 */
class WalletAddressLoader(val walletId: Int, val viewModel: BtcAddressViewModel) {
    suspend fun load() {
        // from db
        val wt = DBHelper.getInstance().db.walletDao().getById(walletId) ?: return
        viewModel.walletTable = wt
        // makes sure the lazily created fetcher is initialized
        viewModel.addressCodec.value
        val walletAddressUtils = WalletAddressUtil()
        val list = wt.queryWalletData()
        val mapData = walletAddressUtils.indexByAddressType(list)// key btcAddressType ,value WalletData
        // deserialization and derive
        val addrPathPairResult: BtcAddrPathPair? = kotlin.run {
            var legacyPairs: List<Pair<String, String>> = listOf()
            var legacyChangePairs: List<Pair<String, String>> = listOf()
            var nestedPairs: List<Pair<String, String>> = listOf()
            var nestedChangePairs: List<Pair<String, String>> = listOf()
            var nativePairs: List<Pair<String, String>> = listOf()
            var nativeChangePairs: List<Pair<String, String>> = listOf()
            var usdtPair: Pair<String, String>? = null
            // allPairs gathers every derived (address, path) pair in type order, and it becomes
            // the single address list sent to the balance endpoint.
            val allPairs = mutableListOf<Pair<String, String>>()
            // All four address types are required: a missing entry makes this block return null,
            // which skips the network step and posting entirely.
            val legacyData = mapData[BtcAddressType.LegacyAddress] ?: return@run null
            legacyPairs = WalletAddressUtil.listAddressesWithPath(
                legacyData.extendPubKey
            )
            // Change addresses are derived with few = 5, while receive addresses use
            // listAddressesWithPath's default count.
            legacyChangePairs =
                WalletAddressUtil.listAddressesWithPath(
                    legacyData.extendPubKey,
                    KeyChain.KeyPurpose.CHANGE,
                    few = 5
                )
            allPairs.addAll(legacyPairs)
            allPairs.addAll(legacyChangePairs)

            val nestedData =
                mapData[BtcAddressType.NestedSegWitAddress] ?: return@run null
            nestedPairs =
                WalletAddressUtil.listAddressesWithPath(nestedData.extendPubKey)
            nestedChangePairs =
                WalletAddressUtil.listAddressesWithPath(
                    nestedData.extendPubKey,
                    KeyChain.KeyPurpose.CHANGE,
                    few = 5
                )
            allPairs.addAll(nestedPairs)
            allPairs.addAll(nestedChangePairs)

            val nativeSegWitData =
                mapData[BtcAddressType.NativeSegWitAddress] ?: return@run null
            nativePairs = WalletAddressUtil.listAddressesWithPath(
                nativeSegWitData.extendPubKey
            )
            nativeChangePairs = WalletAddressUtil.listAddressesWithPath(
                nativeSegWitData.extendPubKey,
                KeyChain.KeyPurpose.CHANGE,
                few = 5
            )
            allPairs.addAll(nativePairs)
            allPairs.addAll(nativeChangePairs)

            val usdtData =
                mapData[BtcAddressType.UsdtAddress] ?: return@run null
            // USDT takes only the first address derived with usdt = true; if none is produced, the
            // whole derivation result is null.
            val firstUsdtPairOrNull = WalletAddressUtil.listAddressesWithPath(
                usdtData.extendPubKey,
                few = 1,
                usdt = true
            ).firstOrNull()
            usdtPair = firstUsdtPairOrNull ?: return@run null
            allPairs.add(usdtPair)

            return@run BtcAddrPathPair(
                legacyPairs = legacyPairs,
                legacyChangePairs = legacyChangePairs,
                nestedPairs = nestedPairs,
                nestedChangePairs = nestedChangePairs,
                nativePairs = nativePairs,
                nativeChangePairs = nativeChangePairs,
                usdtPair = usdtPair,
                allPairs = allPairs
            )
        }

        // from network and merge
        val btcAddressInfoResult: BtcAddressInfo? = kotlin.run {
            if (addrPathPairResult == null) {
                return@run null
            }
            val allPairs = addrPathPairResult.allPairs
            // Addresses are joined with "|" into the single active parameter, e.g. pairs (a, p0)
            // and (b, p1) give "a|b".
            val addresses = allPairs.joinToString("|", transform = FirstOfPairMapper.instance)
            val request = Request.Builder()
                .get()
                .url("https://" + AppConstants.BTC_API_HOST_PREFIX + "blockchain.info/balance?active=" + addresses)
                .build()
            // The map gets entries only for addresses that the response contains with a
            // final_balance field. A failed or unsuccessful response leaves it empty, and the
            // lists are still built.
            val balances = LinkedHashMap<String, Coin>()
            try {
                // use closes the response, and with it the body stream, after parsing.
                ApiServices.httpClient.newCall(request).execute().use { response ->
                val body = response.body
                if (response.isSuccessful && body != null) {
                    val json = JSON.parseObject(body.string())
                    for (pair in allPairs) {
                        if (json.containsKey(pair.first)) {
                            val addressJson = json.getJSONObject(pair.first)
                            if (addressJson.containsKey("final_balance")) {
                                // final_balance is read as a satoshi count, which is the unit
                                // Coin.valueOf expects.
                                val coinBalance: Long = addressJson.getLong("final_balance")
                                val balance = Coin.valueOf(coinBalance)
                                balances[pair.first] = balance
                            }
                        }
                    }
                }
                }
            } catch (e: IOException) {
                // IO and JSON errors are only printed. Execution continues with whatever balances
                // were collected before the failure.
                e.printStackTrace()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // Both objects read the balances map. filter decides which pairs are kept, and
            // addressesConvert turns a kept pair into a BtcAddress.
            val filter = PositiveBalanceFilter(balances)
            val addressesConvert = BalanceAddressMapper(balances)
            // Receive lists always keep index 0 so each type shows at least its first address;
            // later entries must pass the filter. E.g. receive [a0, a1, a2] with only a2 passing
            // gives [a0, a2]. Change lists are filtered fully, so they can be empty.
            return@run BtcAddressInfo(
                addrPathPairResult.legacyPairs.filterIndexed { index, pair ->
                    index == 0 || filter(pair)
                }.map(addressesConvert).toMutableList(),
                addrPathPairResult.legacyChangePairs.filter(filter)
                    .map(addressesConvert).toMutableList(),
                addrPathPairResult.nestedPairs.filterIndexed { index, pair ->
                    index == 0 || filter(pair)
                }.map(
                    addressesConvert
                ).toMutableList(),
                addrPathPairResult.nestedChangePairs.filter(filter)
                    .map(addressesConvert).toMutableList(),
                addrPathPairResult.nativePairs.filterIndexed { index, pair ->
                    index == 0 || filter(pair)
                }.map(
                    addressesConvert
                ).toMutableList(),
                addrPathPairResult.nativeChangePairs.filter(filter)
                    .map(addressesConvert).toMutableList(),
                mutableListOf(
                    BtcAddress(
                        addrPathPairResult.usdtPair.first,
                        balance = balances[addrPathPairResult.usdtPair.first]?.toPlainString() ?: "0",
                        path = addrPathPairResult.usdtPair.second
                    )
                )
            )
        }

        // present
        btcAddressInfoResult?.run {
            // Each BtcAddress is paired with the localized label of the list it came from, and the
            // pairs are added in a fixed type order.
            val list = mutableListOf<Pair<String, BtcAddress>>()
            list.addAll(legacyList.map {
                AppUtils.getApplication().getString(
                    R.string.btc_address_manager_legacy_address
                ) to it
            })
            list.addAll(legacyChangeList.map {
                AppUtils.getApplication().getString(
                    R.string.btc_address_manager_legacy_change_address
                ) to it
            })
            list.addAll(nestedList.map {
                AppUtils.getApplication().getString(
                    R.string.btc_address_manager_nested_address
                ) to it
            })
            list.addAll(nestedChangeList.map {
                AppUtils.getApplication().getString(
                    R.string.btc_address_manager_nested_change_address
                ) to it
            })
            list.addAll(nativeList.map {
                AppUtils.getApplication().getString(
                    R.string.btc_address_manager_natvie_address
                ) to it
            })
            list.addAll(nativeChangeList.map {
                AppUtils.getApplication().getString(
                    R.string.btc_address_manager_natvie_change_address
                ) to it
            })
            list.addAll(omniList.map {
                AppUtils.getApplication().getString(
                    R.string.btc_address_manager_omni_address
                ) to it
            })

            // groupBy keeps first-seen key order, so groups appear legacy, legacy change, nested,
            // nested change, native, native change, omni. Empty lists produce no key. postValue
            // allows posting from a non-main thread.
            viewModel.addressesLiveData.postValue(list.groupBy({ it.first }, { it.second }))
        }
    }
}
