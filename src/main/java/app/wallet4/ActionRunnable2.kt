/*
 * Runs one of several completion actions, picked by the type code given with the target object.
 * Type 0 ends refresh and load-more on a search view. Type 1 closes the export dialog and shows a
 * delete-success toast. Type 2 reports completion to a STOMP client. Any other code opens a
 * provider's web socket connection.
 */
package app.wallet4

import app.dialog2.DialogManager
import app.dialog3.ToastHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.plugin.base.view.IFindSearchView
import ua.naiksoftware.stomp.StompClient as STStompClient
import ua.naiksoftware.stomp.provider.AbstractConnectionProvider

/**
 * The runtime class of any must match what run expects for type; a mismatch fails with a
 * ClassCastException when run is called.
 */
class ActionRunnable2(val any: Any, val type: Int): io.reactivex.functions.Action {
    override fun run() {
        when (type) {
            0 -> {
                val presenter = any as SearchPresenter
                (presenter.view as IFindSearchView?)?.onRefreshFinish()
                (presenter.view as IFindSearchView?)?.onLoadMoreFinish()
            }
            1 -> {
                val presenter = any as SeniorManagePresenter
                DialogManager.getInstance().dismissByTag("export")
                ToastHelper.getInstance().showToast(R.string.wallet_delete_success,
                    ToastHelper.ToastType.SUCCESS,
                    1,
                    SeniorManageDismissListener(presenter, 0)
                )
            }
            2 -> STStompClient.onActionComplete(any as STStompClient)
            else -> (any as AbstractConnectionProvider).createWebSocketConnection()
        }
    }
}
