/*
 * Sends clicks from a single View.OnClickListener type to many different handlers, chosen by the
 * integer kind fixed at construction. The target is stored as Any and cast at click time to the
 * type that kind expects, so a mismatched target and kind throws ClassCastException only when the
 * view is clicked. Presenter kinds pass the click on to one presenter method. The other kinds act
 * directly on a dialog, an activity or a router path: they dismiss, show or hide sections, forward
 * callbacks, or navigate. Kinds 0, 1 and 20 do nothing.
 */
package app.clicks

import android.os.Handler
import android.os.Looper
import android.view.View
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.plugin.base.presenter.BaseTransferRecordPresenter
import com.soldedex.iso.plugin.bsc.presenter.TransferRecordPresenter
import com.soldedex.iso.plugin.btc.presenter.BtcOrderDetailsPresenter
import com.soldedex.iso.plugin.eos.presenter.AgentVotePresenter
import com.soldedex.iso.plugin.eos.presenter.ConfirmTransferPresenter
import com.soldedex.iso.plugin.eos.presenter.CreateAccountPresenter
import com.soldedex.iso.plugin.eos.presenter.ImportAccountPresenter
import com.soldedex.iso.plugin.eos.presenter.NodeVoteNewPresenter
import com.soldedex.iso.plugin.eos.presenter.RamManagePresenter
import com.soldedex.iso.plugin.eos.presenter.TransferPresenter
import app.dialog3.ActionMenuDialog
import app.dialog3.AmountInputDialog
import app.dialog3.ChoiceDialog
import app.dialog3.CreateOrImportDialog
import app.dialog3.GasQuestionDialog
import app.dialog3.MessageDialog
import app.dialog3.ProxySettingsActivity
import app.dialog3.TextDialogFragment
import app.dialog3.TwoButtonDialog
import kotlin.jvm.internal.Ref
import router.Router

/**
 * Shared click listener; [actionId] selects which handler runs for [target].
 */
class ActionClickListener(val target: Any, val actionId: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionId) {
            // ExoPlayer's control-view accessor and clicks on classes that stand nowhere (nothing builds these
            // kinds): see ActionClickListenerLibraryKinds.kt, left out of the build.
            0, 1, 20 -> Unit
            2 -> (target as BaseTransferRecordPresenter).navTokenDetail()
            // Kinds 3 to 17 hand the view to the presenter through !!, so a null view throws
            // NullPointerException before the presenter runs; only kinds 2 and 15 ignore the view.
            3 -> (target as TransferRecordPresenter).onReceivablesClicked(v!!)
            4 -> (target as BtcOrderDetailsPresenter).copyOrderId(v!!)
            5 -> (target as AgentVotePresenter).onConfirmClick(v!!)
            6 -> (target as ConfirmTransferPresenter).onConfirmClick(v!!)
            7 -> (target as CreateAccountPresenter).onClearAccountClick(v!!)
            8 -> (target as ImportAccountPresenter).onBindViewClick(v!!)
            9 -> (target as NodeVoteNewPresenter).onModeTwoClick(v!!)
            10 -> (target as RamManagePresenter).onSureClick(v!!)
            11 -> (target as TransferPresenter).onHistoryClick(v!!)
            12 -> (target as com.soldedex.iso.plugin.heco.presenter.ConfirmTransferPresenter).onConfirmClick(v!!)
            13 -> (target as com.soldedex.iso.plugin.heco.presenter.TransferRecordPresenter).onReceivablesClick(v!!)
            14 -> (target as com.soldedex.iso.plugin.okex.presenter.TransferPresenter).onHistoryClick(v!!)
            15 -> (target as com.soldedex.iso.plugin.okex.presenter.TransferRecordPresenter).navigateReceivables()
            16 -> (target as com.soldedex.iso.plugin.optimism.presenter.ConfirmTransferPresenter).onConfirmClicked(v!!)
            17 -> (target as com.soldedex.iso.plugin.optimism.presenter.TransferRecordPresenter).onLoadReceivablesClick(v!!)
            // The target is a mutable int holder, and element is read when the click happens, not
            // when the listener is built. The index sent as selectIndexKey is therefore whatever
            // was last stored in the holder.
            18 -> (target as Ref.IntRef).let {
                Router.getInstance()
                    .build("/main/activity/resources/cpu/net")
                    .withInt("selectIndexKey", it.element)
                    .navigation()
            }
            19 -> (target as ProxySettingsActivity).let { activity ->
                with(ProxySettingsActivity) {
                    // The expanded flag lives on the activity, so each click flips it and the
                    // branch below follows the new value. Starting from collapsed, the first click
                    // shows the scroll view and footer, and the second hides them again.
                    activity.expanded = !activity.expanded
                    if (activity.expanded) {
                        activity.binding.scrollView.visibility = View.VISIBLE
                        // The hint text shows the opposite action to the current state. If the
                        // activity has no context, the lookup gives null instead of a string.
                        activity.binding.hintText.text = activity.context?.getString(R.string.dapp_hide_transfer_details)
                        activity.binding.footerText.visibility = View.VISIBLE
                    } else {
                        activity.binding.scrollView.visibility = View.GONE
                        activity.binding.hintText.text = activity.context?.getString(R.string.dapp_show_transfer_details)
                        activity.binding.footerText.visibility = View.GONE
                    }
                }
            }
            21 -> (target as TwoButtonDialog).let {
                it.dismiss()
            }
            22 -> (target as TextDialogFragment).let { dialog ->
                with(TextDialogFragment) {
                    // The sure callback is posted to the main looper instead of being called
                    // directly. Because onClick runs on the main thread, the callback runs only
                    // after dismiss() below has been called and this click handler has returned.
                    val handler = Handler(Looper.getMainLooper())
                    handler.post { dialog.listener?.onClickSure() }
                    dialog.dismiss()
                }
            }
            23 -> (target as MessageDialog).let {
                // The dialog's own listener receives the same clicked view. If that listener is
                // null the call is skipped, but the dialog is still dismissed.
                it.clickListener?.onClick(v)
                it.dismiss()
            }
            24 -> (target as AmountInputDialog).let {
                with(AmountInputDialog) {
                    // The content layout follows the switch's checked state as it is at click
                    // time: visible when checked, gone otherwise.
                    if (it.binding.toggleSwitch.isChecked) {
                        it.binding.contentLayout.visibility = View.VISIBLE
                    } else {
                        it.binding.contentLayout.visibility = View.GONE
                    }
                }
            }
            25 -> (target as ActionMenuDialog).let {
                with(ActionMenuDialog) {
                    it.dismiss()
                }
            }
            26 -> (target as CreateOrImportDialog).let {
                it.dismiss()
            }
            27 -> (target as GasQuestionDialog).let {
                it.dismiss()
            }
            // Kind 28 and every kind not listed, negative values included, cast the target to
            // ChoiceDialog and dismiss it.
            28 -> (target as ChoiceDialog).let {
                it.dismiss()
            }
            else -> (target as ChoiceDialog).let {
                it.dismiss()
            }
        }
    }
}
