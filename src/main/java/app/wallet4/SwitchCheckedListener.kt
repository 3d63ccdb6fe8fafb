/*
 * Dispatches checked-change events from four switches, selected by type, to the object passed as
 * target, which is cast to the screen or presenter that type expects. Type 0 updates the
 * privacy-policy setting off the main thread, 1 toggles the account form between smart and manual
 * entry, 2 refreshes the screenshot-warning confirm button, and any other value starts biometric
 * authentication before a security switch may change.
 */
package app.wallet4

import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.lifecycleScope
import app.ui.binding.LoginFormBinding
import kotlinx.coroutines.launch
import app.listener.SecuritySwitchCallback
import app.biometric.BiometricPasswordHelper
import com.soldedex.iso.plugin.eos.presenter.CreateAccountPresenter
import io.solvotec.application.view.activity.CreateAccountActivity
import io.solvotec.application.view.activity.ScreenshotsWarnActivity
import io.solvotec.application.view.activity.SecuritySettingActivity

class SwitchCheckedListener(
    private val target: Any,
    private val type: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(view: CompoundButton, isChecked: Boolean) {
        when (type) {
            0 -> {
                // Each branch casts target to the class its type expects; a mismatched target
                // throws ClassCastException.
                val presenter = target as SeniorManagePresenter
                // Nothing runs if the view or its lifecycle owner is missing; the IO coroutine is
                // cancelled with that lifecycle's scope.
                presenter.view?.getLifecycleOwner()?.lifecycleScope?.let {
                    it.launch(kotlinx.coroutines.Dispatchers.IO) { PrivacyPolicyCoroutine(presenter, isChecked).updatePrivacyPolicy() }
                }
            }
            1 -> {
                val activity = target as CreateAccountActivity
                if (isChecked) {
                    (activity.getPresenter() as CreateAccountPresenter).openSmartMode()
                    activity.getBinding().manualModeLayout.visibility = View.GONE
                    activity.getBinding().smartModeLayout.visibility = View.VISIBLE
                } else {
                    (activity.getPresenter() as CreateAccountPresenter).closeSmartMode(activity.getBinding().smartInput.text.toString())
                    activity.getBinding().manualModeLayout.visibility = View.VISIBLE
                    activity.getBinding().smartModeLayout.visibility = View.GONE
                }
            }
            2 -> {
                //截图警告开关
                val activity = target as ScreenshotsWarnActivity
                activity.updateConfirmButton()
            }
            else -> {
                val activity = target as SecuritySettingActivity
                // The switch is put back without firing this listener, so it keeps its old state
                // until authentication decides.
                activity.binding.switchOne.setCheckedNoEvent(!isChecked)
                // Toggles within one second of startTime are ignored, e.g. startTime 500 and now
                // 1200 give 700 ms, so no prompt opens.
                if (System.currentTimeMillis() - activity.startTime >= 1000L) {
                    activity.lastTime = System.currentTimeMillis()
                    activity.startTime = System.currentTimeMillis()
                    BiometricPasswordHelper.authenticateSafely(
                        activity.supportFragmentManager,
                        SecuritySwitchCallback(activity,isChecked),
                        true)
                }
            }
        }
    }

}

// CreateAccountActivity's form under the names kind 1 uses: the smart part (owner and active keys,
// resources) and the manual part (one key).
private fun CreateAccountActivity.getBinding() = binding
private val LoginFormBinding.manualModeLayout get() = fourthLayout
private val LoginFormBinding.smartModeLayout get() = fifthLayout
private val LoginFormBinding.smartInput get() = keyInput
