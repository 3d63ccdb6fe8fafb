package app.clicks

// Kinds 0-4, 6, 7, 9-11, 13, 16-18 and 21-28 of ConfirmClickListener, moved here unchanged: ExoPlayer's audio-track
// adapter internals (ExoPlayer is no dependency, only a small stand-in), presenter statics that the presenters don't
// declare in that form (e.g. TransferRecordPresenter.openTransferPage(presenter, v)), dialogs.SearchDialog,
// app.sort2.ExtraKeys and dialogs.RedeemSubscriber that stand nowhere, and dialogs' close/onConfirmed that they lack.
// No app code builds ConfirmClickListener with these kinds, so this file is left out of the build (README).

import android.os.Handler
import android.os.Looper
import android.view.View
import com.soldedex.iso.netcore.bean.BtcOrderdetailsBean
import com.soldedex.iso.plugin.base.evm.presenter.TransferRecordPresenter
import com.soldedex.iso.plugin.bsc.presenter.ConfirmTransferPresenter
import com.soldedex.iso.plugin.bsc.presenter.TransferPresenter
import com.soldedex.iso.plugin.btc.presenter.BtcOrderDetailsPresenter
import com.soldedex.iso.plugin.eos.presenter.AgentDetailsPresenter
import com.soldedex.iso.plugin.eos.presenter.CpuNetManagePresenter
import com.soldedex.iso.plugin.eos.presenter.RamManagePresenter
import com.soldedex.iso.plugin.eth.presenter.ImportAccountPresenter
import app.dialog3.AmountInputDialog
import app.dialog3.CloudAgreementDialog
import app.dialog3.CreateOrImportDialog
import app.dialog3.InputDialog
import app.dialog3.InputHintDialog
import dialogs.RedeemSubscriber
import app.dialog3.SearchDialog
import app.dialog3.UserAgreementDialog
import app.sort2.ExtraKeys
import app.prefs.PreferenceStore
import router.Router

internal fun runConfirmUnresolvedKind(target: Any, v: View?, actionId: Int) {
        when (actionId) {
            0 -> (target as com.google.android.exoplayer2.ui.StyledPlayerControlView.AudioTrackSelectionAdapter).let {
                val player = it.`this$0$`.player
                if (player != null) {
                    val metadata = player.metadata()
                    // Drop every override of type 1 and re-enable that type
                    val map = HashMap(metadata.params.values)
                    val iterator = map.values.iterator()
                    while (iterator.hasNext()) {
                        if (iterator.next().type() == 1) {
                            iterator.remove()
                        }
                    }
                    val params = ExtraKeys(map)
                    val flags = HashSet(metadata.flags)
                    flags.remove(1)
                    it.`this$0$`.player.setMetadata(metadata.toBuilder().setParams(params).setFlags(flags).build())
                    val controlView = it.`this$0$`
                    controlView.settingsAdapter.subTexts[1] = controlView.resources.getString(2131886786)
                    it.`this$0$`.settingsWindow.dismiss()
                }
            }
            1 -> TransferRecordPresenter.openTransferPage(target as TransferRecordPresenter, v)
            2 -> ConfirmTransferPresenter.onConfirmClick(target as ConfirmTransferPresenter, v)
            3 -> TransferPresenter.onHistoryClick(target as TransferPresenter, v)
            4 -> BtcOrderDetailsPresenter.openBlockchainTx(target as BtcOrderdetailsBean, v)
            6 -> AgentDetailsPresenter.onDetailsClick(target as AgentDetailsPresenter, v)
            7 -> CpuNetManagePresenter.toggleLlCnisAccount(target as CpuNetManagePresenter, v)
            9 -> RamManagePresenter.onSbdialogToggle(target as RamManagePresenter, v)
            10 -> ImportAccountPresenter.onNextClick(target as ImportAccountPresenter, v)
            11 -> com.soldedex.iso.plugin.eth.presenter.TransferRecordPresenter.openTransfer(target as com.soldedex.iso.plugin.eth.presenter.TransferRecordPresenter, v)
            13 -> com.soldedex.iso.plugin.iost.presenter.TransferPresenter.openTransferHistory(target as com.soldedex.iso.plugin.iost.presenter.TransferPresenter, v)
            16 -> com.soldedex.iso.plugin.polygon.presenter.TransferPresenter.openTransferHistory(target as com.soldedex.iso.plugin.polygon.presenter.TransferPresenter, v)
            17 -> com.soldedex.iso.plugin.tron.presenter.TransferPresenter.onHistoryClick(target as com.soldedex.iso.plugin.tron.presenter.TransferPresenter, v)
            18 -> com.soldedex.iso.plugin.tron.presenter.TransferRecordPresenter.openReceivablesCode(target as com.soldedex.iso.plugin.tron.presenter.TransferRecordPresenter, v)
            21 -> (target as CloudAgreementDialog).let {
                Router.getInstance().build("/main/activity/cloud/backup/wallet").withBoolean("autoBackup", it.autoBackup).navigation()
                PreferenceStore.put("is_agree_cloud_aggreement", true)
                it.close()
            }

                22 -> (target as UserAgreementDialog).let {
                    PreferenceStore.put("is_agree_privacy_treaty", true)
                    it.close()
                }
                23 -> (target as InputDialog).let {
                    it.close()
                }
                24 -> (target as SearchDialog).let {
                    it.onClickListener?.onClick(v)
                    it.close()
                }
                25 -> (target as InputHintDialog).let {
                    it.listener?.cancel()
                    it.close()
                }
                26 -> (target as AmountInputDialog).let { dialog ->
                    with(AmountInputDialog) {
                        val handler = Handler(Looper.getMainLooper())
                        handler.post { dialog.onConfirmed() }
                        dialog.dismiss()
                    }
                }
                27 -> (target as RedeemSubscriber).let {
                    it.close()
                }
                28 -> (target as CreateOrImportDialog).let {
                    it.onSelectListener.onSelect(1)
                    it.close()
                }
        }
}
