/*
 * Bundles many small RxJava callbacks into one class, where the constructor number picks the
 * behaviour and the companion holds one shared instance per number. As a Consumer it handles
 * stream errors by printing stack traces, dismissing tagged dialogs and showing toasts, or it
 * ignores values. As a Function it either swaps the incoming stream for a 30-second timer or
 * unwraps a list from an API response. The two subscribe methods are stream sources: one rebuilds
 * the stored favourite quotations in the database, and the other emits either recent dapp records
 * or a clock-in result.
 */
package app.wallet4

import app.api2.ApiServiceHolder
import app.comparator.TickerRepository
import app.dialog2.DialogManager
import app.dialog3.ToastHelper
import app.util.GsonUtils
import com.soldedex.iso.dbcore.DBRecordHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.dao.record.QuotationDao
import com.soldedex.iso.dbcore.table.record.ExchangeBean
import com.soldedex.iso.dbcore.table.record.TickerBean
import com.soldedex.iso.netcore.api3.ApiResponse
import com.soldedex.iso.netcore.base.BaseRes
import com.soldedex.iso.netcore.bean.ClockInSuccess
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import app.util.dataOrNull
import app.util.errorMessage
import java.util.concurrent.TimeUnit

/**
 * type is read on each call of accept, apply and the Observable subscribe; the Completable
 * subscribe never reads it, so it behaves the same for every instance.
 */
