package app.wallet4

import com.soldedex.iso.dbcore.constant.BaseChain
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.plugin.base.view.IWalletCloudBackupView
import backup.BackupAccount
import task.ProgressUpdate
import widget.ActionReporter
import kotlin.Pair

class AccountSplitter(val presenter: WalletCloudBackupPresenter, val accounts: List<BackupAccount>) : io.reactivex.functions.Consumer<Any>, io.reactivex.ObservableOnSubscribe<List<BackupAccount>> {

    constructor(accounts: List<BackupAccount>, presenter: WalletCloudBackupPresenter) : this(presenter, accounts)

    override fun accept(it: Any?) {
        val tips = it as String
        val context = (presenter.getView() as IWalletCloudBackupView?)?.getContext()!!
        ActionReporter(context, "setPassword").report()
        val password = presenter.backupHelper.state.password
        presenter.savePassword(password, tips, SavePasswordCallback(presenter, tips, accounts))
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
                val progressDialog = presenter.progressDialog
                val progress = progressCount * 100 / progressSumTemp
                progressDialog.contentView?.post(ProgressUpdate(progressDialog, progress, 1))
                when {
                    Token.getByChainName(account.chainType, Token.EOS).queryNetwork().getBaseChainId() == BaseChain.EOS.id -> {
                        presenter.handleEosAccount(account)
                    }
                    account.getNetworkId() == Token.BTC.networkId -> {
                        presenter.handleBtcAccount(account)
                    }
                    account.getNetworkId() == Token.USDT.networkId -> {
                        presenter.handleBtcAccount(account)
                    }
                    account.getNetworkId() == Token.ETH.networkId || account.getNetworkId() == Token.BSC.networkId || account.getNetworkId() == Token.HECO.networkId || account.getNetworkId() == Token.OKEX.networkId || account.getNetworkId() == Token.POLYGON.networkId|| account.getNetworkId() == Token.OPTIMISM.networkId -> {
                        presenter.handleEthAccount(account)
                    }
                    account.getNetworkId() == Token.TRON.networkId -> {
                        presenter.handleTronAccount(account)
                    }
                    account.getNetworkId() == Token.IOST.networkId -> {
                        presenter.handleIostAccount(account)
                    }
                }
                presenter.finishAccount(account)
                validAccountsContainer.add(account)
            } catch (e: Throwable) {
                e.printStackTrace()
                irregularAccounts.add(account)
            }
            progressCount++
        }
        emitter.onNext(Pair(validAccountsContainer, irregularAccounts).second)
        emitter.onComplete()
    }
}
