package app.task

import app.wallet4.CloudBackupPresenter
import backup.BackupAccount
import com.soldedex.iso.dbcore.constant.BaseChain
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.Token
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * The import of downloaded cloud backups (CloudBackupPresenter.importAccounts): each account of a
 * usable chain has its keys checked and re-encrypted by its chain's check, then is restored into
 * the wallet database. Emits the accounts that failed (empty when all came in), then completes.
 * [kind] is the caller's job number; this source has only the one job.
 */
class ImportAccountsSource(
    private val accounts: List<BackupAccount>,
    private val presenter: CloudBackupPresenter,
    private val kind: Int
) : ObservableOnSubscribe<List<BackupAccount>> {

    override fun subscribe(emitter: ObservableEmitter<List<BackupAccount>>) {
        val failed = ArrayList<BackupAccount>()
        for (account in accounts.filter { Network.canUse(it.chainType) }) {
            try {
                val networkId = account.networkId2
                when {
                    Token.getByChainName(account.chainType, Token.EOS).queryNetwork().baseChainId == BaseChain.EOS.id ->
                        presenter.checkEosKeys(account)
                    networkId == Token.BTC.networkId || networkId == Token.USDT.networkId -> presenter.fillAccountDetails(account)
                    networkId == Token.ETH.networkId || networkId == Token.BSC.networkId || networkId == Token.HECO.networkId
                            || networkId == Token.OKEX.networkId || networkId == Token.POLYGON.networkId
                            || networkId == Token.OPTIMISM.networkId -> presenter.checkKeystoreAccounts(account)
                    networkId == Token.TRON.networkId -> presenter.checkTronKeys(account)
                    networkId == Token.IOST.networkId -> presenter.checkEdKeys(account)
                }
                presenter.restoreAccount(account)
            } catch (e: Throwable) {
                e.printStackTrace()
                failed.add(account)
            }
        }
        emitter.onNext(failed)
        emitter.onComplete()
    }
}
