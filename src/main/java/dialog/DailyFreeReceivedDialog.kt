package dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.soldedex.iso.dbcore.R

/**
 * The proxy pay screen's notice at the bottom that today's free resources were received
 * (ProxyPayHomeFreeObserver).
 */
class DailyFreeReceivedDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.proxy_already_get_daily_free_txt)
            .setPositiveButton(R.string.confirm, null)
            .create()

    override fun onStart() {
        super.onStart()
        dialog?.window?.setGravity(Gravity.BOTTOM)
    }
}
