package app.wallet4

import com.bumptech.glide.Glide
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.DBRecordHelper
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.table.WalletTokenTable
import com.soldedex.iso.dbcore.table.record.DAppDetailTable
import com.soldedex.iso.netcore.api3.ApiResponse
import com.soldedex.iso.netcore.base.BaseRes
import com.soldedex.iso.netcore.bean.CircleCustomerBean
import com.soldedex.iso.netcore.bean.SystemNoticeBean
import com.soldedex.iso.plugin.base.view.ISystemNoticeDetailView
import app.dialog2.DialogManager
import app.dialog3.ToastHelper
import app.util.dataOrNull

/**
 * Shared source and callback of the wallet screens' presenters; [kind] picks the job and [target]
 * is what it works on (a presenter, a token row or a DApp list).
 */
@Suppress("UNCHECKED_CAST")
class NetworkSaveObservable<T>(@JvmField val target: Any?, @JvmField val kind: Int) :
    io.reactivex.ObservableOnSubscribe<T>, io.reactivex.functions.Consumer<T> {

    override fun subscribe(emitter: io.reactivex.ObservableEmitter<T>) {
        when (kind) {
            // The contact whose id the details screen was opened with, with its addresses.
            1 -> {
                val p = target as AddressDetailsPresenter
                val contact = DBHelper.getInstance().db.contactDao().getById(p.addressId ?: 0)
                contact.queryContactAddresses()
                emitter.onNext(contact as T)
            }
            // The collected DApps are stored in the order they stand in the list.
            3 -> {
                val list = target as List<Pair<Boolean, DAppDetailTable>>
                val dao = DBRecordHelper.getInstance().db.dappDetailDao()
                list.forEachIndexed { index, pair ->
                    pair.second.sort = index
                    dao.upsert(pair.second)
                }
                emitter.onNext(true as T)
            }
            // Unchecking a token hides it from the wallet's asset list.
            else -> {
                val table = target as WalletTokenTable
                table.select = false
                DBHelper.getInstance().walletTokenDao().upsert(table)
                emitter.onNext(true as T)
            }
        }
        emitter.onComplete()
    }

    override fun accept(value: T) {
        when (kind) {
            8 -> {
                val p = target as WalletSearchPresenter
                p.view?.setNowWalletId(DBHelper.getInstance().nowWalletId)
                p.view?.setWalletData(value as MutableList<WalletTable>)
            }
            9 -> {
                val p = target as QuotationSearchPresenter
                p.view?.onFail((value as Throwable).message ?: "")
            }
            18 -> {
                val p = target as SystemNoticePresenter
                DialogManager.getInstance().dismissByTag("test")
                val response = value as ApiResponse<BaseRes<SystemNoticeBean>>
                val notice = response.dataOrNull()
                if (notice != null) {
                    (p.getView() as ISystemNoticeDetailView?)?.onNoticeDetailChanged(notice)
                } else {
                    ToastHelper.getInstance().showText(response.quickErrorMessage())
                }
            }
            19 -> {
                val p = target as NoticePresenter
                (value as Throwable).printStackTrace()
                p.view?.onRefreshFinish()
                p.view?.onLoadMoreFinish()
            }
            21 -> {
                val p = target as WalletTokenPresenter
                val pair = value as Pair<List<WalletTokenTable>, List<WalletTokenTable>>
                p.displayTokens.clear()
                p.displayTokens.addAll(pair.first)
                p.hiddenTokens.clear()
                p.hiddenTokens.addAll(pair.second)
                p.allTokens.clear()
                p.allTokens.addAll(pair.first)
                p.allTokens.addAll(pair.second)
                p.view?.setNowWallet(p.nowWallet)
                p.view?.setData(p.displayTokens)
                p.view?.setMoreData(p.hiddenTokens)
            }
            23 -> {
                val p = target as UserCentrePresenter
                val customer = value as CircleCustomerBean
                val view = p.view ?: return
                view.gettvCentreName().text = customer.customerNick
                if (customer.customerAvatar.isNotBlank()) {
                    Glide.with(view.getivHead()).load(customer.customerAvatar).into(view.getivHead())
                }
            }
            else -> {
                val p = target as WalletCreatePresenter2
                p.view?.getWallets(value as List<WalletTable>)
            }
        }
    }
}
