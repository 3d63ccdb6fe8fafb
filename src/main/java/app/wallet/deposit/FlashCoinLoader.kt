/*
 * Fetches the coins offered for flash exchange, fixes each coin's display name and contract by
 * chain, copies prices from locally stored tokens, then saves the list and seeds the view model.
 * The coin list is requested with a synchronous execute(), so the calling thread waits for it.
 * cachedCoins is cleared and refilled with exactly the list that is saved. On success both
 * exchangeCoinResult and rateCoinResult get a coin. A failed response or any exception posts Error
 * with code 400 to exchangeCoinResult only.
 */
package app.wallet.deposit

import app.api.ApiSuccess
import app.api2.VelleRaServices
import app.util.AppUtils
import app.wallet.flash.findNetwork
import app.wallet.flash.saveCoins
import com.soldedex.iso.dbcore.constant.BaseChain
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.netcore.api3.ApiResponse
import com.soldedex.iso.netcore.base.BaseRes
import com.soldedex.iso.netcore.bean.DataResult
import com.soldedex.iso.netcore.bean.DataResultState
import com.soldedex.iso.netcore.model.VelleRaCoin

class FlashCoinLoader(private val viewModel: VelleRaHomeViewModel) {
    fun execute() {
        try {
            val walletId = com.soldedex.iso.dbcore.DBHelper.instance.nowWalletId
            val wallet = com.soldedex.iso.dbcore.DBHelper.instance.db.walletDao().getById(walletId)
            // Logs every wallet on the current wallet's network and then the wallet itself; the
            // wallet!! here throws if nowWalletId matches no row, which the catch below turns into
            // Error.
            AppUtils.logUtils(AppUtils.toJsonString(com.soldedex.iso.dbcore.DBHelper.instance.db.walletDao().getWalletList(wallet!!.networkId)))
            AppUtils.logUtils(AppUtils.toJsonString(wallet))
            val response: ApiResponse<BaseRes<List<VelleRaCoin>>> =
                VelleRaServices.velleRaCasApi.listVelleRaCoins().execute()
            var coinList: List<VelleRaCoin>? = null
            // coinList stays null unless the call is an ApiSuccess with a successful body; kcoins
            // is then null and Error is posted.
            if (response is ApiSuccess) {
                val body = response.body
                if (body != null && body.isSuccess) {
                    coinList = body.data
                }
            }
            // Coins whose chainType is the USDT chain name are dropped. Each remaining coin is
            // changed in place through also, so kcoins holds the same objects the API returned.
            val kcoins = coinList?.filter {
                it.chainType != BaseChain.USDT.name
            }?.map { coin ->
                coin.also {
                    // Name starts as the symbol, and USDT then gets a chain suffix; for example
                    // chainType "ETH" with symbol "USDT" ends as name "USDT(ERC20)" with its
                    // contract left as received.
                    it.name = it.symbol
                    // On BTC every coin gets a contract: USDT's token address for USDT and BTC's
                    // address for anything else.
                    if (it.chainType == BaseChain.BTC.name) {
                        if (it.symbol == Token.USDT.name) {
                            it.name = "USDT(OMNI)"
                            it.contract = Token.USDT.address
                        } else it.contract = Token.BTC.address
                    }
                    if (it.chainType == BaseChain.ETH.name) {
                        if (it.symbol == BaseChain.ETH.name) {
                            it.contract = Token.ETH.address
                        }
                        if (it.symbol == BaseChain.USDT.name) {
                            it.name = "USDT(ERC20)"
                        }
                    }
                    if (it.chainType == BaseChain.TRON.name) {
                        if (it.symbol == Token.TRON.symbol) {
                            it.contract = Token.TRON.address
                        }
                        if (it.symbol == BaseChain.USDT.name) {
                            it.name = "USDT(TRON)"
                        }
                    }
                    if (it.chainType == BaseChain.EOS.name) {
                        if (it.symbol == Token.EOS.symbol) {
                            it.contract = Token.EOS.address
                        }
                        if (it.symbol == BaseChain.USDT.name) {
                            it.name = "USDT(EOS)"
                        }
                    }
                    // IOST coins all get IOST's address, whatever their symbol.
                    if (it.chainType == BaseChain.IOST.name) {
                        it.contract = Token.IOST.address
                    }
                    // Looks up the stored token by network, contract and symbol, passing
                    // Network.EOS as the second argument of getByChainName. Only non-null stored
                    // prices overwrite the coin's own.
                    com.soldedex.iso.dbcore.DBHelper.instance.db.tokenDao().getByNetworkIdAndAddressAndSymbol(
                        com.soldedex.iso.dbcore.constant.Network.getByChainName(
                            it.chainType, com.soldedex.iso.dbcore.constant.Network.EOS
                        ).id, it.contract, it.symbol
                    )?.let { tk ->
                        tk.price?.let { p -> it.price = p }
                        tk.priceCny?.let { p -> it.priceCny = p }
                    }
                }
            }
            if (kcoins != null) {
                saveCoins(kcoins)
                viewModel.cachedCoins.clear()
                viewModel.cachedCoins.addAll(kcoins)
                // The exchange side tries three picks in order: the coin matching the default
                // token for the wallet's network, then the first coin on findNetwork's chain, then
                // the first coin. first() throws on an empty list, and the catch posts Error.
                val defaultToken = Token.getByNetworkId(wallet.networkId, Token.EOS)
                val exchangeCoin = kcoins.firstOrNull {
                    it.symbol == defaultToken.symbol
                } ?: kcoins.firstOrNull {
                    it.chainType == findNetwork("").chainName
                } ?: kcoins.first()
                viewModel.exchangeCoinResult.postValue(DataResult(exchangeCoin, DataResultState.Success))
                // The rate side starts on the first coin that differs from the exchange coin
                viewModel.rateCoinResult.postValue(DataResult(kcoins.first {
                    it.symbol != exchangeCoin.symbol
                }, DataResultState.Success))
            } else {
                // Reached when the response is not ApiSuccess or its body is not successful. The
                // 400 code and "Error" text are fixed here and do not come from the server.
                viewModel.exchangeCoinResult.postValue(DataResult(
                    null, DataResultState.Error,
                    400,
                    "Error"
                ))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.exchangeCoinResult.postValue(DataResult(
                null, DataResultState.Error,
                400,
                "Error"
            ))
        }
    }
}
