/*
 * Builds wallet data for a WalletViewModel on subscription, then emits one formatted currency
 * total and completes. When the model holds no wallets, it loads them all and fills each token
 * list with positive-balance tokens, sorted by a stored preference with the main token first. The
 * total sums calculateWalletValue over all wallets or only non-watcher ones, depending on showAll,
 * and visibleWallets is refreshed alongside.
 */
package com.soldedex.iso.plugin.eos.presenter

import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.table.WalletTokenTable
import app.compare.WalletTokenSorter
import app.prefs.PreferenceStore
import app.wallet.WalletViewModel
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Loads the wallets with their sorted tokens and emits the formatted total value. (The vote-list
 * and sign-result kinds merged here stand as lambdas in AgentVotePresenter and the DApp sign code.)
 */
class WalletLoader(
    val presenter: Any, val showAll: Boolean
) : io.reactivex.ObservableOnSubscribe<Any?> {

    override fun subscribe(emitter: io.reactivex.ObservableEmitter<Any?>) {
        val viewModel = presenter as WalletViewModel
        // Skipped while wallets is non-empty, so later subscriptions reuse the token lists built
        // here.
        if (viewModel.wallets.isEmpty()) {
            viewModel.wallets = DBHelper.getInstance().db.walletDao().getAll()
            for (wallet in viewModel.wallets) {
                val walletTokenTables: List<WalletTokenTable> = wallet.queryWalletTokensSelected()
                // A balance that fails to parse counts as zero and is dropped, as are tokens whose
                // token record is missing. For example, balances "1.5", "0" and "abc" keep only
                // the first.
                val tempWalletTokenTable: List<WalletTokenTable> = walletTokenTables
                    .filter {
                        (it.balance.toBigDecimalOrNull() ?: BigDecimal.ZERO) > BigDecimal.ZERO
                    }
                    .filter {
                        it.queryTokenOrNull() != null
                    }
                val sortedList = tempWalletTokenTable.toMutableList()
                // An unrecognised sort preference leaves the filtered order unchanged. The default
                // is sortByMarket.
                when (PreferenceStore.get("com.soldedex.test.assets.type", "sortByMarket")) {
                    "sortByName" -> sortedList.sortWith(WalletTokenSorter.BY_SYMBOL)

                    "sortByMarket" -> sortedList.sortWith(WalletTokenSorter.ORDER_6)

                    "sortByQuantity" -> sortedList.sortWith(WalletTokenSorter.BY_QUANTITY)

                    "sortByUp" -> sortedList.sortWith(WalletTokenSorter.BY_CHANGE)

                    else -> {
                    }
                }
                // 将主币放到第一位
                val mainToken = sortedList.find { Token.isMainToken(it.token) }
                // The main token is moved after sorting, so it stays at index 0 whatever order was
                // chosen.
                if (mainToken != null) {
                    sortedList.remove(mainToken)
                    sortedList.add(0, mainToken)
                }
                wallet.walletTokens.clear()
                wallet.walletTokens.addAll(sortedList)
                wallet.queryWalletData()
                wallet.queryNetwork()
            }
        }

        // Total value of the shown wallets
        var walletValue = BigDecimal("0")
        val data: List<WalletTable> = if (showAll) {
            viewModel.wallets
        } else {
            viewModel.wallets.filter {
                !it.isPureWatcherWallet()
            }
        }
        data.forEach {
            val singleWalletValue = viewModel.calculateWalletValue(it)
            walletValue = walletValue.add(singleWalletValue)
        }
        // Wallets with no tokens are left out of visibleWallets, but they were still passed to
        // calculateWalletValue above.
        viewModel.visibleWallets = data.filter { it.walletTokens.isNotEmpty() }
        // The total is rounded to two decimals, half up: a sum of 12.345 prints as "12.35", and a
        // zero sum as "0.00".
        val string = walletValue.setScale(2, RoundingMode.HALF_UP).toPlainString()
        // Only CNY gets the "¥ " prefix. Any other legal-currency setting is shown with "$ ", for
        // example "$ 12.35".
        when (PreferenceStore.get("com.soldedex.iso.data.legal", "CNY")) {
            "CNY" -> {
                emitter.onNext("¥ $string")
            }

            else -> {
                emitter.onNext("$ $string")
            }
        }
        emitter.onComplete()
    }
}
