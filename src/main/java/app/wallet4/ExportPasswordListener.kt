package app.wallet4

import app.dialog3.LoadingDialog
import app.image.WalletTask
import app.password.PasswordDialog

class ExportPasswordListener constructor(val mPresenter: SeniorManagePresenter) : PasswordDialog.PasswordListener {
    override fun password(password: String) {
        val mLoadingDialog = LoadingDialog(mPresenter.seniorView?.context, "export", "")
        mLoadingDialog.show2()
        val disposable = sa.g_2.k(password)
                .h(WalletExportCallback(mPresenter, 4))
                .s(qb.a_2.c)
                .m(ta.a_2.a())
                .p(WalletTask(password, 4), STACK_TRACE_PRINTER, za.a_2.c, db.s_2.INSTANCE)
        // Tracked by the presenter alongside its other disposables.
        mPresenter.addDisposable(disposable)
    }

    /**
     * Nothing has been started before a password arrives, so there is nothing to undo.
     */
    override fun cancel() {

    }

}
