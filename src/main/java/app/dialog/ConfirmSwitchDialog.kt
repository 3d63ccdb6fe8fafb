/*
 * Asks for confirmation with two throttled buttons: cancel only dismisses, while switch runs
 * onSureCallBack first and dismisses afterwards, so the callback runs while the dialog is still
 * showing.
 */
package app.dialog

import com.soldedex.iso.dbcore.R

import app.util.AppUtils
import android.content.Context
import android.app.Dialog
import app.ui.binding.SwitchDialogBinding

class ConfirmSwitchDialog(context: Context, onSureCallBack: () -> Unit) :
    Dialog(context, R.style.Theme_Dialog) {
    init {
        val binding = SwitchDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AppUtils.setThrottledClickListener(binding.btnCancel) {
            dismiss()
        }

        AppUtils.setThrottledClickListener(binding.btnSwitch) {
            onSureCallBack.invoke()
            dismiss()
        }
    }


}
