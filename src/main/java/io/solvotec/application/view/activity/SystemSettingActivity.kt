/*
 * Builds the system settings screen: a language label and row, a further row handled by
 * ViewClickHandler, a switch stored in CurrencySettings, and a cache size that can be cleared. The
 * size comes from a recursive walk of the internal cache directory plus the external one when
 * storage is mounted, formatted into B, KB, MB, GB or TB. onCreate shows the size right away on
 * the main thread, then recomputes it on the IO scheduler and routes the result through a
 * ReplaySubject to a main-thread subscriber. That subscriber's disposable is registered with the
 * base activity.
 */
package io.solvotec.application.view.activity

import android.content.Context
import android.os.Bundle
import android.os.Environment
import app.activity.BaseActivity2
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.plugin.eos.presenter.ClickRouter
import app.ui.binding.SettingRowsBinding
import io.reactivex.internal.functions.Functions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import router.Router
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import app.util.CurrencySettings
import java.io.File
import java.math.BigDecimal

@Route(path = "/main/activity/system/setting")
class SystemSettingActivity : BaseActivity2() {

    var cacheSizeCache: Int? = null

    override val binding: SettingRowsBinding by lazy { SettingRowsBinding.inflate(layoutInflater) }

    /**
     * Deletes depth-first, because File.delete removes only empty directories, and removes the
     * directory itself last. It stops at the first failure and returns false, leaving the
     * remaining entries in place; a null directory, such as a missing external cache, returns
     * false.
     */
    fun deleteRecursive(dir: File?): Boolean {
        if (dir == null) {
            return false
        }
        if (dir.isDirectory) {
            val children = dir.list()
            // list() returns null for an I/O error, and that case is treated as an empty
            // directory.
            for (i in (children ?: arrayOf()).indices) {
                if (!deleteRecursive(File(dir, children!![i]))) {
                    return false
                }
            }
        }
        return dir.delete()
    }

    /**
     * Adds up file lengths recursively; directory entries add nothing themselves. A null or
     * unlistable directory gives 0, and an exception is printed and leaves the sum gathered so
     * far.
     */
    fun getFileSize(files: File?): Long {
        var size = 0L
        try {
            (files?.listFiles() ?: arrayOf()).forEach {
                size = if (it.isDirectory) {
                    size + getFileSize(it)
                } else {
                    size + it.length()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return size
    }

    fun getCacheSize(context: Context): String {
        var cacheSize = getFileSize(context.cacheDir)
        // The external cache is counted only when external storage is mounted.
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            cacheSize += getFileSize(context.externalCacheDir)
        }
        var formatSize = ""
        // Each unit is 1024 of the one below. For example, 1536 bytes gives 1.5 KB, which is under
        // 1 MB, so the label is "1.50KB"; 512 bytes stays under 1 KB and prints as "512.0B".
        val kiloByte = cacheSize / 1024.0
        if (kiloByte < 1) {
            formatSize = "${cacheSize.toDouble()}B"
        } else {
            val megaByte = kiloByte / 1024.0
            if (megaByte < 1) {
                // The BigDecimal is built from the double's string form, so half-up rounding to
                // two places works on the digits the double prints.
                formatSize = "${BigDecimal(kiloByte.toString()).setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString()}KB"
            } else {
                val gigaByte = megaByte / 1024.0
                if (gigaByte < 1) {
                    formatSize = "${BigDecimal(megaByte.toString()).setScale(2, BigDecimal.ROUND_HALF_UP)
                        .toPlainString()}MB"
                } else {
                    val teraBytes = gigaByte / 1024.0
                    if (teraBytes < 1) {
                        formatSize = "${BigDecimal(gigaByte.toString()).setScale(2, BigDecimal.ROUND_HALF_UP)
                            .toPlainString()}GB"
                    } else {
                        formatSize = "${BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP)
                            .toPlainString()}TB"
                    }
                }
            }
        }
        return formatSize
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparencyBar(this@SystemSettingActivity)
        binding.apply {
            avatarImage.setOnClickListener { finish() }
            // The label follows the language enum's ordinal: 0 shows Simplified Chinese and 1
            // shows English, and any other ordinal throws NoWhenBranchMatchedException inside
            // onCreate.
            subtitleText.text = when (CurrencySettings.getCurrentLanguage().ordinal) {
                0 -> "简体中文"
                1 -> "English"
                else -> throw NoWhenBranchMatchedException()
            }
            rowOne.setOnClickListener(ClickRouter.openLanguageSetting)
            rowThree.setOnClickListener(app.listener.ViewClickHandler(this@SystemSettingActivity, 3))
            toggleSwitch.isChecked = CurrencySettings.isUpsAndDownsEnabled()
            // A switch toggles itself before its click listener runs, so isChecked already holds
            // the new state that is saved.
            toggleSwitch.setOnClickListener {
                CurrencySettings.setIsUpsAndDownsEnabled(toggleSwitch.isChecked)
            }
            valueText.text = getCacheSize(this@SystemSettingActivity)
            // Both caches are deleted, then the size is recomputed on the main thread, so the
            // label shows whatever remains if a deletion stopped early.
            rowTwo.setOnClickListener {
                deleteRecursive(this@SystemSettingActivity.cacheDir)
                deleteRecursive(this@SystemSettingActivity.externalCacheDir)
                valueText.text = getCacheSize(this@SystemSettingActivity)
            }
        }
        // Work runs on the IO scheduler; results reach the main thread through the subject
        val subject = ReplaySubject.create<String>()
        Observable.create<String> { emitter ->
            emitter.onNext(getCacheSize(this@SystemSettingActivity))
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subject)
        // Values are written to the label on the main thread, and errors are printed; completion
        // and subscription need no action.
        val disposable = subject.subscribe({ binding.valueText.text = it }, { it.printStackTrace() },
            Functions.EMPTY_ACTION, Functions.emptyConsumer())
        addDisposable(disposable)
    }
}
