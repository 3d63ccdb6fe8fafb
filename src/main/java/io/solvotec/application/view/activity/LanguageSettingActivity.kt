/*
 * Lets the user switch the app between Simplified Chinese and English. Tapping a panel stores the
 * choice in CurrencySettings, then applyLanguage, then updateLanguageViews. applyLanguage reads
 * the choice back, so the setting must be written first. It sets the process-wide locale and saves
 * it to preferences. It restarts the app on the main route only if the locale actually changed.
 */
package io.solvotec.application.view.activity

import android.os.Bundle
import android.os.Handler
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import java.util.Locale
import app.activity.BaseActivity2
import app.ui.binding.ImageRowBinding
import app.locale.CurrentLocale
import app.locale.LocaleUtils
import app.util.CurrencySettings

@Route(path = "/main/activity/language/setting")
class LanguageSettingActivity : BaseActivity2() {

    private val viewBinding by lazy {
        ImageRowBinding.inflate(layoutInflater)
    }

    override val binding: ImageRowBinding get() = viewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparencyBar(this)
        binding.firstIcon.setOnClickListener {
            finish()
        }

        // Marks the stored language before any tap happens.
        updateLanguageViews()

        binding.leftPanel.setOnClickListener {
            CurrencySettings.setCurrentLanguage(CurrencySettings.Language.CHINESE)
            applyLanguage()
            updateLanguageViews()
        }

        binding.rightPanel.setOnClickListener {
            CurrencySettings.setCurrentLanguage(CurrencySettings.Language.ENGLISH)
            applyLanguage()
            updateLanguageViews()
        }
    }

    /**
     * secondIcon marks Chinese and thirdIcon marks English, and exactly one of them is visible.
     * The when has no else branch, so a new Language value would have to be handled here.
     */
    fun updateLanguageViews() {

        when (CurrencySettings.getCurrentLanguage()) {
            CurrencySettings.Language.CHINESE -> {
                binding.secondIcon.visibility = View.VISIBLE
                binding.thirdIcon.visibility = View.GONE
            }

            CurrencySettings.Language.ENGLISH -> {
                binding.secondIcon.visibility = View.GONE
                binding.thirdIcon.visibility = View.VISIBLE
            }
        }
    }

    fun applyLanguage() {
        val selectedLocale = when (CurrencySettings.getCurrentLanguage()) {
            CurrencySettings.Language.CHINESE -> Locale.SIMPLIFIED_CHINESE
            CurrencySettings.Language.ENGLISH -> Locale.ENGLISH
        }
        CurrentLocale.locale = selectedLocale
        // Saves the language and country separately, for example "zh" and "CN" for Simplified
        // Chinese. apply writes asynchronously.
        getSharedPreferences("language_setting", MODE_PRIVATE)
            .edit()
            .putString("key_language", selectedLocale.language)
            .putString("key_country", selectedLocale.country)
            .apply()

        // If the context already uses the selected locale, nothing is recreated and no restart
        // happens.
        var isRestart = false
        if (!LocaleUtils.isLocale(this, selectedLocale)) {
            LocaleUtils.createLocalizedContext(this, selectedLocale)
            // The application context is localized separately only when it is a different object
            // from this activity.
            if (this != applicationContext) {
                LocaleUtils.createLocalizedContext(applicationContext, selectedLocale)
            }
            isRestart = true
        }

        if (isRestart) {
            // Restarts on the main route 500 ms after the locale change: a new main screen in the new language.
            Handler().postDelayed({
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/main/activity")
                    .withFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK or android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .navigation(this@LanguageSettingActivity)
            }, 500)
        }
    }
}
