/*
 * Consumes wallets for WalletManagePresenter, with kind choosing the body. Kind 0 stores the
 * wallet on the presenter and fills the manage view: the avatar from the network icon, the name
 * and account texts, audit visibility, and which of the watch-wallet and backup rows is shown.
 * Every other kind reloads the wallet whose id is in the view's bundle, posts the received wallet
 * on update_wallet_name after 200 ms and shows a success toast.
 */
package app.wallet4

import app.dialog3.ToastHelper
import app.image.ImageLoader
import app.util.updateAuditVisibility
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.BaseChain
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.plugin.base.view.IWalletManageView
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Wallet consumers of [WalletManagePresenter]; [kind] selects which body runs.
 */
class WalletUpdateConsumer(
    val owner: WalletManagePresenter,
    val kind: Int
) : io.reactivex.functions.Consumer<Any?> {

    override fun accept(t: Any?) {
        when (kind) {
            0 -> {
                val wallet = t as WalletTable
                // The wallet is stored first, because every line below reads it back through
                // owner.walletTable.
                owner.walletTable = wallet
                ImageLoader.load(
                    owner.walletTable.network.icon,
                    (owner.view as IWalletManageView?)?.getIvAvatar()
                )
                // For EOS and IOST base chains, the name field shows the selected address, or an
                // empty string when none is selected; other chains show the wallet name. Both
                // cases show the account name.
                if (owner.walletTable.network.baseChainId == BaseChain.EOS.id ||
                    owner.walletTable.network.baseChainId == BaseChain.IOST.id
                ) {
                    val tvWalletName = (owner.view as IWalletManageView?)?.getTvWalletName()
                    if (tvWalletName != null) {
                        val selectedAddress = owner.walletTable.getSelectedWalletData()?.address
                        tvWalletName.text = selectedAddress ?: ""
                    }
                    (owner.view as IWalletManageView?)?.getTvAccountName()?.text = owner.walletTable.accountName
                } else {
                    (owner.view as IWalletManageView?)?.getTvWalletName()?.text = owner.walletTable.walletName
                    (owner.view as IWalletManageView?)?.getTvAccountName()?.text = owner.walletTable.accountName
                }
                (owner.view as IWalletManageView?)?.getLayoutAccountDetail()?.let { updateAuditVisibility(it) }
                (owner.view as IWalletManageView?)?.getRlBackup()?.let { updateAuditVisibility(it) }
                (owner.view as IWalletManageView?)?.getRlProSetting()

                // Visibility values 0 and 8 are View.VISIBLE and View.GONE. A watcher wallet shows
                // the watch view and hides backup; any other wallet does the reverse.
                val isWatcher = owner.walletTable.isWatcherWallet()
                (owner.view as IWalletManageView?)?.getWatchWalletView()
                    ?.setVisibility(if (isWatcher) 0 else 8)
                (owner.view as IWalletManageView?)?.getRlBackup()
                    ?.setVisibility(if (isWatcher) 8 else 0)
            }
            else -> {
                val wallet = t as WalletTable
                // The !! throws if the view or its bundle is null, and getInt yields 0 when
                // wallet_id is absent, so an id of 0 is then loaded.
                val walletId = (owner.view as IWalletManageView?)?.getBundle()?.getInt("wallet_id")!!
                owner.loadWallet(walletId)
                LiveEventBus.get("update_wallet_name", WalletTable::class.java).postDelay(wallet, 200L)
                ToastHelper.getInstance().show(R.string.modify_success, ToastHelper.ToastType.SUCCESS)
            }
        }
    }
}
