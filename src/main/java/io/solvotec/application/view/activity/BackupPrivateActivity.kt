/*
 * Backup screen in a round-buttons layout. The boolean extra source_other selects the title, the
 * confirm-button text and the content layout's click handler, and the mdata extra sets the cancel
 * button's text. BackupPrivateCheck runs on an IO coroutine. A child screen returning RESULT_OK
 * makes this screen return RESULT_OK and close.
 */
package io.solvotec.application.view.activity

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.R
import app.activity.BaseActivity2
import app.click2.ViewClickDispatcher
import app.ui.binding.RoundButtonsBinding
import app.dialog3.ClickHandler
import app.dialog3.ClickHandler2
import app.dialog3.ToastHelper
import app.dialog3.ViewClickRouter
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import app.listener.BackupPrivateCheck
import android.content.Intent

@Route(path = "/main/activity/back/private")
class BackupPrivateActivity : BaseActivity2() {
    override val binding by lazy {
        RoundButtonsBinding.inflate(layoutInflater)
    }

    var sourceOther = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any request code counts, so a chain of screens closes together; other results leave this
        // screen open.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparencyBar(this)
        binding.backButton.setOnClickListener(ViewClickRouter(this, 27))
        // False when the extra is absent.
        sourceOther = intent.getBooleanExtra("source_other", false)
        if (sourceOther) {
            binding.titleText.text = getString(R.string.export_private)
            binding.confirmButton.text = getString(R.string.wallet_i_have_backed_up)
            binding.contentLayout.visibility = View.VISIBLE
            // contentLayout becomes visible in both branches; only the listener class differs.
            binding.contentLayout.setOnClickListener(ViewClickDispatcher(this, 21))
        } else {
            binding.contentLayout.visibility = View.VISIBLE
            binding.contentLayout.setOnClickListener(ClickHandler(this, 24))
        }
        binding.confirmButton.setOnClickListener(ClickHandler2(this, 28))
        // Runs off the main thread and is cancelled when the activity's lifecycle ends.
        lifecycleScope.launch(Dispatchers.IO) { BackupPrivateCheck(this@BackupPrivateActivity).check() }
        // An absent extra gives null, which shows as empty text.
        binding.cancelButton.text = intent.getStringExtra("mdata")
    }

    fun copyToClipboard(text: String) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip: ClipData = ClipData.newPlainText("", text)
        // Replaces the current primary clip, then shows a success toast.
        clipboard.setPrimaryClip(clip)
        ToastHelper.getInstance().show(
            R.string.copy_txt,
            ToastHelper.Type.SUCCESS)
    }

}
