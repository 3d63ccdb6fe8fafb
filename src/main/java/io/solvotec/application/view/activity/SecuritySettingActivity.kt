/*
 * Security settings screen with two switches and a menu entry that is shown only in some cases.
 * switchOne is loaded from a stored boolean preference. switchTwo is refreshed on every onResume
 * from whether DataHelper reports stored fingerprint data, so it follows changes made on other
 * screens. Both switches use setCheckedNoEvent so that restoring their state does not run the
 * change listeners. The menu entry appears only when a test cache string is stored.
 */
package io.solvotec.application.view.activity

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.DataHelper
import listeners.SwitchListener
import app.wallet4.SwitchCheckedListener
import app.activity.BaseActivity2
import app.ui.binding.SettingsSwitchBinding
import app.listener.ClickDispatcher2
import app.prefs.PreferenceStore
import config.AgreementConfig

@Route(path = "/main/activity/setting/security", extras = 3)
class SecuritySettingActivity : BaseActivity2() {
    companion object {
        /**
         * 默认值
         */
        const val NO_VALUE: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparencyBar(this)
        binding.back.setOnClickListener(ClickDispatcher2(this, 0))
        binding.switchTwo.setOnCheckedChangeListener(SwitchListener(this, 3))
        // The preference defaults to false, and setting it before the listener is attached keeps
        // the listener from seeing the initial value.
        binding.switchOne.setCheckedNoEvent(
            PreferenceStore.get(
                "com.soldedex.iso.data.fgds",
                false
            ) as Boolean
        )
        binding.switchOne.setOnCheckedChangeListener(
            SwitchCheckedListener(
                this,
                3
            )
        )
        //有测试缓存时才显示
        binding.menuTitle.visibility =
            if ((PreferenceStore.getString("com.soldedex.iso.test.cache") as CharSequence?).isNullOrBlank()) View.GONE else View.VISIBLE
        binding.menuTitle.setOnClickListener(AgreementConfig.testCacheClickListener)
    }

    /**
     * Runs after onCreate and again on every return to this screen, so the switch matches the
     * current fingerprint state each time.
     */
    override fun onResume() {
        super.onResume()
        if (DataHelper.haveFingerData()) {
            binding.switchTwo.setCheckedNoEvent(true)
        } else {
            binding.switchTwo.setCheckedNoEvent(false)
        }
    }


    override val binding: SettingsSwitchBinding by lazy {
        SettingsSwitchBinding.inflate(layoutInflater)
    }

    /**
     * Both fields hold the time at which this activity instance was constructed.
     */
    var lastTime = System.currentTimeMillis()
    var startTime = System.currentTimeMillis()

}
