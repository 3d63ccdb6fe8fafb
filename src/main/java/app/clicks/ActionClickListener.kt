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
import dialogs.PromptDialog
import app.dialog3.ProxySettingsActivity
import app.dialog3.TextDialogFragment
import app.dialog3.TwoButtonDialog
import kotlin.jvm.internal.Ref
import router.Router

/**
 * Shared click listener; [actionId] selects which handler runs for [target].
 */
class ActionClickListener(val target: Any, val actionId: Int) : View.OnClickListener {
    /**
     * The target is cast to the type its actionId expects only when a click arrives, so a
     * mismatched pair builds without error and throws ClassCastException on the first click.
     */
    override fun onClick(v: View?) {
        when (actionId) {
            0 -> com.google.android.exoplayer2.ui.d.a(target as com.google.android.exoplayer2.ui.d)
            1 -> BtcOrderDetailsBinding.onBindingClick(target as BtcOrderDetailsBinding, v)
            2 -> BaseTransferRecordPresenter.onNavTokenDetailClicked(target as BaseTransferRecordPresenter<*, *>, v)
            3 -> TransferRecordPresenter.onReceivablesClicked(target as TransferRecordPresenter, v)
            4 -> BtcOrderDetailsPresenter.copyOrderId(target as BtcOrderDetailsPresenter, v)
            5 -> AgentVotePresenter.onConfirmClick(target as AgentVotePresenter, v)
            6 -> ConfirmTransferPresenter.onConfirmClick(target as ConfirmTransferPresenter, v)
            7 -> CreateAccountPresenter.onClearAccountClick(target as CreateAccountPresenter, v)
            8 -> ImportAccountPresenter.onBtnNextClicked(target as ImportAccountPresenter, v)
            9 -> NodeVoteNewPresenter.onModeTwoClick(target as NodeVoteNewPresenter, v)
            10 -> RamManagePresenter.onSureClick(target as RamManagePresenter, v)
            11 -> TransferPresenter.onHistoryClick(target as TransferPresenter, v)
            12 -> com.soldedex.iso.plugin.heco.presenter.ConfirmTransferPresenter.onConfirmClick(target as com.soldedex.iso.plugin.heco.presenter.ConfirmTransferPresenter, v)
            13 -> com.soldedex.iso.plugin.heco.presenter.TransferRecordPresenter.onRecordClick(target as com.soldedex.iso.plugin.heco.presenter.TransferRecordPresenter, v)
            14 -> com.soldedex.iso.plugin.okex.presenter.TransferPresenter.openTransferHistory(target as com.soldedex.iso.plugin.okex.presenter.TransferPresenter, v)
            15 -> com.soldedex.iso.plugin.okex.presenter.TransferRecordPresenter.navigateReceivables(target as com.soldedex.iso.plugin.okex.presenter.TransferRecordPresenter, v)
            16 -> com.soldedex.iso.plugin.optimism.presenter.ConfirmTransferPresenter.onConfirmClicked(target as com.soldedex.iso.plugin.optimism.presenter.ConfirmTransferPresenter, v)
            17 -> com.soldedex.iso.plugin.optimism.presenter.TransferRecordPresenter.onLoadReceivablesClick(target as com.soldedex.iso.plugin.optimism.presenter.TransferRecordPresenter, v)
            // The IntRef is read at click time, so the route gets whatever element holds then, not
            // its value when the listener was created.
            18 -> (target as Ref.IntRef).let {
                Router.getInstance()
                    .build("/main/activity/resources/cpu/net")
                    .withInt("selectIndexKey", it.element)
                    .navigation()
            }
            19 -> (target as ProxySettingsActivity).let { activity ->
                with(ProxySettingsActivity) {
                    // The flag flips before the branch, so the branch below applies the new state
                    // and the hint text switches to the hide string while expanded.
                    activity.expanded = !activity.expanded
                    if (activity.expanded) {
                        activity.binding.scrollView.visibility = View.VISIBLE
                        // With a null context the hint text is set to null instead of throwing.
                        activity.binding.hintText.text = activity.context?.getString(R.string.dapp_hide_transfer_details)
                        activity.binding.footerText.visibility = View.VISIBLE
                    } else {
                        activity.binding.scrollView.visibility = View.GONE
                        activity.binding.hintText.text = activity.context?.getString(R.string.dapp_show_transfer_details)
                        activity.binding.footerText.visibility = View.GONE
                    }
                }
            }
            20 -> (target as PromptDialog).let { dialog ->
                dialog.dismiss()
            }
            21 -> (target as TwoButtonDialog).let {
                it.close()
            }
            22 -> (target as TextDialogFragment).let { dialog ->
                with(TextDialogFragment) {
                    val handler = Handler(Looper.getMainLooper())
                    // The post queues onConfirmed on the main looper, so it runs only after
                    // dismiss() below has returned, never before it.
                    handler.post { dialog.onConfirmed() }
                    dialog.dismiss()
                }
            }
            23 -> (target as MessageDialog).let {
                // The listener is optional; with none set the click only closes the dialog.
                it.clickListener?.onClick(v)
                it.close()
            }
            24 -> (target as AmountInputDialog).let {
                with(AmountInputDialog) {
                    // Content visibility follows the switch state read at click time; this code
                    // does not toggle the switch itself.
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
                it.close()
            }
            27 -> (target as GasQuestionDialog).let {
                it.close()
            }
            28 -> (target as ChoiceDialog).let {
                it.close()
            }
            else -> (target as ChoiceDialog).let {
                it.close()
            }
        }
    }
}
