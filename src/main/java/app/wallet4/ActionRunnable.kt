/*
 * An RxJava Action whose run branches on key: 0 gives the owner QuotationSearchPresenter's view an
 * empty recent-results list, and any other key calls rawDisconnect on the owner connection
 * provider.
 */
package app.wallet4

import java.util.ArrayList
import ua.naiksoftware.stomp.provider.AbstractConnectionProvider

class ActionRunnable(val owner: Any, val key: Int) : io.reactivex.functions.Action {
    override fun run() {
        when (key) {
            0 -> {
                val presenter = (owner as QuotationSearchPresenter)
                presenter.view?.getRecentlyResultList(ArrayList())
            }
            else -> {
                (owner as AbstractConnectionProvider).rawDisconnect()
            }


        }
    }
}
