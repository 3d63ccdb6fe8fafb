package app.wallet4

import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.table.WalletTokenTable
import com.soldedex.iso.netcore.api3.ApiResponse
import com.soldedex.iso.netcore.base.BaseRes
import com.soldedex.iso.netcore.bean.SystemNoticePageBean
import app.dialog3.ToastHelper
import app.util.dataOrNull

/**
 * Shared source and callback of the wallet screens' presenters; [kind] picks the job and [target]
 * is the presenter or the token row it works on.
 */
@Suppress("UNCHECKED_CAST")
class ViewActionConsumer<T : Any>(@JvmField val target: Any?, @JvmField val kind: Int) :
    io.reactivex.ObservableOnSubscribe<T>, io.reactivex.functions.Consumer<T> {

    override fun subscribe(emitter: io.reactivex.ObservableEmitter<T>) {
        when (kind) {
            // The current wallet's tokens: the shown ones (main token first, then by value) and the
            // hidden ones, with the network's custom tokens.
            17 -> {
                val p = target as WalletTokenPresenter
                val dbHelper = DBHelper.getInstance()
                val wallet = dbHelper.getWalletDao().getById(dbHelper.nowWalletId)!!
                wallet.queryNetwork()
                p.nowWallet = wallet
                val tokens = dbHelper.walletTokenDao().getByWalletId(wallet.id)
                tokens.forEach { it.queryToken() }
                val shown = p.setMainTokenToFistPosition(
                    tokens.filter { it.select }.sortedWith(TokenValueComparator(p)).toMutableList()
                )
                // The network's stored custom tokens that the wallet has no row of yet: a new row each, unchecked.
                val custom = dbHelper.db.tokenDao().getByNetworkId(wallet.networkId).orEmpty()
                    .filter { t -> t.customChain && tokens.none { it.tokenId == t.id } }
                    .map { t -> WalletTokenTable(0, t.id, wallet.id).also { it.token = t } }
                emitter.onNext(Pair(shown, tokens.filter { !it.select } + custom) as T)
            }
            // Checking a token shows it in the wallet's asset list.
            else -> {
                val table = target as WalletTokenTable
                table.select = true
                DBHelper.getInstance().walletTokenDao().upsert(table)
                emitter.onNext(true as T)
            }
        }
        emitter.onComplete()
    }

    override fun accept(value: T) {
        when (kind) {
            1 -> {
                val p = target as EstablishAccountPresenter
                (value as Throwable).printStackTrace()
                p.view?.onFailView()
            }
            // The stored account history: the list, or the empty page.
            6 -> {
                val p = target as EstablishAccountPresenter
                val accounts = value as List<com.soldedex.iso.dbcore.table.record.AccountTable>
                if (accounts.isEmpty()) p.view?.onEmptyView() else { p.view?.onDataView(); p.view?.getDataList(accounts.toMutableList()) }
            }
            // The import failed: the "import" loading closes and the failure is shown.
            7 -> {
                (value as Throwable).printStackTrace()
                app.dialog2.DialogManager.getInstance().dismissByTag("import")
                ToastHelper.getInstance().showTextRes(com.soldedex.iso.dbcore.R.string.import_fail_please_try_again)
            }
            // One page of notices: page 1 replaces the list, later pages are appended.
            else -> {
                val p = target as NoticePresenter
                val response = value as ApiResponse<BaseRes<SystemNoticePageBean>>
                val page = response.dataOrNull()
                p.view?.onRefreshFinish()
                if (page == null) {
                    p.view?.onLoadMoreFinish()
                    ToastHelper.getInstance().showText(response.quickErrorMessage())
                    return
                }
                if (p.page == 1) p.notices.clear()
                p.notices.addAll(page.list)
                p.page++
                p.view?.onNoticeChanged()
                if (page.hasNextPage) p.view?.onLoadMoreFinish() else p.view?.onLoadMoreFinishWithNoMoreData()
            }
        }
    }
}
