/*
 * Groups the activity's wallets by chain into an expandable list, and shows load errors, as an
 * RxJava Observable source plus an error consumer. subscribe builds one ExpandableItem for each
 * network except BOS and MEETONE, holding the wallets whose chain name matches. It then adds one
 * more item for each chain name that Network cannot resolve. It drops items without wallets, emits
 * the list once and completes.
 */
package app.listener

import app.comparator.ExpandableItem
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Network
import io.solvotec.application.view.activity.TorraVelDataManageActivity
import wallet.WalletSelectFragment.TypeBean
import wallet.WalletSelectFragment.WalletBean

class NetworkWalletLoader(private val activity: TorraVelDataManageActivity, private val flag: Int) : io.reactivex.ObservableOnSubscribe<Any>, io.reactivex.functions.Consumer<Throwable> {
    /**
     * Flag 1 shows the delete-error message and any other flag the import-error message; both
     * print the stack trace.
     */
    override fun accept(t: Throwable) {
        when (flag) {
            1 -> {
                t.printStackTrace()
                activity.showExecuteDialog(activity.getString(R.string.delete_error))
            }
            else -> {
                activity.showExecuteDialog(activity.getString(R.string.import_error))
                t.printStackTrace()
            }
        }
    }

    override fun subscribe(e: io.reactivex.ObservableEmitter<Any>) {
        // The count is reset here because the loops below add one for each child added, so a
        // second subscription does not add onto the first.
        activity.allCount = 0
        val allNetwork = DBHelper.getInstance().db.networkDao().getAllIncludeCannotUse().filter { it.id != Network.BOS.id && it.id != Network.MEETONE.id }
        val list = mutableListOf<ExpandableItem<*, *>>()
        allNetwork.forEach { networkTable ->
            TypeBean(image = networkTable.icon, title = networkTable.chainName).run {
                val item = ExpandableItem<TypeBean, WalletBean>(this)
                activity.wallets.forEach { walletTable ->
                    if (walletTable.network.chainName == networkTable.chainName) {
                        activity.allCount++
                        item.addChild(WalletBean(walletTable, false))
                    }
                }
                // A network with no matching wallet gets no group.
                if (item.hasChildren()) {
                    list.add(item)
                }
            }
        }

        // Wallets on chains unknown to Network are grouped by chain name
        activity.wallets.filter {
            // Wallets on unresolved chains are grouped by distinct chain name through toSet, so
            // three wallets on two unknown chains give two groups.
            Network.getByChainName(it.network.chainName) == null
        }.run {
            map { it.network.chainName }.toSet()
        }.forEach { chainName ->
            TypeBean(image = "", title = chainName).run {
                val item = ExpandableItem<TypeBean, WalletBean>(this)
                activity.wallets.filter {
                    Network.getByChainName(it.network.chainName) == null
                }.filter { it.network.chainName == chainName }.forEach { filter ->
                    activity.allCount++
                    item.addChild(WalletBean(filter, false))
                }
                if (item.hasChildren()) {
                    list.add(item)
                }
            }
        }

        e.onNext(list)
        e.onComplete()
    }
}
