/*
 * Handles clicks on the wallet management screen by action code. Code 0 navigates through ARouter
 * to the senior manage route, passing the wallet's chain name and id. Any other code runs
 * ExplorerUrlLauncher on the main dispatcher within the view's lifecycle scope. Nothing runs when
 * there is no lifecycle owner.
 */
package app.wallet4

import kotlinx.coroutines.launch

import android.view.View
import androidx.lifecycle.lifecycleScope

class ManageClickListener(val presenter: WalletManagePresenter,
                          val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> com.alibaba.android.arouter.launcher.ARouter.getInstance()
                    .build("/main/activity/senior/manage")
                    .withString("chain_name", presenter.walletTable.network.chainName)
                    .withInt("wallet_id", presenter.walletTable.id)
                    .navigation()
            else -> presenter.view?.getLifecycleOwner()?.lifecycleScope?.let {
                it.launch(kotlinx.coroutines.Dispatchers.Main) { ExplorerUrlLauncher(presenter).openExplorer() }
            }
        }
    }
}
