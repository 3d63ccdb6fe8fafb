/*
 * Serves string-keyed lookups as Rx sources and also acts as an easing Interpolator. The tag a
 * picks the subscribe branch, and b is the query, coin id or easing text. Tags 1, 2 and the else
 * branch hand the emitter to a presenter. Tag 3 ranks local wallets against b, and tags 4 and 5
 * make blocking API calls and emit the result.
 */
package androidx.constraintlayout.core.state

import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.table.record.TickerBean
import com.soldedex.iso.netcore.api3.ApiResponse
import com.soldedex.iso.netcore.base.BaseRes
import com.soldedex.iso.plugin.base.presenter.BaseAssetsPresenter
import com.soldedex.iso.plugin.iost.presenter.CpuNetManagePresenter
import io.solvotec.application.view.utils.dapp.DAppEOSPresenter
import java.io.IOException
import app.api2.ApiServiceHolder
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import app.util.dataOrNull
import app.util.errorMessage
import app.wallet4.ExchangeSortComparator2
import androidx.constraintlayout.motion.utils.Easing
import io.solvotec.jeos.net.response.AccountResponse
import android.view.animation.Interpolator

/**
 * Only subscribe reads a; getInterpolation uses b alone.
 */
class d(@JvmField val b: String, @JvmField val a: Int) : Interpolator, ObservableOnSubscribe<Any> {
    @Throws(IOException::class)
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        when (a) {
            1 -> BaseAssetsPresenter.searchAssets(b, emitter)
            2 -> CpuNetManagePresenter.emitResourceGroups(b, emitter)
            3 -> {
                // The current wallet's network id is the filter for the listing below.
                val currNetworkId = DBHelper.getInstance().db.walletDao().getById(DBHelper.getInstance().nowWalletId)?.networkId
                val results: MutableList<WalletTable> = ArrayList()

                val sorted: MutableList<WalletTable> = ArrayList()
                val walletDao = DBHelper.getInstance().db.walletDao()
                val wallets = walletDao.getWalletList(currNetworkId!!)
                // orEmpty turns a null list into an empty one; tokens and network are loaded only
                // for wallets on the current network.
                for (w in wallets.orEmpty()) {
                    if (w.networkId == currNetworkId) {
                        results.add(w)
                        w.queryWalletTokens()
                        w.queryNetwork()
                    }
                }
                // Wallets whose account or wallet name starts with the query come first
                results.filter { wallet ->
                    wallet.accountName.indexOf(b) == 0 || wallet.walletName.indexOf(b) == 0
                }.let { consume ->
                    sorted.addAll(consume)
                }
                results.filter { wallet ->
                    wallet.accountName.indexOf(b) == 0 || wallet.walletName.indexOf(b) == 0
                }.let { consume ->
                    for (sw in consume)
                        if (!sorted.contains(sw))
                            sorted.add(sw)
                }
                //模糊查询
                results.filter { wallet ->
                    wallet.accountName.indexOf(b) > 0 || wallet.walletName.indexOf(b) > 0
                }.let { consume ->
                    for (sw in consume)
                        // The contains check stops a wallet already placed by prefix from being
                        // added again; e.g. query "ab" and account "abc", wallet name "xab"
                        // matches here too but is skipped.
                        if (!sorted.contains(sw))
                            sorted.add(sw)
                }

                val createEmitter = emitter
                // Exactly one list is emitted, then completion; wallets that never contain b are
                // left out.
                createEmitter.onNext(sorted)
                createEmitter.onComplete()
            }
            4 -> {
                val list = ApiServiceHolder.getApiService().getCoinExchanges(b).execute().dataOrNull()
                // A null data list becomes an empty ArrayList, so a list is always emitted.
                val sortedList = list?.sortedWith(ExchangeSortComparator2()) ?: ArrayList<Any>()
                val createEmitter = emitter
                createEmitter.onNext(sortedList)
                createEmitter.onComplete()
            }
            5 -> {
                val response: ApiResponse<BaseRes<TickerBean>> = ApiServiceHolder.getApiService().getCoinInfo(b).execute()
                val ret = response.dataOrNull()
                val createEmitter = emitter
                // Missing data becomes an error carrying the response's error message.
                if (ret != null) {
                    createEmitter.onNext(ret)
                } else {
                    createEmitter.onError(Throwable(response.errorMessage()))
                }
                createEmitter.onComplete()
            }
            else -> DAppEOSPresenter.fetchAccountInfo(b, emitter as ObservableEmitter<AccountResponse>)
        }
    }

    /**
     * The easing text in b is parsed again on each call and evaluated in double precision.
     */
    override fun getInterpolation(input: Float) = Easing.getInterpolator(b).get(input.toDouble()).toFloat()
}
