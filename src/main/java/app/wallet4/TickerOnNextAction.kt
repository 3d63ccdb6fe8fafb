/*
 * Function object that forwards each TickerBean it receives to the emitter's onNext.
 */
package app.wallet4

import com.soldedex.iso.dbcore.table.record.TickerBean

class TickerOnNextAction(private val emitter: io.reactivex.ObservableEmitter<in TickerBean>) :
    (TickerBean) -> Unit {
    override fun invoke(bean: TickerBean) {
        emitter.onNext(bean)
    }
}
