/*
 * Serves the sync screen in two roles. As the checkbox dialog callback, it saves the no-warn flag
 * when checked, dismisses the dialog by tag and starts merging. As an RxJava error consumer, it
 * prints the Throwable and shows the sync error dialog. The type only changes which of those two
 * steps comes first.
 */
package app.listener

import app.dialog2.DialogManager
import app.dialog3.ConfirmCheckDialog
import com.soldedex.iso.dbcore.R
import com.orhanobut.hawk.Hawk
import io.solvotec.application.view.activity.TorraVelSyncActivity
import io.reactivex.functions.Consumer

class TorraVelImportCallback(val activity: TorraVelSyncActivity, val type: Int): ConfirmCheckDialog.CheckDialogCallback, Consumer<Any> {
    override fun onCheckedChanged(dontAskAgain: Boolean) {
        if (dontAskAgain) {
            // Only true is written, so unchecking leaves any earlier stored value in place.
            Hawk.put("import_usdt_box_no_warn", dontAskAgain)
        }
        DialogManager.instance.dismissByTag("checkBackupUsdtDialog")
        activity.startMerging()
    }

    /**
     * The value is cast to Throwable, so anything else throws ClassCastException.
     */
    override fun accept(obj: Any) {
        when(type){
            1 -> {
                val error = activity.getString(R.string.syn_error)
                activity.showErrorDialog(error)
                (obj as Throwable).printStackTrace()
            }
            else -> {
                (obj as Throwable).printStackTrace()
                val error = activity.getString(R.string.syn_error)
                activity.showErrorDialog(error)
            }
        }
    }
}
