/*
 * Exposes a MediatorLiveData token list, to which observeNetworkTokensLambda adds the current
 * network's custom tokens as a source.
 */
package app.wallet

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import app.tron.BaseViewModel
import com.soldedex.iso.dbcore.table.TokenTable

class TokenListViewModel(application: Application) : BaseViewModel(application) {
    val tokenList = MediatorLiveData<List<TokenTable>>()
}
