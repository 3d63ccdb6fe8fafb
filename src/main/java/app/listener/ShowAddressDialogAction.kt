/*
 * When invoked as a no-argument function, starts a biometric or password check on the activity's
 * fragment manager with a callback built from the activity and the given BTC address, forwarding
 * the true flag as is.
 */
package app.listener

import com.soldedex.iso.netcore.bean.BtcAddress
import io.solvotec.application.view.activity.BtcAddressManagementActivity
import app.biometric.BiometricPasswordHelper

class ShowAddressDialogAction(private val activity: BtcAddressManagementActivity, private val address: BtcAddress) :
    () -> Unit {
    override fun invoke() {
        BiometricPasswordHelper.authenticateSafely(
            activity.supportFragmentManager,
            BtcAddressPasswordCallback(activity, address),
            true
        )
    }
}
