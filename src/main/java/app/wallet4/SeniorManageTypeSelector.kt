/*
 * Reacts to picking a BTC address type in senior wallet management. It looks up that type's entry
 * among the wallet's address data and makes its address the wallet's accountName. It then runs
 * WalletSwitchTask on the IO dispatcher in the view's lifecycle scope.
 */
package app.wallet4

import androidx.lifecycle.lifecycleScope
import app.wallet.keys.WalletAddressUtil
import com.soldedex.iso.chain.bitcoin.usecase.BtcAddressType
import com.soldedex.iso.plugin.base.view.SeniorManageView
import kotlinx.coroutines.launch

class SeniorManageTypeSelector(val owner: SeniorManagePresenter) : Function1<BtcAddressType, Unit> {

    override fun invoke(selectedType: BtcAddressType) {

        // A type with no entry returns here with nothing changed.
        val targetWalletDataTable =
            (WalletAddressUtil.sharedInstance.indexByAddressType(owner.walletTable.walletData)[selectedType]

                    ) ?: return

        owner.walletTable.accountName = targetWalletDataTable.address

        (owner.view as? SeniorManageView)?.getLifecycleOwner()?.lifecycleScope?.launch(
            kotlinx.coroutines.Dispatchers.IO) { WalletSwitchTask(owner).run() }
    }

}
