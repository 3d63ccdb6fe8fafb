package app.clicks

// Kinds 0-15, 17-28 and the last (PledgeDialog) of DispatchingClickListener, moved here unchanged: ExoPlayer's text-track adapter internals
// (ExoPlayer is no dependency, only a small stand-in) with collections.FixedSet, presenter statics that the presenters
// don't declare in that form (e.g. TransferRecordPresenter.handleClick(presenter, view)), dialog3.NoticeDialog,
// TipDialog, HintDialog, OptionDialog and reactive.EmitterSource that stand nowhere, and dialogs' and bindings' members
// that they lack. No app code builds DispatchingClickListener with these kinds, so this file is left out of the build
// (README).

import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import app.binding.FrameNestedBinding
import collections.ArrayFixedSet
import collections.FixedSet
import collections.SingleFixedSet
import com.google.android.exoplayer2.ui.StyledPlayerControlView.TextTrackSelectionAdapter
import com.soldedex.iso.plugin.base.evm.presenter.TransferRecordPresenter
import com.soldedex.iso.plugin.base.presenter.GasSettingPresenter
import com.soldedex.iso.plugin.btc.presenter.BtcOrderDetailsPresenter
import com.soldedex.iso.plugin.eos.presenter.AgentDetailsPresenter
import com.soldedex.iso.plugin.eos.presenter.AgentVotePresenter
import com.soldedex.iso.plugin.eos.presenter.ApplyAgentPresenter
import com.soldedex.iso.plugin.eos.presenter.ConfirmVotePresenter
import com.soldedex.iso.plugin.eos.presenter.CpuNetManagePresenter
import com.soldedex.iso.plugin.eos.presenter.RamManagePresenter
import com.soldedex.iso.plugin.eth.presenter.ConfirmTransferPresenter
import com.soldedex.iso.plugin.eth.presenter.TransferPresenter
import app.dialog3.AmountInputDialogFragment
import app.dialog3.CreateOrImportDialog
import dialog3.HintDialog
import app.dialog3.InputDialog2
import app.dialog3.InputPasswordDialog
import app.dialog3.MessageDialog2
import dialog3.NoticeDialog
import dialog3.OptionDialog
import app.dialog3.PledgeDialog
import app.dialog3.ToastHelper
import dialog3.TipDialog
import app.dialog3.UserAgreementDialog
import app.dialog3.WalletSelectDialog
import kotlin.jvm.internal.Ref
import reactive.EmitterSource

