/*
 * Loads the next page of lock transactions for TokenRecordViewModel. As a consumer it posts the
 * result to pageOneRecords along with succeeded true.
 */
package app.wallet5

import app.exchange.LockTransactionInfo
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer

class RecordsPageLoader(private val viewModel: TokenRecordViewModel) : ObservableOnSubscribe<Any>, Consumer<Any> {
    @Throws(Throwable::class)
    override fun accept(value: Any) {
        val records = value as ArrayList<LockTransactionInfo>
        viewModel.pageOneRecords.postValue(records)
        viewModel.succeeded.postValue(true)
    }

    @Throws(Exception::class)
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        // Fills the cached wallet first, because buildRecords reads the field directly and fails
        // when it is null.
        viewModel.getWallet()
        // Requests the next 20 records after those shown: page 0 becomes 1 and skips 20, the
        // next call skips 40.
        val records = viewModel.buildRecords(20 * ++viewModel.page)
        emitter.onNext(records)
        emitter.onComplete()
    }
}
