package app.wallet4

import android.content.Context
import callback.RequestCallback
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.plugin.base.view.IBaseView
import app.dialog3.ToastHelper

class BackupPasswordCallback(val presenter: CloudBackupManagePresenter) : RequestCallback.Adapter() {


    override fun onFailure(type: Int, message: String) {
        presenter.progressDialog.dismiss()
        ToastHelper.getInstance().showMessage(message)
    }

    override fun onSuccess(data: Any?) {
        val newPwd = presenter.backupHelper.state.backupPassword
        val oldPwd = presenter.backupHelper.state.password
        val wallets = presenter.chainTypeBackupDownAccountInfo!!.backupDownAccountInfo.accounts
        presenter.updateBackupPassword(newPwd, oldPwd, wallets, object: RequestCallback.Adapter() {
            override fun onFailure(type: Int, message: String) {
                presenter.progressDialog.dismiss()
                ToastHelper.getInstance().showMessage(message)
            }

            override fun onSuccess(data: Any?) {
                presenter.progressDialog.dismiss()
                presenter.backupHelper.state.passwordChanged = false
                presenter.backupHelper.state.backupPassword = presenter.backupHelper.state.password
                val toastHelper = ToastHelper.getInstance()
                val view: IBaseView? = CloudBackupManagePresenter.viewOf(presenter)
                val context: Context? = view?.getContext()
                val text = context!!.getString(R.string.wallet_backup_same_password_success)
                toastHelper.showText(
                    text,
                    ToastHelper.ToastType.SUCCESS,
                    1,
                    BackupDismissDispatcher(presenter, 1)
                )
            }

        })
    }

}
