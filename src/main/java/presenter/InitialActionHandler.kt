package presenter

import androidx.lifecycle.LiveData
import app.wallet4.SearchPresenter
import com.soldedex.iso.plugin.bsc.presenter.ObserverHandler
import io.reactivex.functions.Consumer

/**
 * Takes the LiveData of the recent search records (MultiActionHandler.searchRecordsLoader) and
 * shows every list it holds on the search screen while the screen lives (ObserverHandler kind 9).
 * Kind 2, the search screen's start, is the only kind created.
 */
class InitialActionHandler(private val presenter: SearchPresenter, private val kind: Int) : Consumer<Any> {
    override fun accept(records: Any) {
        val owner = presenter.view?.getLifecycleOwner() ?: return
        @Suppress("UNCHECKED_CAST")
        (records as LiveData<Any?>).observe(owner, ObserverHandler(presenter, 9))
    }
}