@Suppress("UNCHECKED_CAST")
internal fun runDispatchingUnresolvedKind(target: Any, view: View, type: Int) {
        when (type) {
            0 -> {
                val adapter = target as TextTrackSelectionAdapter
                val player = adapter.`this$0$`.player
                if (player != null) {
                    val parameters = player.currentParameters()
                    val currentPlayer = adapter.`this$0$`.player
                    val parametersBuilder = parameters.buildUpon()
                    // Disabled track types plus type 3
                    val builder = FixedSet.Builder<Int>()
                    builder.addAll(parameters.disabledTypes!!)
                    builder.add(3)
                    val count = builder.size
                    val disabledTypes: FixedSet<Int> = if (count != 0) {
                        if (count != 1) {
                            val set = FixedSet.construct<Int>(count, builder.contents)
                            builder.size = set.size
                            builder.shared = true
                            set
                        } else {
                            val element = builder.contents[0]!!
                            SingleFixedSet(element) as FixedSet<Int>
                        }
                    } else {
                        ArrayFixedSet.EMPTY as FixedSet<Int>
                    }
                    currentPlayer.applyParameters(parametersBuilder.setDisabledTypes(disabledTypes).build())
                    adapter.`this$0$`.settingsWindow.dismiss()
                }
            }
            1 -> {
                TransferRecordPresenter.handleClick(target as TransferRecordPresenter, view)
            }
            2 -> {
                GasSettingPresenter.handleClick(target as GasSettingPresenter, view)
            }
            3 -> {
                BtcOrderDetailsPresenter.handleClick(target as Ref.ObjectRef<*>, view)
            }
            4 -> {
                com.soldedex.iso.plugin.btc.presenter.TransferRecordPresenter.handleClick(
                    target as com.soldedex.iso.plugin.btc.presenter.TransferRecordPresenter,
                    view
                )
            }
            5 -> {
                AgentDetailsPresenter.handleClick(target as AgentDetailsPresenter, view)
            }
            6 -> {
                AgentVotePresenter.handleClick(target as AgentVotePresenter, view)
            }
            7 -> {
                ApplyAgentPresenter.handleClick(target as ApplyAgentPresenter, view)
            }
            8 -> {
                ConfirmVotePresenter.handleClick(target as ConfirmVotePresenter, view)
            }
            9 -> {
                CpuNetManagePresenter.handleClick(target as CpuNetManagePresenter, view)
            }
            10 -> {
                RamManagePresenter.handleClick(target as RamManagePresenter, view)
            }
            11 -> {
                com.soldedex.iso.plugin.eos.presenter.TransferRecordPresenter.handleClick(
                    target as com.soldedex.iso.plugin.eos.presenter.TransferRecordPresenter,
                    view
                )
            }
            12 -> {
                ConfirmTransferPresenter.handleClick(target as ConfirmTransferPresenter, view)
            }
            13 -> {
                TransferPresenter.handleClick(target as TransferPresenter, view)
            }
            14 -> {
                com.soldedex.iso.plugin.eth.presenter.TransferRecordPresenter.handleClick(
                    target as com.soldedex.iso.plugin.eth.presenter.TransferRecordPresenter,
                    view
                )
            }
            15 -> {
                com.soldedex.iso.plugin.polygon.presenter.TransferRecordPresenter.handleClick(
                    target as com.soldedex.iso.plugin.polygon.presenter.TransferRecordPresenter,
                    view
                )
            }
            17 -> {
                val dialog = target as WalletSelectDialog
                dialog.dismiss()
                dialog.listener.onDismiss()
            }
            18 -> {
                val dialog = target as UserAgreementDialog
                (dialog.emitter() as EmitterSource.Emitter<String>).onNext("0")
                (dialog.emitter() as EmitterSource.Emitter<String>).onComplete()
                dialog.dismiss()
            }
            19 -> {
                (target as NoticeDialog).dismiss()
            }
            20 -> {
                (target as TipDialog).close()
            }
            21 -> {
                (target as HintDialog).close()
            }
            22 -> {
                val dialog = target as MessageDialog2
                val listener = dialog.clickListener
                listener?.onClick(view)
                dialog.close()
            }
            23 -> {
                val dialog = target as InputPasswordDialog
                if (!TextUtils.equals(dialog.tipMessage, "")) {
                    ToastHelper.getInstance().show(dialog.tipMessage)
                }
            }
            24 -> {
                val dialog = target as CreateOrImportDialog
                dialog.callback.onSelected(1)
                dialog.close()
            }
            25 -> {
                val dialog = target as OptionDialog
                dialog.callback.onSelected(0)
                dialog.close()
            }
            26 -> {
                val dialog = target as AmountInputDialogFragment
                val text = dialog.viewBinding().amountEdit.text.toString()
                if (!text.isBlank()) {
                    (dialog.emitter() as EmitterSource.Emitter<String>).onNext(text)
                    dialog.dismiss()
                }
            }
            27 -> {
                val dialog = target as InputDialog2
                (dialog.emitter() as EmitterSource.Emitter<*>).onComplete()
                dialog.dismiss()
            }
            28 -> {
                val binding = target as FrameNestedBinding
                binding.firstPage.root.visibility = View.GONE
                binding.secondPage.root.visibility = View.VISIBLE
                val page = binding.secondPage.root
                // Slide the second page in from the right
                val animation: Animation = TranslateAnimation(1, 1.0f, 1, 0.0f, 1, 0.0f, 1, 0.0f)
                animation.duration = 800L
                page.animation = animation
            }
            else -> {
                val dialog = target as PledgeDialog
                dialog.binding.expandedLayout.visibility = View.VISIBLE
                dialog.binding.collapsedLayout.visibility = View.GONE
                dialog.expanded = true
            }
        }
}
