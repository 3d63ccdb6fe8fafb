/*
 * Splits backup accounts into the ones that import and the ones that fail, and also starts setting
 * the backup password. As an ObservableOnSubscribe, subscribe() keeps only accounts whose chain is
 * usable. For each one it updates a progress dialog, runs the key check that fits its chain, and
 * imports it. It then emits the failed accounts and completes. As a Consumer, accept() takes a
 * tips string, shows a loading dialog and hands the stored password and the tips to the presenter,
 * with SetPasswordUploadCallback to follow up.
 */
package app.wallet4

import com.soldedex.iso.dbcore.constant.BaseChain
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.plugin.base.view.IWalletCloudBackupView
import backup.BackupAccount
import app.dialog3.LoadingDialog as ActionReporter
import kotlin.Pair

class AccountSplitter(val presenter: WalletCloudBackupPresenter, val accounts: List<BackupAccount>) : io.reactivex.functions.Consumer<Any>, io.reactivex.ObservableOnSubscribe<List<BackupAccount>> {

    /**
     * Same as the primary constructor, with the arguments taken in the other order.
     */
    constructor(accounts: List<BackupAccount>, presenter: WalletCloudBackupPresenter) : this(presenter, accounts)

    override fun accept(it: Any?) {
        val tips = it as String
        // The !! throws if no view is bound or the view has no context.
        val context = (presenter.getView() as IWalletCloudBackupView?)?.getContext()!!
        ActionReporter(context, "setPassword").show()
        val password = presenter.backupHelper.state.password
        presenter.setBackupPassword(password, tips, SetPasswordUploadCallback(presenter, tips, accounts))
    }

    override fun subscribe(emitter: io.reactivex.ObservableEmitter<List<BackupAccount>>) {
        val validAccounts = accounts.filter {
            Network.canUse(it.chainType)
        }
        val validAccountsContainer = ArrayList<BackupAccount>()
        val irregularAccounts = ArrayList<BackupAccount>()
        val progressSumTemp = validAccounts.size
        var progressCount = 0
        for (account in validAccounts) {
            try {
                val progressDialog = presenter.getAccountDialog()
                // Progress is taken before the count goes up. With 3 accounts the dialog shows 0,
                // 33 and 66, so this loop never sets 100. With no valid accounts the loop body
                // never runs, so nothing is divided by zero.
                val progress = progressCount * 100 / progressSumTemp
                progressDialog.setProgress(progress)
                when {
                    // Only the first matching branch runs. An account whose chain matches no
                    // branch skips the key check but is still imported.
                    Token.getByChainName(account.chainType, Token.EOS).queryNetwork().baseChainId == BaseChain.EOS.id -> {
                        presenter.verifyEosKeys(account)
                    }
                    account.getNetworkId() == Token.BTC.networkId -> {
                        presenter.buildBackupAccountDetails(account)
                    }
                    account.getNetworkId() == Token.USDT.networkId -> {
                        presenter.buildBackupAccountDetails(account)
                    }
                    account.getNetworkId() == Token.ETH.networkId || account.getNetworkId() == Token.BSC.networkId || account.getNetworkId() == Token.HECO.networkId || account.getNetworkId() == Token.OKEX.networkId || account.getNetworkId() == Token.POLYGON.networkId|| account.getNetworkId() == Token.OPTIMISM.networkId -> {
                        presenter.verifyEthKeys(account)
                    }
                    account.getNetworkId() == Token.TRON.networkId -> {
                        presenter.verifyGenericKeys(account)
                    }
                    account.getNetworkId() == Token.IOST.networkId -> {
                        presenter.verifyBase58Keys(account)
                    }
                }
                // If the key check or the import throws, the account goes into irregularAccounts
                // and the loop moves on to the next account.
                presenter.importBackupAccount(account)
                validAccountsContainer.add(account)
            } catch (e: Throwable) {
                e.printStackTrace()
                irregularAccounts.add(account)
            }
            progressCount++
        }
        // The Pair's second value is irregularAccounts, so subscribers receive only the accounts
        // that failed. The list of imported accounts is never emitted.
        emitter.onNext(Pair(validAccountsContainer, irregularAccounts).second)
        emitter.onComplete()
    }
}
