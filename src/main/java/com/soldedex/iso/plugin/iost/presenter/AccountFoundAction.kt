/*
 * Handles the result of an account lookup: when an account is present it asks the presenter to
 * continue with getWalletPublic for num; when it is null it closes the "test" dialog and shows an
 * error toast.
 */
package com.soldedex.iso.plugin.iost.presenter

import com.soldedex.iso.dbcore.R
import com.soldedex.iso.netcore.bean.iost.Account
import app.dialog2.DialogManager
import app.dialog3.ToastHelper

class AccountFoundAction(
    private val account: Account?,
    private val presenter: CpuNetManagePresenter,
    private val num: Int
): () -> Unit {
    override fun invoke() {
        if(account != null){
            presenter.getWalletPublic(num)
        }else{
            DialogManager.getInstance().dismissByTag("test")
            ToastHelper.getInstance().showToastRes(R.string.cpunet_err_existence)
        }
    }
}
