package app.wallet4

import com.soldedex.iso.dbcore.DBRecordHelper
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer

/** The DApp search screen's "clear history" job (dialog3 ClickHandler2 kind 13): deletes every search record, emits the count. */
object ClearRecordsSource : ObservableOnSubscribe<Any> {
    @JvmStatic val INSTANCE get() = this

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        emitter.onNext(DBRecordHelper.getInstance().db.dappSearchRecordDao().deleteAll())
        emitter.onComplete()
    }
}

/** The deleted count needs no answer: the history list follows the table. */
object ClearRecordsResultConsumer : Consumer<Any> {
    @JvmStatic val INSTANCE get() = this

    override fun accept(count: Any) {}
}

object ClearRecordsErrorConsumer : Consumer<Throwable> {
    @JvmStatic val INSTANCE get() = this

    override fun accept(error: Throwable) = error.printStackTrace()
}
