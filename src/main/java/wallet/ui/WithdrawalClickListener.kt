/*
 * Handles taps on the withdrawal screen. Mode 0 opens a guide page through the in-app browser
 * route; any other mode opens the account input screen for the EOS chain.
 */
package wallet.ui

import android.view.View
import android.webkit.URLUtil
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.sdk.WithdrawalActivity

class WithdrawalClickListener(private val activity:WithdrawalActivity,private val mode:Int):View.OnClickListener{
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val uri = "https://docs.example/withdrawal/guide"
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/main/activity/dapp/api").withString("url",if (!URLUtil.isNetworkUrl(uri))
                    "${"http://"}$uri"
                else
                    uri).navigation(this.activity)
            }
            else -> {
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/main/activity/input/account").withInt("chain_id",Network.EOS.id).navigation(
                    this.activity
                )
            }
        }
    }
}
