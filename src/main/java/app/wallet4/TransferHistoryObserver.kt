/*
 * Acts as both filter and consumer for wallet emissions. test lets an item through only while the
 * view's lifecycle is alive. accept stores the wallet and its token table on the view, then
 * observes that wallet's transfer history for the token's network, passing changes to a
 * DispatchingObserver.
 */
package app.wallet4

import androidx.lifecycle.Lifecycle
import com.soldedex.iso.dbcore.DBRecordHelper
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.plugin.base.util.WalletUtil
import com.soldedex.iso.plugin.base.view.ITransferHistoryView
import com.soldedex.iso.plugin.eos.presenter.DispatchingObserver

class TransferHistoryObserver  (val mPresenter: SettingPagePresenter) : io.reactivex.functions.Consumer<Any>, io.reactivex.functions.Predicate<Any> {

    override fun accept(wallet: Any) {
        // Each accepted item must be a WalletTable; anything else throws ClassCastException.
        val walletTable = wallet as WalletTable
        (mPresenter.view as ITransferHistoryView?)?.wallet = walletTable
        (mPresenter.view as ITransferHistoryView?)?.tokenTable = WalletUtil.getTokenSymbol(walletTable.networkId)
        // The wallet id and network id are read back from the view. A null view, wallet, token
        // table or lifecycle owner makes a !! throw. LiveData bound to the owner stops delivering
        // once the owner is destroyed.
        DBRecordHelper.instance.db.transferHistoryTable().getLiveDTransferHistory((mPresenter.view as ITransferHistoryView?)?.wallet?.id!!, (mPresenter.view as ITransferHistoryView?)?.tokenTable?.networkId!!).observe((mPresenter.view as ITransferHistoryView?)?.getLifecycleOwner()!!, DispatchingObserver(mPresenter, 8))
    }

    // passes only while the view's lifecycle is known and not destroyed
    override fun test(it: Any): Boolean {
        val currentState = (mPresenter.view as ITransferHistoryView?)?.getLifecycleOwner()
                    ?.lifecycle?.currentState
        return currentState != null && currentState != Lifecycle.State.DESTROYED
    }

}
