/*
 * Holds the wallet screen's total balance, the user's token, customer data and score as LiveData.
 * refreshTotalAmount sums token values on an IO coroutine and posts a currency-prefixed string on
 * the main thread. updateBalanceDisplay reuses that cached string, so toggling the mask does not
 * recompute the total. loadUserToken parses the stored token and calls requestAssignment, which
 * subscribes to circleCustomerFetcher and then sets queryKey, starting the score request through
 * apiResult.
 */
package app.wallet4

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.api2.ApiServiceHolder
import app.tron.BaseViewModel
import app.util.Logger2
import com.google.gson.Gson
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.api3.ApiResponse
import com.soldedex.iso.netcore.base.BaseRes
import com.soldedex.iso.netcore.bean.CircleCustomerBean
import com.soldedex.iso.netcore.bean.ClockInSuccess
import com.soldedex.iso.netcore.bean.UserTokenBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.math.BigDecimal

class BalanceViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Set only by loadUserToken, and only when a non-blank token is stored.
     */
    var userToken : UserTokenBean? = null
    var circleCustomer : CircleCustomerBean? = null
    /**
     * Last formatted total, kept so the display can switch between masked and real values; it
     * stays empty until the first refresh finishes.
     */
    var displayedBalance = "";
    val balanceLiveData = MutableLiveData<String?>()
    val clockInResult = MutableLiveData<ClockInSuccess?>()
    val resultFlag = MutableLiveData<Boolean>()
    val loadingFlag = MutableLiveData<Boolean?>();

    val queryKey = MutableLiveData<String>()
    /**
     * Each assignment to queryKey starts a new liveData block that awaits getScore, as long as
     * apiResult is observed. The key's value itself is never used.
     */
    val apiResult = queryKey.switchMap {
        androidx.lifecycle.liveData { emit(ApiServiceHolder.getApiService().getScore().await()) }
    }

    /*
    计算所有钱包已选代币的总资产
     */
    @SuppressLint("SetTextI18n")
    fun refreshTotalAmount(){
        viewModelScope.launch(Dispatchers.IO){

            val walletList: List<WalletTable> = DBHelper.getInstance().db.walletDao().getAll()
            var sum = BigDecimal("0")
            for (walletTable in walletList) {
                val tokenList = walletTable.queryWalletTokensSelected()
                for (walletTokenTable in tokenList) {
                    walletTokenTable.queryToken()
                    // The currency preference is read again for every token, and any value other
                    // than "CNY" uses the plain price field. For example, a price of 1.5 and a
                    // balance of 2 add 3.0 to the sum.
                    sum = if (app.prefs.PreferenceStore.get("com.soldedex.iso.data.legal", "CNY") == "CNY") {
                        sum.add(
                            BigDecimal(walletTokenTable.token.priceCny).multiply(BigDecimal(
                            walletTokenTable.balance)))
                    } else {
                        sum.add(
                            BigDecimal(walletTokenTable.token.price).multiply(BigDecimal(
                            walletTokenTable.balance)))
                    }
                }
            }

            // result 在主线程执行
            withContext(Dispatchers.Main) {
                // Rounds half up to two places, so 12.345 becomes "12.35". It is then prefixed
                // with ¥ for CNY or $ otherwise, giving e.g. "$12.35". toPlainString avoids
                // exponent notation.
                displayedBalance = sum.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                    .let {
                        if (app.prefs.PreferenceStore.get("com.soldedex.iso.data.legal", "CNY") == "CNY")
                            "¥${it}"
                        else
                            "$${it}"
                    }
                // The real value is set first and then replaced by the mask when the hide flag is
                // on, so active observers may see both values. displayedBalance keeps the real
                // value either way.
                balanceLiveData.value = displayedBalance
                if (app.prefs.PreferenceStore.get<Boolean>("com.baidu.music.cache", false)) {
                    balanceLiveData.value = "*****"
                }
            }
        }
    }

    /**
     * Uses setValue, so it must run on the main thread. It shows an empty string if called before
     * a refresh has completed.
     */
    fun updateBalanceDisplay() {
        if (app.prefs.PreferenceStore.get<Boolean>("com.baidu.music.cache", false)) {
            balanceLiveData.value = "*****"
        } else {
            balanceLiveData.value = displayedBalance
        }
    }

    /*
    获取用户凭证
     */
    fun loadUserToken(refresh : Boolean) {
        val token : String = app.prefs.PreferenceStore.get("key_user_token","")
        Logger2.log("Personal", "getAssignment()");
        // loadingFlag is set before the token check, so it becomes true even when no token is
        // stored.
        loadingFlag.value = true
        if (token.isNotBlank()){
            // Gson throws if the stored string is not valid JSON for UserTokenBean.
            userToken = Gson().fromJson(token, UserTokenBean::class.java)
            requestAssignment(refresh = refresh)
        }
    }


    fun requestAssignment(refresh:Boolean){
        // The fetch runs on the IO scheduler and may finish before the subscription below is
        // added. The ReplaySubject buffers the result so that subscription still receives it.
        val subject = io.reactivex.subjects.ReplaySubject.create<CircleCustomerBean>();
        io.reactivex.Observable.create(circleCustomerFetcher).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subject)
        // The customer is kept and the refresh flag posted (the eos ResultConsumer's kind 1, held here).
        addSubscription(subject.subscribe( io.reactivex.functions.Consumer<CircleCustomerBean> { circleCustomer = it; resultFlag.value = refresh },
            errorPrinterE,
            io.reactivex.internal.functions.Functions.EMPTY_ACTION,
            io.reactivex.internal.functions.Functions.emptyConsumer()
        ))
        // Setting queryKey starts the score request through apiResult, independently of the
        // customer fetch above.
        queryKey.value = "";
    }
}
