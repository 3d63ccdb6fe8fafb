/*
 * Refreshes the presenter's wallet list for the network of its account table, then asks for the
 * key accounts of accountName on the io scheduler. Success goes to WalletTaskHandler, which shares
 * a Ref holder, and errors go to ActionDispatcher, both on the main thread. Any exception thrown
 * before the request is subscribed, such as no network or a null networkId, ends in the catch
 * block instead.
 */
package app.wallet4

import app.callback.ActionDispatcher
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.WalletTable
import app.util.AppUtils
import app.util.Logger2
import app.dispatch.WalletTaskHandler
import kotlin.jvm.internal.Ref
import app.dialog2.DialogManager
import app.util2.CoreUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import app.dialog3.ToastHelper

class KeyAccountLoader(private val presenter: EstablishAccountPresenter, private val accountName: String) {
    fun load() {
        try {
            if (!CoreUtils.isNetworkConnected(presenter.view?.getContext())) {
                throw Exception(AppUtils.getApplication().getString(R.string.pelase_check_network))
            }
            // Clearing first empties the old list object for anyone still holding it before the
            // field is pointed at the new one.
            presenter.walletList.clear()
            val db = DBHelper.getInstance().db
            presenter.walletList =
                db.walletDao().getByNetworkId(presenter.accountTable?.networkId!!) as ArrayList<WalletTable>
            for (table in presenter.walletList) {
                table.queryWalletData()
            }
            Logger2.log("EstablishAccount", "get_key_accounts")
            // Holder shared with the success handler of the request
            val keyAccounts = Ref.ObjectRef<Any>()
            // If solvoTec is null the chain stops here: no request is made and the "import" dialog
            // is not dismissed.
            presenter.solvoTec?.getKeyAccounts(accountName)?.rxJava()?.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(
                    WalletTaskHandler(keyAccounts, presenter, accountName, 5),
                    ActionDispatcher(presenter, accountName, 16)
                )
        } catch (e: Exception) {
            // Whatever the cause, the user sees the "account not exist" toast, not the network
            // message thrown above.
            e.printStackTrace()
            AppUtils.runOnUiThread {
                DialogManager.getInstance().dismiss("import")
                ToastHelper.getInstance().show(R.string.account_not_exist)
            }
        }
    }
}
