/*
 * Loads the tool applications for the current wallet's chain from the database as a one-item
 * Observable, and reloads them on the presenter when an Int arrives.
 */
package app.wallet4

import com.soldedex.iso.dbcore.DBRecordHelper
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer

class ToolListObserver(private val owner: QuickApplicationPresenter) :
    ObservableOnSubscribe<Any>, Consumer<Any> {

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        val tools = DBRecordHelper.getInstance()
            .db.toolApplicationDao()
            .getDataList(owner.pWalletTable.network.chainName)
        // The list is emitted even when it is empty, and then the stream completes.
        emitter.onNext(tools)
        emitter.onComplete()
    }

    override fun accept(data: Any) {
        // The value is only type-checked. Any Int reloads the tool applications.
        data as Int
        owner.loadToolApplications()
    }
}
