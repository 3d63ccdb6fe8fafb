/*
 * When a dialog closes, it opens "/main/activity" through ARouter and finishes the current
 * activity.
 */
package app.wallet4

import android.content.DialogInterface
import com.alibaba.android.arouter.launcher.ARouter

class SeniorManageDismissListener(private val presenter: SeniorManagePresenter,private val type:Int) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        // Both type branches do the same thing, so the type value does not change the result.
        when (type) {
            0 -> {
                ARouter.getInstance().build("/main/activity").navigation()
                presenter.getView()?.finishActivity()
            }
            else -> {
                ARouter.getInstance().build("/main/activity").navigation()
                presenter.getView()?.finishActivity()
            }
        }
    }
}
