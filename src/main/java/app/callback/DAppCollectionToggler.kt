/*
 * Backs DApp collection (favourites) records with several callbacks chosen by interface. The
 * Flowable subscribe() in mode 3 loads a record, and in any other mode toggles it in or out of the
 * collection and emits the resulting state. The Observable subscribe() clears the flag. accept()
 * dismisses the "export" dialog and opens a route picked by dappId. invoke() forwards dappId to a
 * player listener as a repeat mode.
 */
package app.callback

import app.dialog2.DialogManager
import com.soldedex.iso.dbcore.DBRecordHelper
import com.soldedex.iso.dbcore.table.record.DAppDetailTable
import java.util.LinkedList

class DAppCollectionToggler(
    val dappId: Int,
    val mode: Int,
) : com.google.android.exoplayer2.util.ListenerSet.Event<Any?>, io.reactivex.ObservableOnSubscribe<Boolean>, io.reactivex.functions.Consumer<String>, io.reactivex.FlowableOnSubscribe<Any> {

    override fun subscribe(t: io.reactivex.FlowableEmitter<Any>) {
        when (mode) {
            3 -> {
                // Prefers the row marked as collected and falls back to the uncollected one. If
                // neither row exists, !! throws before anything is emitted.
                val dapp = DBRecordHelper.getInstance().db.dappDetailDao().getIsCollection(dappId, true)
                    ?: DBRecordHelper.getInstance().db.dappDetailDao().getIsCollection(dappId, false)!!
                t.onNext(dapp)
                t.onComplete()
            }
            else -> {
                val dapp = DBRecordHelper.getInstance().db.dappDetailDao().getByDappId(dappId)
                if (dapp != null) {
                    val dataList = LinkedList<DAppDetailTable>()
                    val collections = DBRecordHelper.getInstance().db.dappDetailDao().getAllCollections()
                    // Membership is decided by matching ids against the collection list, not by
                    // the dapp's own isCollection flag.
                    val foundItem = collections.find { it.id == dapp.id }
                    if (foundItem == null) {
                        // Put the newly collected dapp first and renumber the sort order
                        dapp.isCollection = true
                        dataList.add(dapp)
                        dataList.addAll(collections)
                        // The new item goes first and the rest keep the DAO's order. For existing
                        // collections [A, B], the list becomes [D, A, B] with sort values 0, 1 and
                        // 2.
                        dataList.forEachIndexed { index, item ->
                            item.sort = index
                        }
                        DBRecordHelper.getInstance().db.dappDetailDao().updateList(dataList)
                    } else {
                        // Only foundItem is written, and the remaining items keep their old sort
                        // values. The local dapp flag is cleared so that the emitted value below
                        // is false.
                        dapp.isCollection = false
                        foundItem.isCollection = false
                        DBRecordHelper.getInstance().db.dappDetailDao().update(foundItem)
                    }
                }

                // Emits true after adding, and false after removing or when no row exists for
                // dappId.
                t.onNext(dapp?.isCollection ?: false)
                t.onComplete()
            }
        }
    }

    override fun accept(t: String) {
        DialogManager.getInstance().dismissByTag("export")
        // Here dappId acts as a route selector. Values other than 1 and 2 only dismiss the dialog.
        when (dappId) {
            1 -> {
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/main/activity/back/private").withString("mdata", t).withBoolean("source_other", true).navigation()
            }
            2 -> {
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/main/activity/back/keystore").withString("mdata", t).withBoolean("source_other", true).navigation()
            }
        }
    }

    /**
     * Emits true even when no row exists for dappId.
     */
    override fun subscribe(t: io.reactivex.ObservableEmitter<Boolean>) {
        val dapp = DBRecordHelper.getInstance().db.dappDetailDao().getByDappId(dappId)
        if (dapp != null) {
            dapp.isCollection = false
            DBRecordHelper.getInstance().db.dappDetailDao().updateAll(dapp)
        }

        t.onNext(true)
        t.onComplete()
    }

    /**
     * The dappId field is passed through as the repeat mode value.
     */
    override fun invoke(listener: Any?) {
        (listener as com.google.android.exoplayer2.Player.Listener).onRepeatModeChanged(dappId)
    }
}
