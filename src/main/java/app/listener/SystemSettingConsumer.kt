/*
 * Handles a system settings result by mode. Mode 0 observes the emitted LiveData with the activity
 * as lifecycle owner. Other modes show a failure toast and refresh the shown cache size.
 */
package app.listener

import androidx.lifecycle.LiveData
import app.dialog3.ToastHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.plugin.bsc.presenter.ObserverHandler
import io.solvotec.application.view.activity.SystemSettingActivity

class SystemSettingConsumer(
    private val activity: SystemSettingActivity,
    private val mode: Int,
) : io.reactivex.functions.Consumer<Any?> {

    override fun accept(t: Any?) {
        return when (mode) {
            0 -> {
                // Any emitted value that is not LiveData throws ClassCastException here.
                val it = t as LiveData<*>
                it.observe(activity, ObserverHandler(activity, 27))
                Unit
            }
            else -> {
                ToastHelper.getInstance().show(activity.getString(R.string.failed))
                // The cache size is reread so the shown value reflects what is actually left after
                // the failure.
                activity.binding.valueText.setText(activity.getCacheSize(activity))
                Unit
            }
        }
    }
}
