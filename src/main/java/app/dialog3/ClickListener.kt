/*
 * Runs one of several click actions, chosen by the `type` fixed at construction, on the owner
 * passed as `view`, with `position` as the row, index or chain id it acts on. Each branch casts
 * `view` with `as`, so a caller must pair each type with the matching owner class or the click
 * throws ClassCastException. Types 0 and 6 change an adapter's selection, types 1, 3 and 5 open
 * dialogs, types 2 and 4 start other screens, and any other value acts on an AssetsFragment. The
 * clicked `v` is never read.
 */
package app.dialog3

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import app.callback.ChainNetworkFetcher
import app.dialog.SelectTokenDialog
import app.dialog.WalletNameDialog
import app.dialog2.ConfirmDialog
import app.listener.DispatchClickListener
import app.wallet4.WalletManagePresenter
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.soldedex.iso.dbcore.R
import io.solvotec.application.view.activity.CreateAccountActivity
import io.solvotec.application.view.activity.SimpleWalletActivity
import io.solvotec.application.view.activity.TokenSearchActivity
import io.solvotec.application.view.activity.TransferHistoryActivity
import kotlin.jvm.internal.Ref
import app.popup.AlertDialogHolder as c_2
import config.AgreementConfig
import wallet.AssetsFragment

// Shared click handler: `type` selects which owner and action `view` refers to.
class ClickListener(private val view: Any, private val position: Int, val type:Int) : View.OnClickListener {

    /**
     * Swaps the argument order for this caller: `page` becomes `position` and the type is fixed at
     * 2, so a click opens the key-pair generator with chainId = page.
     */
    constructor(page: Int, ac: CreateAccountActivity) : this(ac, page, 2)

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val it = view as PowerSelectDialog.PowerAdapter
                // The new selection is stored before notifyDataSetChanged so that rows rebound by
                // the refresh read the updated position.
                it.selectedPosition = position
                it.notifyDataSetChanged()
            }
            1 -> {
                val instance = view as WalletManagePresenter
                // The name dialog is built once and cached on the presenter, so the wallet name is
                // read only on the first click and later clicks reuse that instance.
                if (instance.walletInfo == null) {
                    instance.walletInfo = WalletNameDialog().apply {
                        arguments = Bundle().apply {
                            putString("wallet_name", instance.walletTable.walletName)
                        }
                    }
                }
                // An empty branch: while the cached dialog is already showing, a second tap does
                // nothing instead of opening another copy.
                if (instance.walletInfo?.dialog != null && instance.walletInfo?.dialog?.isShowing == true) {
                } else {
                    instance.walletInfo?.let {
                        // The result stream is handled by ChainNetworkFetcher with this position
                        // and type 3, and the subscription is handed to the presenter through
                        // addDisposable.
                        val disposable = it.showForResult(instance.view?.fragmentManagerMethod,"")
                                .subscribe(ChainNetworkFetcher(instance, position, 3))
                        instance.addDisposable(disposable)
                    }
                }
            }
            2 -> {
                val instance =  view as CreateAccountActivity
                // Navigation with request code 34 starts the route for a result, so the activity
                // can tell this reply apart; chainId carries `position`.
                ARouter.getInstance().build("/main/activity/keypair/generator")
                        .withInt("chainId",position)
                        .navigation(instance,34)
            }
            3 -> {
                val instance = view as SimpleWalletActivity.ContractActionAdapter
                // The holder is created empty so the close button's listener can be wired before
                // the popup exists; its element is filled only after showAt.
                val alertDialogHolder = Ref.ObjectRef<c_2>()
                val contractDetailView = LayoutInflater.from(instance.context).inflate(R.layout.dialog_contract_detail, null)
                val closeView = contractDetailView.findViewById<AppCompatImageButton>(R.id.ibClose)
                val contentView = contractDetailView.findViewById<TextView>(R.id.tvDetail)
                val content = instance.items[position]
                // The contract item at `position` is shown as its Gson JSON text.
                contentView.text = Gson().toJson(content)
                closeView.setOnClickListener(DispatchClickListener(alertDialogHolder, 0))
                val alertDialogBuilder = c_2.Builder(instance.context)
                alertDialogBuilder.setView(contractDetailView)
                // (the popup is always outside-touchable)
                alertDialogBuilder.params.dimBehind = true
                alertDialogBuilder.params.dimAlpha = 0.7f
                alertDialogBuilder.params.theme = R.style.PopFromBottomAnim
                val alertDialogHolders = alertDialogBuilder.build()
                alertDialogHolders.showAt(instance.recyclerView, Gravity.BOTTOM,0,0)
                alertDialogHolder.element = alertDialogHolders

            }
            4 -> {
                val instance = view as TokenSearchActivity
                instance.openTransferRecord(instance.haveList[position].tokenId)
            }
            5 -> {
                val instance = view as TransferHistoryActivity
                val title = instance.resources.getString(R.string.dialog_txt_title_hint)
                val textContent = instance.resources.getString(R.string.dialog_history_content_delete)
                val negative = instance.resources.getString(R.string.dialog_txt_cancel)
                val positive = instance.resources.getString(R.string.dialog_txt_sure)
                // The confirm button's handler carries the same row position, with type 5.
                val itemclick = GridItemClickListener(instance, position, 5)
                val isShowInputType = false
                ConfirmDialog(instance, "select", title, textContent, negative, positive, AgreementConfig.cancelCallback, itemclick, isShowInputType).show()
            }
            6 -> {
                val instance = view as SelectTokenDialog.TokenAdapter
                instance.selectedIndex =position
                instance.notifyDataSetChanged()
                // The listener is told only after the selection and redraw, and a null listener
                // skips the callback.
                instance.listener?.onDetermine(position)
            }
            else -> {
                val instance = view as AssetsFragment
                // The item tracker is reset before the row at `position` is passed to the
                // right-swipe listener, which is skipped when null.
                instance.itemTracker.reset()
                val sure = instance.rightSwipeListener
                sure?.onClick(instance.tokenList[position])
            }
        }
    }
}
