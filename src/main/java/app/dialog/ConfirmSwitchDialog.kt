package app.dialog

import android.content.Context
import android.app.Dialog
import app.keyexchange.setThrottledClickListener
import app.ui.binding.FrameTextBinding3

class ConfirmSwitchDialog(context: Context, onSureCallBack: () -> Unit) :
    Dialog(context, R.style.Theme_Dialog) {
    init {
        val binding = FrameTextBinding3.inflate(layoutInflater)
        setContentView(binding.root)
        // Cancel dismisses without invoking onSureCallBack.
        binding.btnCancel.setThrottledClickListener {
            dismiss()
        }

        binding.btnSwitch.setThrottledClickListener {
            // The callback runs before dismiss, while the dialog is still showing.
            onSureCallBack.invoke()
            dismiss()
        }
    }


}
