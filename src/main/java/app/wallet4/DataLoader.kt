/*
 * Runs one loading job picked by the constructor's kind and uses the constructor's argument as its
 * input. As an Rx Function, apply ignores its input string and marks the account matched by the
 * argument as current in the local database. As an ObservableOnSubscribe, subscribe does one of
 * four jobs: fetch coin detail, fetch sorted coin exchanges, decode a QR code from a base64 image,
 * or fetch tickers. Each network job calls execute(), which blocks the thread that subscribes.
 */
package app.wallet4

import app.api2.ApiServiceHolder
import app.comparator.AccountComparators
import app.util.GsonUtils
import app.util.ImageUtils
import com.soldedex.iso.dbcore.DBRecordHelper
import com.soldedex.iso.dbcore.table.record.AccountTable
import com.soldedex.iso.dbcore.table.record.ExchangeBean
import com.soldedex.iso.dbcore.table.record.TickerBean
import com.soldedex.iso.netcore.api3.ApiResponse
import com.soldedex.iso.netcore.base.BaseRes
import com.soldedex.iso.netcore.bean.CoinDetail
import io.solvotec.application.view.utils.dapp.DAppBOSPresenter
import qrcode.QrDecoder
import io.reactivex.Flowable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Function

class DataLoader(private val argument:String?,private val kind:Int) : Function<String, Any>,ObservableOnSubscribe<Any> {
    // marks the given account as the current one
    override fun apply(t: String): Any {
        // The argument must be non-null, and the query must find a row; otherwise the !! operators
        // throw.
        val accountTable: AccountTable = DBRecordHelper.Companion.getInstance().getDb().accountDao()
            .queryCurrent(argument!!)!!
        // The account is updated by its id with the flag value 1. The method returns a Flowable of
        // true as Any instead of a plain Boolean.
        DBRecordHelper.Companion.getInstance().getDb().accountDao()
            .updateAccount(accountTable.id, 1)
        return Flowable.just(true)

    }

    /**
     * A kind other than 1 to 4 matches no branch, so the emitter gets no item and no completion.
     */
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        when (kind){
            2->{
                val exchangesResponse =
                    ApiServiceHolder.getApiService()
                        .getCoinDetail(argument!!).execute()
                // If the response has no data, no item is emitted and the stream just completes.
                val exchanges = exchangesResponse.quickBody()?.data
                if (exchanges != null) {
                    emitter.onNext(exchanges)
                }
                emitter.onComplete()

            }
            1->{
                val exchange = ApiServiceHolder.getApiService()
                    .getCoinExchanges(argument!!).execute()
                val body = exchange.quickBody()?.data
                if (body != null) {
                    // The exchange list is sorted with ExchangeSortComparator before it is sent
                    // downstream as one list item.
                    emitter.onNext(body.sortedWith(ExchangeSortComparator()))
                }
                emitter.onComplete()

            }
            3->{
            val urlBitmap = ImageUtils.decodeBase64Image(argument!!)
            var  qrContent = QrDecoder.getInstance()
                .decode(urlBitmap)

            // fall back to the second decoder when nothing was found
            if (qrContent.isEmpty()) {
                qrContent =
                    QrDecoder.getInstance().decodeFallback(urlBitmap, false)
            }
            // The bitmap is emitted with the decoded text so the subscriber can show the image
            // next to its result. The text may still be empty if both decoders fail.
            emitter.onNext( Pair(urlBitmap, qrContent))
            emitter.onComplete()

        }
            4->{
                var listTicker=ArrayList<TickerBean>()
                    // With a null or blank argument, no request is made, and the empty list is
                    // emitted and completed.
                    val invoice = !argument.isNullOrBlank()
                    if (invoice) {
                        val exchange = ApiServiceHolder.getApiService().getTickersWithData(argument!!).execute()

                        val body = exchange.quickBody()
                        if (body != null && body.isSuccess) {
                            val data = body.data
                            data?.let {
                                for (item in it) {
                                    // Each ticker gets a copy of its exchange markets (empty when
                                    // the list is null). The copy is sorted with
                                    // ExchangeUpComparator and stored as JSON in exChangesStr, and
                                    // the ticker's own list is not reordered.
                                    val tempList = ArrayList<ExchangeBean>()
                                    val exchangeMarketList = item.exchangeMarketList
                                    if (exchangeMarketList != null) {
                                        tempList.addAll(exchangeMarketList)
                                    }
                                    tempList.sortWith(AccountComparators.ExchangeUpComparator)
                                    val json = GsonUtils.toJson(tempList)
                                    item.exChangesStr = json
                                }
                                listTicker.addAll(it)
                            }
                        } else {
                            // A null body, or a body whose isSuccess is false, is reported through
                            // onError.
                            emitter.onError(Throwable("request error"))
                        }
                    }
                    emitter.onNext(listTicker)
                    emitter.onComplete()

            }

        }

    }

}
