/*
 * Takes the result of a dispatched command and stores the chain-type backup info on the upload
 * presenter. It then turns the local accounts into preselected wrappers, sorts them by chain and
 * hands them to the view. An empty account list shows the empty view instead, and errors become a
 * toast.
 */
package app.wallet4

import app.command.CommandDispatcher
import app.sort2.ItemComparator
import app.dialog3.ToastHelper
import model.AccountWrapper
import backup.ChainTypeBackupAccount
import backup.BackupAccount
import backup.ChainTypeBackupAccountInfo

class ChainAccountsUploadObserver(val presenter: WalletCloudBackupUploadPresenter) : CommandDispatcher.Callback() {
    override fun onSuccess(data: Any?) {
        (data as ChainTypeBackupAccountInfo)?.let {
            presenter?.backupHelper2 = it
            if (data.chainTypeLocalAccounts.isEmpty()) {
                presenter?.view?.onEmptyView()
                return@let
            }
            presenter?.view?.onDoneView()
            val _data: MutableList<AccountWrapper<ChainTypeBackupAccount, BackupAccount>> =
                mutableListOf<AccountWrapper<ChainTypeBackupAccount, BackupAccount>>()
            data?.chainTypeLocalAccounts?.forEach {
                val wrapper: AccountWrapper<ChainTypeBackupAccount, BackupAccount> =
                    AccountWrapper<ChainTypeBackupAccount, BackupAccount>()
                wrapper.selected = true
                wrapper.account = it
                wrapper.accounts = it.accounts
                // currAccounts is cleared and refilled so it starts as a full copy of accounts,
                // which matches the wrapper being preselected.
                it.currAccounts.clear()
                (wrapper.account as ChainTypeBackupAccount).currAccounts.addAll(it.accounts)
                _data.add(wrapper)
            }
            _data.sortWith(ItemComparator.BY_CHAIN_SORT)

            presenter?.view?.onAccounts(_data)
        }

    }

    override fun onError(code: Int, message: String) {
        ToastHelper.getInstance().showToast(message)
    }
}
