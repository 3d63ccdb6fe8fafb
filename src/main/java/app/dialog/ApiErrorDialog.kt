/*
 * Shows the API error layout in a BaseDialogTheme dialog. Its throttled confirm button stores 2
 * under the "api_error_dialog" preference key and then closes the dialog.
 */
package app.dialog

import app.util.AppUtils
import android.app.Dialog
import android.content.Context
import app.ui.binding.ApiErrorDialogBinding
import app.prefs.PreferenceStore
import com.soldedex.iso.dbcore.R

class ApiErrorDialog constructor(context: Context): Dialog(context, R.style.BaseDialogTheme) {

    init {
        val binding=ApiErrorDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        AppUtils.setThrottledClickListener(binding.btnSure) {
            PreferenceStore.putInt("api_error_dialog", 2)
            dismiss()
        }
    }
}
