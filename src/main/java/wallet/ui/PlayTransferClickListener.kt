package wallet.ui

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.sdk.PlayTransferActivity

/**
 * PlayTransferActivity's no-wallet buttons (LiveDataDispatcher 9), as WithdrawalAccountClickListener /
 * WithdrawalClickListener are WithdrawalActivity's: this one imports an EOS wallet.
 */
class PlayTransferClickListener(private val activity: PlayTransferActivity, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        ARouter.getInstance().build("/main/activity/new/import/select").withInt("chain_id", Network.EOS.id).navigation(activity)
    }
}

/** The other no-wallet button: opens the account input to create an EOS account. */
class PlayTransferCancelListener(private val activity: PlayTransferActivity, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        ARouter.getInstance().build("/main/activity/input/account").withInt("chain_id", Network.EOS.id).navigation(activity)
    }
}
