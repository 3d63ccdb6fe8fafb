package app.wallet4

import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.DBRecordHelper
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.table.record.TickerBean

/**
 * Sources and error printers shared by the settings, DApp collection and quotation search
 * presenters.
 */
object TraceLogger {

    /** The current wallet, with its network, for the transfer history screen. */
    @JvmField
    val source = io.reactivex.FlowableOnSubscribe<WalletTable> { emitter ->
        val wallet = DBHelper.getInstance().getWalletDao().getById(DBHelper.getInstance().nowWalletId)
        if (wallet != null) {
            wallet.queryNetwork()
            emitter.onNext(wallet)
        }
        emitter.onComplete()
    }

    /** The most recently viewed quotations, shown while the search box is empty. */
    @JvmField
    val ALL_TICKERS_SOURCE = io.reactivex.ObservableOnSubscribe<List<TickerBean>> { emitter ->
        emitter.onNext(DBRecordHelper.getInstance().db.quotationDao().getQuotationRecentlyList())
        emitter.onComplete()
    }

    @JvmField
    val ERROR_HANDLER = io.reactivex.functions.Consumer<Throwable> { it.printStackTrace() }

    @JvmField
    val COLLECT_LIST_ERROR = io.reactivex.functions.Consumer<Throwable> { it.printStackTrace() }

    @JvmField
    val COLLECT_STATES_ERROR = io.reactivex.functions.Consumer<Throwable> { it.printStackTrace() }

    @JvmField
    val STACK_TRACE_PRINTER = io.reactivex.functions.Consumer<Throwable> { it.printStackTrace() }
}
