/*
 * Consumes two stages of a sync. Type 0 receives a triple of two wallet lists and a byte payload.
 * It updates the message and sends the payload with the sync command through the manage activity's
 * shared instance, together with a TorraVelSyncListener that holds the triple. Any other type
 * marks syncing finished, restores the status text, stops the animation and shows a success toast
 * with a dismiss handler.
 */
package app.listener

import app.dialog3.ToastHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.plugin.base.evm.presenter.PresenterDismissDispatcher
import io.solvotec.application.view.activity.TorraVelManageActivity
import io.solvotec.application.view.activity.TorraVelSyncActivity
import io.reactivex.functions.Consumer

class TorraVelSyncConsumer(val activity: TorraVelSyncActivity, val type: Int) : Consumer<Any>{
    override fun accept(obj: Any) {
        when(type){
            0 -> {
                val triple = obj as Triple<*, *, *>
                activity.binding.messageText.text = activity.getString(R.string.memory_txt_initial_tips)
                // Needs TorraVelManageActivity.instance to be available when this runs.
                TorraVelManageActivity.instance.send(
                    TorraVelManageActivity.syncCommand,
                    triple.third as ByteArray,
                    TorraVelSyncListener(activity, triple as Triple<List<com.soldedex.iso.dbcore.table.WalletTable>, List<com.soldedex.iso.dbcore.table.WalletTable>, ByteArray>)
                )
            }
            else -> {
                activity.syncing = false
                activity.binding.messageText.text = activity.getString(R.string.memory_txt_sratus)
                // The animation may be null, in which case nothing is stopped.
                activity.animationDrawable?.stop()
                ToastHelper.instance.show(
                    R.string.sync_success,
                    ToastHelper.ToastType.NONE,
                    1,
                    PresenterDismissDispatcher(activity, 13)
                )
            }
        }

    }


}
