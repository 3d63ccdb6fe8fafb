/*
 * Emits the given list once and then completes. In mode 0 it first treats every item as a
 * ContactTable and calls queryNetwork on each of its contact addresses. Any other mode emits the
 * list unchanged.
 */
package app.wallet4

import com.soldedex.iso.dbcore.table.ContactTable

class ListEmitter(val items: List<*>?, val mode: Int) :
    io.reactivex.FlowableOnSubscribe<List<*>> {

    override fun subscribe(emitter: io.reactivex.FlowableEmitter<List<*>>) {
        when (mode) {
            0 -> {
                // A null list skips this loop, but the non-null assertion on the emit below still
                // applies.
                items?.forEach {
                    (it as ContactTable).queryContactAddresses().forEach { contactAddress ->
                        contactAddress.queryNetwork()
                    }
                }
                emitter.onNext(items!!)
                emitter.onComplete()
            }
            else -> {
                emitter.onNext(items!!)
                emitter.onComplete()
            }
        }
    }
}
