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
import reactive.StreamEmitter
import reactive.StreamOnSubscribe
import androidx.constraintlayout.core.state.ApiHelpers
import app.wallet4.ExchangeSortComparator2
import streams.CreatedStream

/**
 * b is the query or identifier passed to the chosen branch, and a selects that branch.
 */
class d(@JvmField val b: String, @JvmField val a: Int) : Interpolator, StreamOnSubscribe {
    @Throws(IOException::class)
    override fun subscribe(emitter: StreamEmitter) {
        when (a) {
            1 -> BaseAssetsPresenter.searchAssets(b, emitter)
            2 -> CpuNetManagePresenter.loadResources(b, emitter)
            3 -> {
                // The network id is force-unwrapped below, so a null result throws
                // NullPointerException inside subscribe.
                val currNetworkId = g_2.c(DBHelper, f_2.b(DBHelper))?.networkId
                val results: MutableList<WalletTable> = ArrayList()

                val sorted: MutableList<WalletTable> = ArrayList()
                val walletDao = DBHelper.getInstance().db.walletDao()
                val wallets = walletDao.getWalletList(currNetworkId!!)
                // Only wallets on the current network are kept, and their tokens and network are
                // loaded before ranking.
                for (w in wallets) {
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
                        // The contains check keeps each wallet listed once across the ranking
                        // passes.
                        if (!sorted.contains(sw))
                            sorted.add(sw)
                }
                //模糊查询
                results.filter { wallet ->
                    wallet.accountName.indexOf(b) > 0 || wallet.walletName.indexOf(b) > 0
                }.let { consume ->
                    for (sw in consume)
                        if (!sorted.contains(sw))
                            sorted.add(sw)
                }

                // Matches that begin past the start come after prefix matches. Wallets that match
                // in neither name are left out.
                val createEmitter = emitter as CreatedStream.Emitter<Any>
                createEmitter.onNext(sorted)
                createEmitter.onComplete()
            }
            4 -> {
                // blockingGet holds the subscribing thread until the response arrives. Null data
                // yields an empty list.
                val list = ApiHelpers.getData(ApiServiceHolder.getApiService().getExchanges(b).blockingGet()) as List<Any>?
                val sortedList = list?.sortedWith(ExchangeSortComparator2()) ?: ArrayList<Any>()
                val createEmitter = emitter as CreatedStream.Emitter<Any>
                createEmitter.onNext(sortedList)
                createEmitter.onComplete()
            }
            5 -> {
                val response: ApiResponse<BaseRes<TickerBean>> = ApiServiceHolder.getApiService().getTicker(b).blockingGet()
                val ret = ApiHelpers.getData(response) as TickerBean?
                val createEmitter = emitter as CreatedStream.Emitter<Any>
                // A null ticker is reported through onError using the response's error message.
                if (ret != null) {
                    createEmitter.onNext(ret)
                } else {
                    createEmitter.onError(Throwable(ApiHelpers.getErrorMessage(response)))
                }
                createEmitter.onComplete()
            }
            else -> DAppEOSPresenter.loadAccount(b, emitter)
        }
    }

    override fun getInterpolation(input: Float) = Transition.f(b, input)
}
