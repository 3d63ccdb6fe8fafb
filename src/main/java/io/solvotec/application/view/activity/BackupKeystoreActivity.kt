/*
 * Builds its binding from an inflated layout, attaches two click handlers and starts
 * BackupKeystoreCheckCoroutine on the IO dispatcher once the activity is created. The string extra
 * "mdata" from the launching intent becomes the text of secondButton.
 */
package io.solvotec.application.view.activity

import android.os.Bundle
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings

import com.alibaba.android.arouter.facade.annotation.Route
import com.dd.ShadowLayout
import com.soldedex.iso.uicore.widget.FontTextView
import com.soldedex.iso.uicore.widget.round.RoundTextView

import app.activity.BaseActivity2
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import app.listener.BackupKeystoreCheckCoroutine
import app.click2.ViewClickDispatcher
import app.dialog3.ViewClickRouter
import app.ui.binding.RelativeButtonPairBinding

@Route(path = "/main/activity/back/keystore")
class BackupKeystoreActivity : BaseActivity2() {

    /**
     * Inflated without a parent on first access. Eight views must all be present, but only button,
     * firstButton and secondButton are kept; the others are checked and discarded.
     */
    override val binding : RelativeButtonPairBinding by lazy {
        val root = layoutInflater.inflate(2131558442, null, false)
        // Id of the view checked next; named in the error when that view is missing
        var id = 2131361927
        run {
            ViewBindings.findChildViewById<CardView>(root, id) ?: return@run
            id = 2131361934
            val button = ViewBindings.findChildViewById<AppCompatImageButton>(root, id) ?: return@run
            id = 2131361999
            val firstButton = ViewBindings.findChildViewById<RoundTextView>(root, id) ?: return@run
            id = 2131362041
            ViewBindings.findChildViewById<RoundTextView>(root, id) ?: return@run
            id = 2131363497
            ViewBindings.findChildViewById<ShadowLayout>(root, id) ?: return@run
            id = 2131363627
            ViewBindings.findChildViewById<Toolbar>(root, id) ?: return@run
            id = 2131363946
            val secondButton = ViewBindings.findChildViewById<RoundTextView>(root, id) ?: return@run
            id = 2131364120
            ViewBindings.findChildViewById<FontTextView>(root, id) ?: return@run
            // Reached only when every lookup succeeded; the root must be a RelativeLayout or the
            // cast throws ClassCastException.
            return@lazy RelativeButtonPairBinding(root as RelativeLayout, button, firstButton, secondButton)
        }
        // Any return@run lands here, with id naming the first view that was missing.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        transparencyBar(this)

        binding.button.setOnClickListener(ViewClickRouter(this, 25))
        binding.firstButton.setOnClickListener(ViewClickDispatcher(this, 20))
        // Tied to lifecycleScope, so it is cancelled when the activity is destroyed; the work runs
        // on an IO thread, not the main thread.
        lifecycleScope.launch(Dispatchers.IO) { BackupKeystoreCheckCoroutine(this@BackupKeystoreActivity)() }

        // getStringExtra returns null when "mdata" is absent, and a null text leaves the button
        // empty.
        binding.secondButton.text = intent.getStringExtra("mdata")
    }
}
