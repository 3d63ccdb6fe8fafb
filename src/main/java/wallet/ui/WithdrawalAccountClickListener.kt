/*
 * Handles a tap on the withdrawal account area. Mode 0 opens the wallet picker, backed by
 * WithdrawalWalletListener; any other mode routes to the import selection screen for the EOS
 * chain.
 */
package wallet.ui

import android.view.View
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.sdk.WithdrawalActivity
import app.dialog3.WalletSelectDialog

class WithdrawalAccountClickListener(private val activity: WithdrawalActivity, private val mode:Int):View.OnClickListener{
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val dialog = WalletSelectDialog()
                // An empty name is passed when no wallet is set yet.
                val accountName = activity.wallet?.accountName ?: ""
                Token.EOS.symbol
                Token.EOS.address
                dialog.callback = WithdrawalWalletListener(this.activity)
                dialog.accountName = accountName
                // The picker can't be dismissed without a choice.
                dialog.isCancelable = false
                dialog.show(this.activity.supportFragmentManager, "AccountSelect")
            }
            else -> com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/main/activity/new/import/select").withInt("chain_id",Network.EOS.id).navigation(
                this.activity
            )
        }
    }
}
