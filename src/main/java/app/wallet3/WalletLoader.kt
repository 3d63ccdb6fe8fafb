/*
 * Loads, lists and deletes wallets for Rx pipelines, with the branch picked by a kind fixed at
 * construction. As a mapping function, kind 0 returns an Observable of the latest block height for
 * network targetId. Kind 2 returns wallet targetId with its data and network loaded, and every
 * other kind deletes that wallet and picks a new current wallet. As a subscribe source, kind 1
 * emits whether DApp targetId is collected, and other kinds emit the sorted wallets of network
 * targetId.
 */
package app.wallet3

import app.prefs.PreferenceStore
import app.util.GsonUtils
import app.wallet4.WalletPosComparator
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.DBRecordHelper
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.netcore.bean.UploadUserAccountBean
import com.soldedex.iso.plugin.base.util.WalletUtil
import com.soldedex.iso.plugin.eos.presenter.DappDetailsPresenter
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Function

class WalletLoader(private val targetId: Int, private val kind: Int) : Function<Any, Any>, ObservableOnSubscribe<Any> {

    override fun apply(o: Any): Any {
        when (kind) {
            0 -> {
                return Observable.create(ChainSyncSource(targetId, 0))
            }
            2 -> {
                // checkNotNull throws IllegalStateException when the wallet is missing, which Rx
                // reports as an error.
                val wallet = checkNotNull(DBHelper.instance.walletDao().getById(targetId))
                wallet.queryWalletData()
                wallet.queryNetwork()
                return Flowable.just(wallet)
            }
            else -> {
                // Kinds other than 0 and 2, kind 1 included, take this delete path.
                val deleteBeans = WalletUtil.getDeleteWalletList()

                // Read before the deletes below, since the report entry and the replacement search
                // need its network id and account name.
                val wallet = DBHelper.instance.walletDao().getById(targetId)

                wallet?.let {
                    val deleteBean = UploadUserAccountBean(
                        Network.getByNetWorkId(it.networkId, Network.EOS).chainName, it.accountName, true
                    )
                    deleteBeans.add(deleteBean)
                    val toJson = GsonUtils.toJson(deleteBeans)
                    // The stored list is the earlier pending list plus this wallet; no entry is
                    // added when the wallet did not exist.
                    PreferenceStore.put("wallet_delete_report_record", toJson)
                }

                DBHelper.getInstance().db.walletDataDao().deleteByWalletId(targetId)
                DBHelper.getInstance().db.walletTokenDao().deleteByWalletId(targetId)
                DBHelper.getInstance().db.walletDao().deleteByWalletId(targetId)
                DBHelper.getInstance().db.transferRecordDao().deleteByWalletId(targetId)
                DBRecordHelper.getInstance().db.accountPermissionWaringDao().deleteByWalletId(targetId)

                // Switch to another wallet of the same network, else to any wallet, else to none
                val wallets = wallet?.let { DBHelper.getInstance().db.walletDao().getByNetworkId(it.networkId) }.orEmpty()
                // If the wallet did not exist, there is no network to match, so any remaining
                // wallet is chosen.
                return if (wallets.isNotEmpty()) {
                    DBHelper.getInstance().nowWalletId = wallets[0].id
                    Flowable.just(true)
                } else {
                    val list = DBHelper.getInstance().db.walletDao().getAll()
                    if (list.isEmpty()) {
                        // -1 marks that no wallet is current; the Flowable then carries false,
                        // while both switch branches carry true.
                        DBHelper.getInstance().nowWalletId = -1
                        return Flowable.just(false)
                    } else {
                        DBHelper.getInstance().nowWalletId = list[0].id
                        Flowable.just(true)
                    }
                }
            }
        }
    }

    override fun subscribe(emmit: ObservableEmitter<Any>) {
        when (kind) {
            // Kind 1 emits whether the DApp targetId is collected, then completes.
            1 -> {
                emmit.onNext(DBRecordHelper.getInstance().db.dappDetailDao().isCollection(targetId) > 0)
                emmit.onComplete()
            }
            else -> {
                val wallets = DBHelper.getInstance().db.walletDao().getByNetworkId(targetId).orEmpty().sortedWith(WalletPosComparator<com.soldedex.iso.dbcore.table.WalletTable>())
                // Loads each wallet's network, tokens and data before emitting
                wallets.map {
                    it.queryNetwork()
                    it.queryWalletTokens()
                    it.queryWalletData()
                }
                // Emits the list once without onComplete; an unknown or empty network gives an
                // empty list.
                emmit.onNext(wallets)
            }
        }
    }

}
