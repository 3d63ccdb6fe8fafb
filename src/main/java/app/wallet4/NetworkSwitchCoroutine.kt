package app.wallet4

import app.util.AppUtils
import com.soldedex.iso.dbcore.constant.Network

// Shows the loading dialog, then loads the permissions for the wallet's network
suspend fun PowerManagePresenter.switchNetwork() {
    AppUtils.runOnDispatcher {
        loadingDialog?.show2()
    }

    if (walletTable.networkId == Network.IOST.id) {
        loadIostPermissions()
    } else {
        loadEosPermissions()
    }
}
