/*
 * When invoked, shows a toast for a watcher wallet and otherwise opens the biometric password
 * prompt, whose listener runs the lock-up for this single detail.
 */
package io.solvotec.application.view.sollaza.activity

import app.biometric.BiometricPasswordHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.plugin.eos.presenter.bean.SollazaLockUpDetail
import app.dialog3.ToastHelper

class LockUpConfirmAction(
    private val activity: LockUpActivity,
    private val lockUpDetail: SollazaLockUpDetail
) : () -> Unit {

    override fun invoke() {
        // A null wallet does not equal true, so it falls through to the password prompt.
        if (activity.viewModel.getWallet()?.isWatcherWallet() == true) {
            ToastHelper.instance.show(R.string.transfer_with_watcher_tips)
        } else {
            BiometricPasswordHelper.authenticateSafely(
                activity.supportFragmentManager,
                LockUpPasswordListener(activity, lockUpDetail),
                true
            )
        }
    }
}
