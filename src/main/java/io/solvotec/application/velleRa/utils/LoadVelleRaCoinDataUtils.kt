/*
 * On each ON_START of its owner, fetches two coin lists in a GlobalScope coroutine using blocking
 * execute() calls. The first list has combined titles such as "USDT(TRON)" split into a token
 * symbol plus chain subtitle, and is then logged and stored as JSON in PreferenceStore. The second
 * list is filtered, given display names and contract addresses per chain, takes its prices from
 * matching local token rows, and is passed to saveCoins. One try block covers both steps, so any
 * throwable stops everything after it.
 */
package io.solvotec.application.velleRa.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.api.ApiSuccess
import app.api2.VelleRaServices
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.exchange.InputState
import app.util.AppUtils
import app.util.Logger2
import app.wallet.flash.saveCoins
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.constant.BaseChain
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.netcore.model.VelleRaCoin
import com.soldedex.iso.netcore.base.BaseRes
import com.soldedex.iso.netcore.bean.VelleRaBaseRes
import app.prefs.PreferenceStore

class LoadVelleRaCoinDataUtils : LifecycleObserver {

    /**
     * Despite its name, this handler runs on ON_START.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onResume() {
        // GlobalScope is bound to no lifecycle: the work continues after the owner stops, and
        // every start launches another run.
        GlobalScope.launch {
            try{
                val apiCall = VelleRaServices.getVelleRaApi().queryCoinList(hashMapOf("supportType" to "advanced"))
                // A non-ApiSuccess result, or a missing body or data, gives null and skips the
                // whole first block.
                val supportCoins = (apiCall.execute() as? ApiSuccess<VelleRaBaseRes<List<InputState>>>)?.body?.data

                // Stays null unless the second request succeeds with data, in which case saveCoins
                // is not called.
                var coins: ArrayList<VelleRaCoin>? = null
                supportCoins?.let {
                    val mappedCoins = ArrayList<InputState>(it.size)
                    // Each InputState is changed in place, so the list serialized below carries
                    // the rewritten titles and subtitles.
                    supportCoins.forEach { coin ->
                        if (coin.subtitle.isBlank() && "".isBlank()) {
                            coin.subtitle = coin.title
                        }
                        if (coin.title == "USDT(ERC20)") {
                            coin.title = Token.USDT.symbol
                            coin.subtitle = BaseChain.ETH.name
                        }
                        if (coin.title == "USDT(TRON)") {
                            coin.title = Token.USDT.symbol
                            coin.subtitle = BaseChain.TRON.name
                        }
                        if (coin.title == "USDT(EOS)") {
                            coin.title = Token.USDT.symbol
                            coin.subtitle = BaseChain.EOS.name
                        }
                        if (coin.title == "USDT(OMNI)") {
                            coin.title = Token.USDT.symbol
                            coin.subtitle = BaseChain.BTC.name
                        }
                        // Runs after the USDT rules, so TRX in either field always ends with the
                        // TRON chain subtitle, overriding the title fallback.
                        if (coin.subtitle == "TRX" || coin.title == "TRX") {
                            coin.subtitle = BaseChain.TRON.name
                        }
                        mappedCoins.add(coin)
                    }
                }

                supportCoins?.let {
                    Logger2.log("SupportCoins", AppUtils.toJsonString(supportCoins))
                    // The stored JSON holds the normalized values, not the raw server text.
                    PreferenceStore.put("flash_exchange_support_coin", AppUtils.toJsonString(supportCoins))
                }

                val velleRaCasApiCall = VelleRaServices.getVelleRaCasApi().listVelleRaCoins()
                val data = (velleRaCasApiCall.execute() as? ApiSuccess<BaseRes<List<VelleRaCoin>>>)?.body
                data?.let {
                    // Only a successful response carries on; otherwise coins stays null.
                    if (data.isSuccess) {
                        var supportCoin = data.data
                        if (null != supportCoin) {
                            // Drops entries whose chainType equals the USDT chain name, and coins
                            // is sized to what remains.
                            supportCoin = supportCoin.filter { it.chainType != BaseChain.USDT.name }.toMutableList()
                            coins = ArrayList(supportCoin.size)
                            var coin: VelleRaCoin?
                            for (i in supportCoin!!.indices) {
                                coin = supportCoin[i]
                                // The name defaults to the symbol. The chain branches below
                                // override it only for USDT, rebuilding the combined form such as
                                // "USDT(ERC20)" that the first block splits apart.
                                coin?.name = coin.symbol

                                // On BTC, a USDT coin is renamed "USDT(OMNI)" and gets the USDT
                                // token address; any other symbol gets the BTC address.
                                if (coin?.chainType == BaseChain.BTC.name) {
                                    if (coin.symbol == Token.USDT.name) {
                                        coin.name = "USDT(OMNI)"
                                        coin.contract = Token.USDT.address
                                    } else {
                                        coin.contract = Token.BTC.address
                                    }
                                }
                                if (coin?.chainType == BaseChain.ETH.name) {
                                    if (coin.symbol == BaseChain.ETH.name) {
                                        coin.contract = Token.ETH.address
                                    }
                                    if (coin.symbol == BaseChain.USDT.name) {
                                        coin.name = "USDT(ERC20)"
                                    }
                                }
                                if (coin?.chainType == BaseChain.TRON.name) {
                                    if (coin.symbol == "TRX") {
                                        coin.contract = Token.TRON.address
                                    }
                                    if (coin.symbol == BaseChain.USDT.name) {
                                        coin.name = "USDT(TRON)"
                                    }
                                }
                                if (coin?.chainType == BaseChain.EOS.name) {
                                    if (coin.symbol == BaseChain.EOS.name) {
                                        coin.contract = Token.EOS.address
                                    }
                                    if (coin.symbol == BaseChain.USDT.name) {
                                        coin.name = "USDT(EOS)"
                                    }
                                }
                                if (coin?.chainType == BaseChain.IOST.name) {
                                    coin.contract = Token.IOST.address
                                }
                                // Finds the local token by network, contract and symbol. When
                                // found, its non-null price and priceCny replace the server
                                // values; otherwise the server values stay.
                                val localToken = DBHelper.getInstance().db.tokenDao().getByNetworkIdAndAddressAndSymbol(Network.getByChainName(coin.chainType, Network.EOS).id, coin.contract, coin.symbol)
                                localToken?.let {
                                    it.price?.let { price -> coin?.price = price }
                                    it.priceCny?.let { priceCny -> coin?.priceCny = priceCny }
                                }
                                coin?.let {
                                    coins?.add(coin)
                                }
                            }
                        }
                    }
                }

                // An empty filtered list is still saved, because coins is non-null once the
                // response succeeded with data.
                coins?.let {
                    saveCoins(coins!!)
                }
            } catch (e: Throwable){
                e.printStackTrace()
            }
        }
    }

}
