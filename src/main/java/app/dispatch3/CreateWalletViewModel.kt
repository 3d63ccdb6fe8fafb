/*
 * Holds the newly created account, which CreateWalletAction posts once the wallet rows are saved.
 */
package app.dispatch3

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.model.TronAccount
import app.tron.BaseViewModel

internal class CreateWalletViewModel(application: Application) : BaseViewModel(application) {
    val wallet = MutableLiveData<TronAccount>()
}