class ErrorHandlers(private val type: Int) : Consumer<Any>, Function<Any, Any>, ObservableOnSubscribe<Any>,
    CompletableOnSubscribe {
    /**
     * Shared instances for type values 0 to 29. The number, not the field name, decides which
     * branch runs, so passing one of these elsewhere reuses its behaviour.
     */
    companion object {
        val registerErrorHandler = ErrorHandlers(0)
        val printErrorHandler = ErrorHandlers(1)
        val chainErrorHandler = ErrorHandlers(2)
        val chainErrorLogger = ErrorHandlers(3)
        val accountLoadHandler = ErrorHandlers(4)
        val collectionHandler = ErrorHandlers(5)
        val walletDeleteHandler = ErrorHandlers(6)
        val printErrorHandlerB = ErrorHandlers(7)
        val printErrorHandlerC = ErrorHandlers(8)
        val byteArrayHandler = ErrorHandlers(9)
        val printErrorHandlerD = ErrorHandlers(10)
        val quotationLoadHandler = ErrorHandlers(11)
        val netErrorHandler = ErrorHandlers(12)
        val printErrorHandlerE = ErrorHandlers(13)
        val printErrorHandlerF = ErrorHandlers(14)
        val printErrorHandlerG = ErrorHandlers(15)
        val printErrorHandlerH = ErrorHandlers(16)
        val printErrorHandlerI = ErrorHandlers(17)
        val printErrorHandlerJ = ErrorHandlers(18)
        val printErrorHandlerK = ErrorHandlers(19)
        val printErrorHandlerL = ErrorHandlers(20)
        val printErrorHandlerM = ErrorHandlers(21)
        val integerHandler = ErrorHandlers(22)
        val printErrorHandlerN = ErrorHandlers(23)
        val printErrorHandlerO = ErrorHandlers(24)
        val printErrorHandlerP = ErrorHandlers(25)
        val exportErrorHandler = ErrorHandlers(26)
        val deleteErrorHandler = ErrorHandlers(27)
        val exportFailHandler = ErrorHandlers(28)
        val defaultErrorHandler = ErrorHandlers(29)
    }

    // Resets the stored favourites, then writes the current optional list back as collected quotations
    override fun subscribe(emitter: CompletableEmitter) {
        // list gathers every row to write back: first all stored favourites, then the current
        // tickers, which replace their matching rows.
        val list = ArrayList<TickerBean>()
        val collectList = DBRecordHelper.getInstance().db.quotationDao().getQuotationCollectList()
        // Marks every stored favourite as no longer collected and moves it to sort position 99, so
        // an entry missing from the current ticker list is kept only as an uncollected row.
        for (bean in collectList) {
            bean.isCollected = false
            bean.optinalSort = 99
        }
        list.addAll(collectList)
        val optionalList = ArrayList<TickerBean>()
        // A null LiveData value leaves optionalList empty, and then only the reset rows are
        // written.
        val value = TickerRepository.tickers.value
        if (value != null) {
            optionalList.addAll(value)
        }
        // Each current ticker becomes a collected row whose sort position is its list index.
        // Example: stored favourites A and B with tickers B and C writes A (uncollected, 99), B
        // (collected, 0) and C (collected, 1).
        optionalList.forEachIndexed { index, bean ->
            bean.codeLabel = ""
            bean.toChainType = ""
            bean.fromChainType = ""
            bean.isCollected = true
            bean.optinalSort = index
            val exList = ArrayList<ExchangeBean>()
            if (!bean.exchangeMarketList.isNullOrEmpty()) {
                exList.addAll(bean.exchangeMarketList!!)
            }
            // The exchange markets are stored as a JSON string; a null or empty market list is
            // serialised from an empty list.
            bean.exChangesStr = GsonUtils.toJson(exList)
            // Removes the reset copy of the same code, so that code is added once, with the
            // collected flags.
            val local = collectList.firstOrNull { it.code == bean.code }
            if (local != null) {
                list.remove(local)
            }
            // Copies latelyTime from the stored quotation for this code, if there is one, onto the
            // ticker before it is written.
            val quotation = DBRecordHelper.getInstance().db.quotationDao().getQuotation(bean.code)
            if (quotation != null) {
                bean.latelyTime = quotation.latelyTime
            }
            list.add(bean)
        }
        val dao: QuotationDao = DBRecordHelper.getInstance().db.quotationDao()
        dao.insertAll(*list.toTypedArray())
        // Completes only after insertAll has returned.
        emitter.onComplete()
    }

    /**
     * Type 4 emits recent dapp records from the database, and every other type makes the clock-in
     * request. Each path emits one value and then completes.
     */
    override fun subscribe(emitterRx: ObservableEmitter<Any>) {
        if (type == 4) {
            val liveData = DBRecordHelper.getInstance().db
                .dappDetailDao().getAllByOpenTimeDescAndLimit()
            emitterRx.onNext(liveData)
            emitterRx.onComplete()
        } else {
            val apiService = ApiServiceHolder.getApiService()
            val clockInFlowable = apiService.signClockIn()
            // execute blocks the subscribing thread until the request returns.
            val messageEstablish = clockInFlowable.execute()
            val clockInSuccess = messageEstablish.dataOrNull()
            // A missing payload is not sent as onError. The Pair carries null plus the response's
            // error message, so subscribers must check the first element.
            if (clockInSuccess != null) {
                val data = Pair<ClockInSuccess?, String?>(clockInSuccess, "")
                emitterRx.onNext(data)
                emitterRx.onComplete()
            } else {
                val data = Pair<ClockInSuccess?, String?>(null, messageEstablish.errorMessage())
                emitterRx.onNext(data)
                emitterRx.onComplete()
            }
        }
    }

    /**
     * Casts the value to the type its branch expects, so a value of another type throws
     * ClassCastException. Types 4, 11, 16, 19, 21 and 29 have no branch of their own and go to
     * else, which logs the error under the tag export.
     */
    override fun accept(it: Any?) {
        when (type) {
            0 -> {
                // registerErrorHandler
                DialogManager.getInstance().dismissByTag("code_register")
                run { ToastHelper.getInstance().show(R.string.account_create_fail); (it as Throwable).printStackTrace() }
            }
            1 -> {
                // printErrorHandler
                (it as Throwable).printStackTrace()
            }
            2 -> {
                // chainErrorHandler
                (it as Throwable).printStackTrace()
            }
            3 -> {
                // chainErrorLogger
                (it as Throwable).printStackTrace()
            }
            5 -> {
                // collectionHandler: the value is ignored
                (it as Boolean?)
            }
            6 -> {
                // walletDeleteHandler
                (it as Throwable).printStackTrace()
            }
            7 -> {
                // printErrorHandlerB
                (it as Throwable).printStackTrace()
            }
            8 -> {
                // printErrorHandlerC
                (it as Throwable).printStackTrace()
            }
            9 -> {
                // byteArrayHandler: the value is ignored
                (it as LongArray?)
            }
            10 -> {
                // printErrorHandlerD
                (it as Throwable).printStackTrace()
            }
            12 -> {
                // netErrorHandler
                (it as Throwable).printStackTrace()
            }
            13 -> {
                // printErrorHandlerE
                it as Throwable
                // Unlike most branches, this one prints no stack trace; it only closes the
                // get_code dialog and shows a network error toast.
                DialogManager.getInstance().dismissByTag("get_code")
                ToastHelper.getInstance().showResource(R.string.net_error, ToastHelper.ToastType.INFO)
            }
            14 -> {
                // printErrorHandlerF
                (it as Throwable).printStackTrace()
            }
            15 -> {
                // printErrorHandlerG
                (it as Throwable).printStackTrace()
            }
            17 -> {
                // printErrorHandlerI
                (it as Throwable).printStackTrace()
            }
            18 -> {
                // printErrorHandlerJ
                (it as Throwable).printStackTrace()
            }
            20 -> {
                // printErrorHandlerL
                (it as Throwable).printStackTrace()
            }
            22 -> {
                // integerHandler: the value is ignored
                (it as Int?)
            }
            23 -> {
                // printErrorHandlerN
                (it as Throwable).printStackTrace()
            }
            24 -> {
                // printErrorHandlerO
                (it as Throwable).printStackTrace()
            }
            25 -> {
                // printErrorHandlerP
                (it as Throwable).printStackTrace()
            }
            26 -> {
                // exportErrorHandler
                val e = it as Throwable
                e.printStackTrace()
                DialogManager.getInstance().dismissByTag("useCustomRpc")
                // The toast shows the exception's own message, which may be null.
                ToastHelper.getInstance().showText(e.message)
            }
            27 -> {
                // deleteErrorHandler
                DialogManager.getInstance().dismissByTag("export")
                run { ToastHelper.getInstance().show(R.string.wallet_delete_fail); (it as Throwable).printStackTrace() }
            }
            28 -> {
                // exportFailHandler
                DialogManager.getInstance().dismissByTag("export")
                run { ToastHelper.getInstance().show(R.string.export_fail); (it as Throwable).printStackTrace() }
            }
            else -> {
                // defaultErrorHandler
                app.util.Logger2.log("export", (it as Throwable).toString())
            }
        }
    }

    override fun apply(t: Any): Any {
        // Only type 11 uses the input. Every other type still casts the input to Observable, then
        // returns a new 30-second timer whatever arrives.
        if (type != 11) {
            // the incoming stream is not used; a 30-second timer is returned instead
            t as Observable<*>
            return Observable.timer(30L, TimeUnit.SECONDS)
        } else {
            val response = t as ApiResponse<*>
            // Unwraps the response body's data as a list. A null body or null data yields an empty
            // list, and data that is not a list throws ClassCastException.
            val baseRes = response.quickBody() as BaseRes<*>?
            if (baseRes != null) {
                val list = baseRes.data as List<*>?
                if (list != null) {
                    return list
                }
            }
            return emptyList<Any>()
        }
    }
}
