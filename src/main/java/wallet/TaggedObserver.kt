/*
 * Passes a LiveData change to one of three targets chosen by mode. Modes 0 and 1 ignore the value
 * and trigger a reload: quotations, or the wallets for the fragment's current chainId. Other modes
 * filter the token list they receive and post the result.
 */
package wallet

import androidx.lifecycle.Observer
import app.wallet.TokenListViewModel
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.TokenTable

/**
 * The class of target must match mode: 0 means QuotationOptionalFragment, 1 means
 * WalletListFragment, and anything else means TokenListViewModel. A mismatch throws
 * ClassCastException.
 */
class TaggedObserver(val target: Any, val mode: Int) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (mode) {
            0 -> {
                val b = target as QuotationOptionalFragment
                b.presenter.loadQuotation()
            }
            1 -> {
                val b = target as WalletListFragment
                b.loadWalletsByNetwork(b.chainId)
            }
            else -> {
                val b = target as TokenListViewModel
                // postValue, unlike setValue, may be called from a background thread; the value
                // reaches observers later on the main thread.
                b.tokenList.postValue(ArrayList<TokenTable>().apply {
                    (t as List<TokenTable>).forEach {
                        // Example: [main token, A, B] posts [A, B], and an empty list posts an
                        // empty list.
                        if (!Token.isMainToken(it)) add(it)
                    }
                })
            }
        }
    }
}
