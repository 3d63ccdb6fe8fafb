/*
 * Refreshes the token list and balances of every stored wallet in the local database, raising a
 * loading flag for the whole run. Wallets are handled one at a time, in the order the wallet DAO
 * returns them. For networks that are not custom, the token catalogue is filled from the coin-list
 * API when it holds one token or none. The tokens found on chain are then matched against that
 * catalogue to build wallet-token rows or add unknown tokens. For every wallet, custom or not, the
 * selected wallet tokens then get a fresh balance from a chain-specific query, and only balances
 * that changed are written back.
 */
package app.wallet

import app.api2.ApiServiceHolder
import com.soldedex.iso.chain.eth.trust.util.ETHUtils
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.constant.BaseChain
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.dbcore.table.WalletTokenTable
import com.soldedex.iso.netcore.base.BaseRes
import com.soldedex.iso.netcore.bean.ChainToken
import com.soldedex.iso.netcore.bean.CoinList
import kotlinx.coroutines.CoroutineScope
import app.util.AppUtils.logDebug
import app.prefs.PreferenceStore
import java.math.BigDecimal

suspend fun CoroutineScope.syncWalletAssets() {
        // postValue can be called from any thread. The finally block below resets the flag to
        // false even when an exception escapes the loop, so the loading state is always cleared.
        LoadingState.loadingLiveData.postValue(true)
        try {

        logDebug("sync begin", "WalletAssetsSyncHelper")

        val walletList = DBHelper.getInstance().db.walletDao().getAll()

        val walletListSize = walletList.size
        logDebug("walletList.size=$walletListSize", "WalletAssetsSyncHelper")

        walletList.forEachIndexed { walletIndex, wallet ->
            logDebug("sync (${walletIndex + 1}/$walletListSize) $wallet begin", "WalletAssetsSyncHelper")

            val beginTime = System.currentTimeMillis()

            // These calls run before the branches below, which read wallet.network, its custom
            // flag, chainName and baseChainId.
            wallet.queryWalletData()
            val network = wallet.queryNetwork()
            network.queryRpcUrl()
            network.queryBaseChain()
            // Wallets on a custom network skip catalogue filling and token discovery, and go
            // straight to the balance refresh.
            if (!wallet.network.custom) {
                // Used only by the BTC and ETH branches of the token fetch below.
                val token = Token.getByNetworkId(wallet.networkId, Token.EOS)
                // 非自定义RPC节点
                // firstly check wether table token has this wallet networkId token
                val networkTokens = DBHelper.getInstance().db.tokenDao().getByNetworkId(wallet.networkId).orEmpty()
                // The catalogue is fetched only when the table holds one token or none for this
                // network. A fuller table is left as it is, so newly listed coins are picked up
                // only through on-chain discovery.
                if (networkTokens.size <= 1) {
                    val allTokens = try {
                        // The call runs synchronously through execute(). Any exception is printed
                        // and turned into null, so the catalogue step is skipped and the sync
                        // carries on.
                        val resp = ApiServiceHolder.getApiService().getCoinList(wallet.network.chainName).execute()
                        resp.quickBody()?.data
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    allTokens?.let {
                        DBHelper.getInstance().db.tokenDao().insertList(allTokens.map {
                            val name: String
                            val contract: String
                            // Two entries get special treatment. On the TRON network the TRON
                            // symbol takes the Token.TRON name. On the OKEX network, any contract
                            // containing Token.OKEX.address is replaced by that address and named
                            // Token.OKEX.name. All other entries use their symbol as the name.
                            if (it.symbol == Token.TRON.symbol && wallet.networkId == Network.TRON.id) {
                                name = Token.TRON.name
                                contract = it.contract
                            } else if (wallet.networkId == Network.OKEX.id && it.contract.contains(
                                    Token.OKEX.address
                                )
                            ) {
                                name = Token.OKEX.name
                                contract = Token.OKEX.address
                            } else {
                                name = it.symbol
                                contract = it.contract
                            }
                            // Reuses the id of a stored row with the same network, contract and
                            // symbol, or 0 when none exists. The lookup uses the API's raw
                            // contract rather than the adjusted contract chosen above. The prices
                            // pass through BigDecimal.toPlainString so they are stored without
                            // exponent notation.
                            TokenTable(
                                DBHelper.getInstance()
                                    .db.tokenDao().getByNetworkIdAndAddressAndSymbol(
                                        wallet.networkId,
                                        it.contract,
                                        it.symbol
                                    )?.id ?: 0,
                                wallet.networkId,
                                name,
                                contract,
                                it.symbol,
                                it.symbolIcon,
                                it.sort,
                                it.riseRate,
                                BigDecimal(it.priceUsd).toPlainString(),
                                BigDecimal(it.priceCny).toPlainString(),
                                it.precision
                            )
                        })
                    }
                }

                // Each base chain has its own source of on-chain tokens. An unknown chain or any
                // Throwable gives an empty list, so no wallet-token rows are built for this wallet
                // in this run.
                val dbTokens: List<ChainToken> = try {
                    when (wallet.network.baseChainId) {
                        BaseChain.BTC.id -> {
                            TokenListFetcher.buildChainTokens(
                                token, DBHelper.getInstance()
                                    .db.walletTokenDao()
                                    .getByWalletIdAndTokenId(wallet.id, token.id)
                            )
                        }
                        BaseChain.ETH.id -> {
                            TokenListFetcher.fetchTokenBalances(token, wallet.accountName)
                        }
                        BaseChain.TRON.id -> {
                            TokenListFetcher.getTronTokens(wallet)
                        }
                        BaseChain.EOS.id -> {
                            TokenListFetcher.getWalletTokens(wallet)
                        }
                        BaseChain.IOST.id -> {
                            TokenListFetcher.getIostTokens(wallet)
                        }
                        else -> emptyList()
                    }
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                    emptyList()
                }

                // insert if local not exist
                val tokens = DBHelper.getInstance().db.tokenDao().getByNetworkId(wallet.networkId).orEmpty()
                val walletTokenTables = DBHelper.getInstance().db.walletTokenDao().getByWalletId(wallet.id)
                val walletTokens = mutableListOf<WalletTokenTable>()
                dbTokens.forEach { chainToken ->
                    val existsToken: TokenTable? = tokens.find { token ->
                        token.symbol == chainToken.symbol && token.address == chainToken.contract
                    }
                    // A chain token matches a catalogue row only when both symbol and contract are
                    // equal. A chain token with no match is inserted as a new catalogue row, named
                    // after the network's chainName, with an empty icon and zero prices. No
                    // wallet-token row is built for it in this pass.
                    existsToken?.let { token ->
                        val tokenId = token.id
                        val walletId = wallet.id
                        val balance = chainToken.amount
                        val isTotal = chainToken.amount
                        walletTokens += WalletTokenTable(
                            0, tokenId, walletId, balance,
                            when {
                                // Main tokens are always selected, and so is USDT at the
                                // Token.USDT address when the usdt_has_merged_status preference is
                                // true.
                                Token.isMainToken(token) -> {
                                    true
                                }
                                token.symbol == Token.USDT.symbol && token.address == Token.USDT.address && PreferenceStore.get(
                                    "usdt_has_merged_status", false
                                ) -> {
                                    true
                                }
                                else -> {
                                    // not main token
                                    val walletTokenTable =
                                        walletTokenTables.find { it.tokenId == token.id }
                                    // Other tokens stay selected if they were selected before, or
                                    // if they hold a nonzero amount. For example, an amount of
                                    // "0.5" selects the token, while "0" with no earlier selection
                                    // leaves it unselected.
                                    if (walletTokenTable?.select == true || isTotal.toDouble() != 0.0) {
                                        true
                                    } else {
                                        false
                                    }
                                }
                            },
                            0, 1
                        )
                        // update precision
                        if (chainToken.precision > 0 && chainToken.precision != existsToken.precision) {
                            // A precision of 0 or less from the chain never overwrites the stored
                            // precision.
                            existsToken.precision = chainToken.precision
                            DBHelper.getInstance().db.tokenDao().update(existsToken)
                        }
                    } ?: DBHelper.getInstance().db.tokenDao().insert(
                        TokenTable(
                            0,
                            wallet.networkId,
                            Network.getByNetWorkId(wallet.networkId, Network.EOS).chainName,
                            chainToken.contract,
                            chainToken.symbol,
                            "",
                            0,
                            0.0,
                            "0",
                            "0",
                            chainToken.precision
                        )
                    )
                }
                // All wallet-token rows built for this wallet are written in one call, each with
                // id 0.
                DBHelper.getInstance().db.walletTokenDao().insertList(walletTokens)
            }
            // update balance
            BalanceQuery.accountCache.clear()
            val walletTokenTables = DBHelper.getInstance().db.walletTokenDao()
                .getByWalletIdWithSelect(wallet.id, true)
            val balanceUpdateList = mutableListOf<WalletTokenTable>()
            // Only selected rows whose token can still be resolved get a balance query.
            walletTokenTables.forEach {
                val token = it.queryTokenOrNull()
                if (token != null) {
                    balanceUpdateList += it
                }
            }
            val list = mutableListOf<WalletTokenTable>()
            balanceUpdateList.forEach { walletTokenTable ->
                val balance = try {
                    when (wallet.network.baseChainId) {
                        BaseChain.BTC.id -> BalanceQuery.getTotalBalance(walletTokenTable, wallet)
                        // The ETH chain goes through ETHUtils with the row's token. The other
                        // chains use BalanceQuery, and the BTC and TRON queries take the whole
                        // wallet-token row.
                        BaseChain.ETH.id -> ETHUtils.queryFormattedBalance(walletTokenTable.token, wallet)
                        BaseChain.TRON.id -> BalanceQuery.getFormattedBalance(
                            walletTokenTable, wallet
                        )
                        BaseChain.EOS.id -> BalanceQuery.getTokenBalance(
                            walletTokenTable.token, wallet
                        )
                        BaseChain.IOST.id -> BalanceQuery.getIostBalance(walletTokenTable.token, wallet)
                        else -> ""
                    }
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                    ""
                }
                // 余额与原余额不相等，添加到更新列表
                if (balance.isNotBlank() && walletTokenTable.balance != balance) {
                    // Reached only when the query returned non-blank text that differs from the
                    // stored balance. A failed query returns "", so the old balance is kept.
                    walletTokenTable.balance = balance
                    list += walletTokenTable
                }
            }
            // Only rows whose balance changed are written, so a run where nothing changed writes
            // an empty list.
            DBHelper.getInstance().db.walletTokenDao().insertList(list)
            // The time covers this wallet alone, from its data queries to the balance write.
            logDebug("spend ${System.currentTimeMillis() - beginTime} millis", "WalletAssetsSyncHelper")
        }
        logDebug("sync finish", "WalletAssetsSyncHelper")
        } finally {

        // Runs after every wallet, or after the first exception that escapes the loop.
        LoadingState.loadingLiveData.postValue(false)
        }
}
