/*
 * Handles confirm-style clicks: an integer kind chosen at construction picks the handler, and the
 * untyped target is cast to the type that kind expects. Some kinds forward to presenters and one
 * goes back from an activity. The others send a result through the target's emitter and then close
 * it. Only kinds outside the explicit no-op list reach the else branch, which reads the text from
 * an input dialog.
 */
package app.clicks

import android.view.View
import com.soldedex.iso.plugin.eos.presenter.CreateAccountPresenter
import com.soldedex.iso.sdk.WithdrawalActivity
import app.dialog3.InputDialog2
import app.dialog3.ProxySettingsActivity


/**
 * Shared click listener; [actionId] selects which handler runs for [target].
 */
class ConfirmClickListener(val target: Any, val actionId: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionId) {
            5 -> (target as com.soldedex.iso.plugin.btc.presenter.TransferRecordPresenter).openTransfer(v)
            // Kinds 8, 14 and 15 unwrap the view with !!, while kinds 5 and 12 pass it through as
            // nullable.
            8 -> (target as CreateAccountPresenter).onImportNowClick(v!!)
            12 -> (target as com.soldedex.iso.plugin.iost.presenter.ImportAccountPresenter).onNextButtonClick(v)
            14 -> (target as com.soldedex.iso.plugin.iost.presenter.TransferRecordPresenter).openReceivablesCode(v!!)
            15 -> (target as com.soldedex.iso.plugin.okex.presenter.ConfirmTransferPresenter).onConfirmClick(v!!)
            19 -> (target as WithdrawalActivity).let {
                it.onBackPressed()
            }
            20 -> (target as ProxySettingsActivity).let { activity ->
                with(ProxySettingsActivity) {
                    // A checked box emits "2" and an unchecked one emits "1". One value is
                    // emitted, then completion, then the dialog is dismissed, in that order.
                    if (activity.binding.checkBox.isChecked) activity.emitter.onNext("2")
                    else activity.emitter.onNext("1")
                    activity.emitter.onComplete()
                    activity.dismiss()
                }
            }
            // Kinds that name members or classes standing nowhere (no app code builds the listener with these
            // kinds): see ConfirmClickListenerUnresolvedKinds.kt, left out of the build.
            0, 1, 2, 3, 4, 6, 7, 9, 10, 11, 13, 16, 17, 18, 21, 22, 23, 24, 25, 26, 27, 28 -> Unit
                else -> (target as InputDialog2).let {
                    with(InputDialog2) {
                        // The current text of the input field is emitted as a String, followed by
                        // completion, before the dialog is dismissed.
                        it.emitter.onNext(it.binding.inputEdit.text.toString())
                        it.emitter.onComplete()
                        it.dismiss()
                    }
                }
            }
        }
    }
