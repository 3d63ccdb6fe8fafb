/*
 * If a view is attached, asks it to show the presenter's permissions for the presenter's wallet
 * data.
 */
package app.wallet4

class ImportWalletAction(val presenter: PowerManagePresenter) : () -> Unit {

    override fun invoke() {
        presenter.view?.let {
            it.showPermissions(presenter.permissions, presenter.walletTable.walletData)
        }
    }
}
