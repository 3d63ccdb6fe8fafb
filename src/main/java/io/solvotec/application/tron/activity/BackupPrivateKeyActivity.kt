/*
 * Displays a private key passed in the launching intent so the user can back it up. The view
 * binding is built lazily, checking that each listed child view exists before wrapping the root.
 * onCreate reads the "privateKey" string extra into helpButton and attaches separate click
 * handlers to the confirm, close and cancel buttons.
 */
package io.solvotec.application.tron.activity

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.uicore.widget.FontTextView
import com.soldedex.iso.uicore.widget.round.RoundTextView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import databinding.BackupPrivateKeyBinding
import app.activity.BaseActivity2 as BaseActivity
import com.soldedex.iso.plugin.eos.presenter.ClickRouter as ClickListeners
import app.dialog3.ClickHandler
import app.dialog3.ClickHandler2 as ClickDispatcher

/**
 * @ClassName :BackupPrivateKeyActivity
 * @Description: 备份私钥
 */
@Route(path = "/main/activity/tron/backup/private")
class BackupPrivateKeyActivity: BaseActivity(){
    /**
     * Lazy, so inflation and the view checks run on the first access of binding. Views looked up
     * only to confirm they exist are discarded, but a missing one still throws, naming its
     * resource.
     */
    override val binding: BackupPrivateKeyBinding by lazy {
        val view = layoutInflater.inflate(2131558563, null, false)
        // Finds a required child view, failing with its resource name when it is missing
        fun <T : View> required(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val closeButton = required<AppCompatImageButton>(2131361974)
        val confirmButton = required<RoundTextView>(2131361999)
        val cancelButton = required<RoundTextView>(2131362041)
        required<SmartRefreshLayout>(2131363293)
        required<Toolbar>(2131363627)
        val helpButton = required<RoundTextView>(2131364018)
        required<FontTextView>(2131364120)
        // The root is cast to RelativeLayout, so a layout with any other root type fails here with
        // a ClassCastException.
        BackupPrivateKeyBinding(view as RelativeLayout, closeButton, confirmButton, cancelButton, helpButton)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(ContextCompat.getColor(this, 2131099701))
        // A missing "privateKey" extra yields null, which TextView shows as empty text.
        binding.helpButton.text = intent.getStringExtra("privateKey")
        binding.confirmButton.setOnClickListener(ClickHandler(this, 14))
        binding.closeButton.setOnClickListener(ClickDispatcher(this, 19))
        binding.cancelButton.setOnClickListener(ClickListeners.confirmBackUp)
    }
}
