package app.clicks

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
import com.soldedex.iso.plugin.eos.presenter.CreateAccountPresenter
import com.soldedex.iso.plugin.eos.presenter.RamManagePresenter
import com.soldedex.iso.plugin.eth.presenter.ImportAccountPresenter
import com.soldedex.iso.sdk.WithdrawalActivity
import app.dialog3.AmountInputDialog
import app.dialog3.CloudAgreementDialog
import app.dialog3.CreateOrImportDialog
import app.dialog3.InputDialog
import app.dialog3.InputDialog2
import app.dialog3.InputHintDialog
import app.dialog3.ProxySettingsActivity
import dialogs.RedeemSubscriber
import app.dialog3.SearchDialog
import app.dialog3.UserAgreementDialog
import app.sort2.ExtraKeys
import app.prefs.PreferenceStore
import router.Router

/**
 * Shared click listener; [actionId] selects which handler runs for [target].
 */
class ConfirmClickListener(val target: Any, val actionId: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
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
            5 -> (target as com.soldedex.iso.plugin.btc.presenter.TransferRecordPresenter).openTransfer(v)
            6 -> AgentDetailsPresenter.onDetailsClick(target as AgentDetailsPresenter, v)
            7 -> CpuNetManagePresenter.toggleLlCnisAccount(target as CpuNetManagePresenter, v)
            8 -> (target as CreateAccountPresenter).onImportNowClick(v!!)
            9 -> RamManagePresenter.onSbdialogToggle(target as RamManagePresenter, v)
            10 -> ImportAccountPresenter.onNextClick(target as ImportAccountPresenter, v)
            11 -> com.soldedex.iso.plugin.eth.presenter.TransferRecordPresenter.openTransfer(target as com.soldedex.iso.plugin.eth.presenter.TransferRecordPresenter, v)
            12 -> (target as com.soldedex.iso.plugin.iost.presenter.ImportAccountPresenter).onNextButtonClick(v)
            13 -> com.soldedex.iso.plugin.iost.presenter.TransferPresenter.openTransferHistory(target as com.soldedex.iso.plugin.iost.presenter.TransferPresenter, v)
            14 -> (target as com.soldedex.iso.plugin.iost.presenter.TransferRecordPresenter).openReceivablesCode(v!!)
            15 -> (target as com.soldedex.iso.plugin.okex.presenter.ConfirmTransferPresenter).onConfirmClick(v!!)
            16 -> com.soldedex.iso.plugin.polygon.presenter.TransferPresenter.openTransferHistory(target as com.soldedex.iso.plugin.polygon.presenter.TransferPresenter, v)
            17 -> com.soldedex.iso.plugin.tron.presenter.TransferPresenter.onHistoryClick(target as com.soldedex.iso.plugin.tron.presenter.TransferPresenter, v)
            18 -> com.soldedex.iso.plugin.tron.presenter.TransferRecordPresenter.openReceivablesCode(target as com.soldedex.iso.plugin.tron.presenter.TransferRecordPresenter, v)
            19 -> (target as WithdrawalActivity).let {
                it.onBackPressed()
            }
            20 -> (target as ProxySettingsActivity).let { activity ->
                with(ProxySettingsActivity) {
                    if (activity.binding.checkBox.isChecked) activity.emitter.onNext("2")
                    else activity.emitter.onNext("1")
                    activity.emitter.onComplete()
                    activity.dismiss()
                }
            }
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
                else -> (target as InputDialog2).let {
                    with(InputDialog2) {
                        it.emitter.onNext(it.binding.inputEdit.text.toString())
                        it.emitter.onComplete()
                        it.dismiss()
                    }
                }
            }
        }
    }
