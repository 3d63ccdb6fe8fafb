package app.wallet.deposit

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.api2.VelleRaServices
import app.exchange.VelleRaResultReport
import app.wallet.flash.BalanceUpdateTask
import app.wallet.flash.findNetwork
import app.wallet.flash.loadCoins
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.api3.ApiResponse
import com.soldedex.iso.netcore.bean.DataResult
import com.soldedex.iso.netcore.bean.DataResultState
import com.soldedex.iso.netcore.bean.VelleRaBaseRes
import com.soldedex.iso.netcore.bean.VelleRaRate
import com.soldedex.iso.netcore.model.VelleRaCoin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The flash-exchange home's view model (VelleRaHomeActivity): the coin list (FlashCoinLoader fills it
 * when the model is made), the wallets of a chain, the rate of a coin pair, the KYC flag and the order
 * report. The order records come from VelleRaViewModel (VelleRaPageLoader).
 */
class VelleRaHomeViewModel(application: Application) : VelleRaViewModel(application) {
    val cachedCoins: MutableList<VelleRaCoin> = ArrayList()
    /** The source ("exchange") and target ("rate") coins FlashCoinLoader picks by default. */
    val exchangeCoinResult = MutableLiveData<DataResult<VelleRaCoin>>()
    val rateCoinResult = MutableLiveData<DataResult<VelleRaCoin>>()
    /** depositCoinCode / receiveCoinCode of the pair whose rate getBaseInfo answers. */
    val rateRequest = MutableLiveData<HashMap<String, String>>()
    val rateResult: LiveData<ApiResponse<VelleRaBaseRes<VelleRaRate>>> =
        rateRequest.switchMap { liveData { emit(VelleRaServices.getVelleRaApi().getBaseInfo(it).await()) } }
    /** Passed KYC (audit status 3); null until the check has answered. */
    var kycVerified: Boolean? = null
    /** The logged-in user's uid, set by DepositFeeRequester, sent in the order report. */
    var uid = ""

    init {
        viewModelScope.launch(Dispatchers.IO) { FlashCoinLoader(this@VelleRaHomeViewModel).execute() }
    }

    fun getCoins(): List<VelleRaCoin> = cachedCoins

    /** The coins to pick from (the cached list, else the stored one); the pickers leave out the other side's coin. */
    fun fetchExchangeCoins(forFrom: Boolean, current: VelleRaCoin?): LiveData<DataResult<List<VelleRaCoin>>> =
        liveData(Dispatchers.IO) { emit(DataResult(cachedCoins.ifEmpty { loadCoins() }.toList(), DataResultState.Success)) }

    /** The wallets of the network of chainType. */
    fun loadWallets(chainType: String): LiveData<List<WalletTable>> =
        liveData(Dispatchers.IO) { emit(DBHelper.instance.db.walletDao().getWalletList(findNetwork(chainType).id).orEmpty()) }

    /** Queries wallet's balance of coin (BalanceUpdateTask) into its wallet-token row, which the wallet picker shows. */
    fun updateCoinBalance(coin: VelleRaCoin, wallet: WalletTable) {
        viewModelScope.launch(Dispatchers.IO) {
            val row = wallet.queryWalletTokens().find { it.queryToken().symbol == coin.symbol } ?: return@launch
            val sink = object : MutableLiveData<String>() {
                override fun postValue(value: String) {
                    row.balance = value
                    DBHelper.instance.db.walletTokenDao().upsert(row)
                }
            }
            BalanceUpdateTask(wallet, coin.contract, coin.symbol, sink, coin.chainType).invoke()
        }
    }

    /** Reports the order's outcome (status 4 sent, 5 failed) to the backend. */
    fun submitExchangeOrder(report: VelleRaResultReport) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                VelleRaServices.getVelleRaApi().reportOrder(report).await()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
