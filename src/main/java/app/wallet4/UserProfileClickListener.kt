/*
 * Click handler for the user centre profile with two modes. Mode 0 opens a name input dialog whose
 * result goes to ImagePathListener; any other mode opens the bind page with isSelact 2.
 */
package app.wallet4

import android.view.View
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.plugin.base.view.IUserCentreView
import app.dialog3.HintInputDialog

class UserProfileClickListener(
    private val host: UserCentrePresenter,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // Mode 0 edits the user name in a dialog prefilled with host.userName. Without an
                // attached view the context is null and this throws.
                val dialog = HintInputDialog(
                    (host.view as IUserCentreView?)?.getContext()!!,
                    (host.view as IUserCentreView?)?.getContext()?.resources?.getString(R.string.centre_txt_title),
                    (host.view as IUserCentreView?)?.getContext()?.resources?.getString(R.string.centre_input_name),
                    host.userName
                )
                dialog.callback = ImagePathListener(host)
                dialog.show()
            }
            else -> {
                val userToken = host.userToken
                // Navigates only when the mobile number is null or blank, including when the token
                // is null. Otherwise the click does nothing.
                if (userToken?.userMobile.isNullOrBlank()) {
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/main/activity/user/bind/phone").withInt("isSelact", 2).navigation()
                }
            }
        }
    }

}
