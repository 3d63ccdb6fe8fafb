/*
 * Routes a switch's checked change by kind: kind 1 reloads the wallet list with the new state,
 * kind 2 refreshes the confirm button, and every other kind first puts the security switch back
 * without firing events, then runs biometric authentication when the device supports it or shows
 * the error text otherwise. The fingerprint callback is handed the requested state, not the
 * switch's current one.
 */
package listeners

import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatActivity
import app.biometric.BiometricHelper
import app.biometric.BiometricPasswordHelper
import app.dialog3.ToastHelper
import app.listener.FingerprintPasswordCallback
import app.wallet.WalletViewModel
import io.solvotec.application.view.activity.AssetsTotalActivity
import io.solvotec.application.view.activity.ScreenshotsWarnActivity
import io.solvotec.application.view.activity.SecuritySettingActivity

/**
 * kind selects the activity the cast expects; any other activity type throws ClassCastException.
 * (Kind 0, the picture preview's own original-image switch merged into this class, is the
 * library's code and is left to the library.)
 */
class SwitchListener(val activity: AppCompatActivity, val kind: Int) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            1 -> {
                ((activity as AssetsTotalActivity).viewModel as WalletViewModel).loadWallets(isChecked)
            }
            2 -> {
                (activity as ScreenshotsWarnActivity).updateConfirmButton()
            }
            else -> {
                //用户点击时关闭和开启 更改switch的状态 启动生物识别
                (activity as SecuritySettingActivity).binding.switchTwo.setCheckedNoEvent(!isChecked)

                // A status of 0 takes the authentication path; any other value is passed to
                // errorMessage for the toast.
                val status = BiometricHelper.canAuthenticate2()
                when (status) {
                    0 -> {
                        //指纹支持
                        if ((System.currentTimeMillis() - activity.lastTime) < 1000L) return
                        activity.lastTime = System.currentTimeMillis()

                        activity.startTime = System.currentTimeMillis()
                        val callback = FingerprintPasswordCallback(isChecked, activity)
                        //指纹输入
                        BiometricPasswordHelper.authenticateSafely(
                            activity.supportFragmentManager,
                            callback,
                            false
                        )
                    }

                    else -> {
                        //不支持指纹
                        val errorMsg =
                            BiometricHelper.errorMessage(status)
                        ToastHelper.get().show(errorMsg)
                    }
                }
            }
        }
    }


}
