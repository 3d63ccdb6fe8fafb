package app.click

import android.view.View
import app.binding.CheckTextBindingBase
import app.dialog.AccountNameDialog
import app.dialog3.ToastHelper
import app.wallet4.RpcEditPresenter
import app.wallet4.RpcSwitchFunction
import app.wallet4.RpcUrlSync
import app.wallet4.RxCallbacks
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
     * This constructor uses type 3, which reaches the AccountNameDialog branch.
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
            0 -> {
                val adapter = target as PreviewAdapter
                val holder = data as PreviewAdapter.PreviewViewHolder
                // A negative absolute position, as for a holder no longer bound, makes the tap do
                // nothing.
                if (adapter.onItemClickListener != null && holder.getAbsoluteAdapterPosition() >= 0) {
                    val itemClickListener = adapter.onItemClickListener
                    val absoluteAdapterPosition = holder.getAbsoluteAdapterPosition()
                    val adapterPosition = position
                    val previewMedia = adapter.getItem(adapterPosition)
                    val activity =
                        (itemClickListener as ChainAccountList).target as PictureSelectorPreviewWeChatStyleActivity
                    val horizontalThreshold = PictureSelectorPreviewWeChatStyleActivity.g4

                    if (activity.t != null && null != previewMedia && activity.N(
                            previewMedia.bucketId,
                            activity.X3
                        )
                    ) {
                        // When p1 is set, the holder's absolute position is used. Otherwise
                        // previewMedia.position is used, minus one when W3 is set; for example,
                        // position 5 becomes page 4.
                        val index =
                            if (activity.p1) absoluteAdapterPosition else (if (activity.W3) previewMedia.position - 1 else previewMedia.position)
                        activity.t.setCurrentItem(index)
                    }
                }

            }

            1 -> {
                val activity = target as PowerManageActivity
                val keysAccountBean = data as AccountResponse.PermissionsBean.RequiredAuthBean.KeysBean
                val key: String = keysAccountBean.key
                val perm_name: String = activity.permissionList[position].getPerm_name()
                activity.navigateToModify(key, perm_name)
            }

            2 -> {
                val activity = target as RpcEditActivity
                val mAadapter = data as RpcEditActivity.RpcUrlAdapter
                // If a swiped row is open, the first tap only closes it and does not switch.
                if (!activity.itemHelper.isClosed(-1)) {
                    activity.itemHelper.close()
                    return
                }
                // A negative ping only shows a warning, and the switch still goes ahead.
                if (mAadapter.rpcUrls[position].getPing() < 0) {
                    ToastHelper.getInstance().show(R.string.wallet_node_cannot_use_alert)
                }
                val presenter = activity.getPresenter() as RpcEditPresenter
                val rpcUrlTable = mAadapter.rpcUrls[position]
                val subject = io.reactivex.subjects.ReplaySubject.create<Boolean>()
                io.reactivex.Observable.create(RpcSwitchFunction(presenter, rpcUrlTable))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subject)
                val disposable = subject.subscribe(
                    RpcUrlSync(presenter, 1),
                    RxCallbacks.ignoreError,
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.functions.Functions.emptyConsumer()
                )
                // The presenter keeps the subscription, and this listener holds no reference to
                // it.
                presenter.addDisposable(disposable)
            }

            else -> {
                val dialog = target as AccountNameDialog
                val binding = data as CheckTextBindingBase
                // The item takes the opposite of the checkbox's current state, and refresh redraws
                // the dialog from items.
                dialog.items[position].selected = !binding.checkBox.isChecked
                dialog.refresh()
            }
        }
    }
}
