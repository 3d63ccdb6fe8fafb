/*
 * Holds the state for BTC address screens. The wallet table is assigned later and must be set
 * before MnemonicDecryptTask runs, which posts its derived key into mnemonicLiveData.
 */
package app.wallet

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.config.WalletBalanceFetcher
import app.tron.BaseViewModel
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.bean.BtcAddress

class BtcAddressViewModel(application: Application) : BaseViewModel(application) {
    val mnemonicLiveData = MutableLiveData<String>()
    lateinit var walletTable: WalletTable
    val addressesLiveData = MutableLiveData<Map<String, List<BtcAddress>>>()
    val addressCodec = lazy { WalletBalanceFetcher() }
}
