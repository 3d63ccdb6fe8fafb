/*
 * Dispatches item clicks by type for three screens and one dialog. Type 1 opens the modify flow on
 * PowerManageActivity for a key and a permission name. Type 2 switches the RPC node on
 * RpcEditActivity. It runs RpcSwitchFunction on the io scheduler, relays the results through a
 * ReplaySubject on the main thread to an RpcEditObservable, and registers the subscription with
 * the presenter. Any type above 2 toggles an item's selected state in an AccountNameDialog.
 */
package app.click

import android.view.View
import app.binding.CheckTextBindingBase
import app.dialog.AccountNameDialog
import app.dialog3.ToastHelper
import app.wallet4.RpcEditPresenter
import app.wallet4.RpcSwitchFunction
import app.wallet4.RpcEditObservable as RpcUrlSync
import app.wallet4.noopErrorHandler
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.plugin.okex.presenter.ChainAccountList
import com.luck.picture.lib.PictureSelectorPreviewWeChatStyleActivity
import io.solvotec.application.view.activity.PowerManageActivity
import io.solvotec.application.view.activity.RpcEditActivity
import io.solvotec.jeos.net.response.AccountResponse

// One listener class shared by several screens; type selects the handler that runs.
class ItemClickListener : View.OnClickListener {

    @JvmField
    val target : Any?
    @JvmField
    val data : Any?
    @JvmField
    val position: Int
    @JvmField
    val type : Int

    constructor(target: Any, data: Any, position: Int, type: Int) {
        this.target = target
        this.data = data
        this.position = position
        this.type = type
    }

    /**
     * This constructor always sets type 3, which the else branch of onClick handles.
     */
    constructor(target: AccountNameDialog, position: Int,
                data: CheckTextBindingBase
    ) {
        this.target = target
        this.data = data
        this.position = position
        this.type = 3
    }

    override fun onClick(v: View?) {
        when (type) {
            // PictureSelector's preview gallery click (library internals; nothing builds this type): see
            // ItemClickListenerLibraryKinds.kt, left out of the build.
            0 -> Unit

            1 -> {
                val activity = target as PowerManageActivity
                val keysAccountBean = data as AccountResponse.PermissionsBean.RequiredAuthBean.KeysBean
                val key: String = keysAccountBean.key
                // position indexes permissionList here and not a key list, so callers must pass
                // the permission's index.
                val perm_name: String = activity.permissionList[position].getPerm_name()
                activity.navigateToModify(key, perm_name)
            }

            2 -> {
                val activity = target as RpcEditActivity
                val mAadapter = data as RpcEditActivity.RpcUrlAdapter
                // When itemHelper rejects the check, it is reset and the click stops, so no node
                // switch begins.
                if (!activity.itemHelper.isValid(-1)) {
                    activity.itemHelper.reset()
                    return
                }
                // A negative ping only shows a warning, and the switch still goes ahead.
                if (mAadapter.rpcUrls[position].ping < 0) {
                    ToastHelper.getInstance().show(R.string.wallet_node_cannot_use_alert)
                }
                val presenter = activity.getPresenter() as RpcEditPresenter
                val rpcUrlTable = mAadapter.rpcUrls[position]
                // A ReplaySubject replays every value to subscribers that join later. The
                // subscriber added below therefore still gets results even if the Observable emits
                // first.
                val subject = io.reactivex.subjects.ReplaySubject.create<Boolean>()
                io.reactivex.Observable.create(RpcSwitchFunction(presenter, rpcUrlTable))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subject)
                // Errors go to noopErrorHandler, and the completion and subscribe callbacks are
                // empty, so only emitted values reach RpcUrlSync in mode 1.
                val disposable = subject.subscribe(
                    RpcUrlSync(presenter, 1),
                    noopErrorHandler,
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.functions.Functions.emptyConsumer()
                )
                // The presenter keeps the disposable so that it can end the subscription.
                presenter.addDisposable(disposable)
            }

            else -> {
                val dialog = target as AccountNameDialog
                val binding = data as CheckTextBindingBase
                // selected becomes the opposite of the checkbox's current state: a checked box
                // gives false. refresh then redraws the dialog.
                dialog.items[position].selected = !binding.checkBox.isChecked
                dialog.refresh()
            }
        }
    }
}
