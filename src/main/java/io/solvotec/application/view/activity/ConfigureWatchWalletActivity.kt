/*
 * Shows a wallet's QR code image, opened by ARouter at its route path with the wallet ID in the
 * intent extras. initData starts a loader on the IO dispatcher in the view model's scope and
 * observes bitmapLiveData, which the handler uses to update the screen. init sets up the status
 * bar and the close and action button listeners.
 */
package io.solvotec.application.view.activity

import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import app.tron.BaseVmActivity
import app.click2.ViewClickDispatcher
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.plugin.bsc.presenter.ObserverHandler
import com.soldedex.iso.uicore.widget.round.RoundTextView
import kotlinx.coroutines.launch
import app.ui.binding.ImageActionBinding
import app.listener.ActivityClickListener
import app.wallet.BitmapViewModel
import app.wallet.WalletQrCodeLoader

@Route(path = "/main/activity/senior/manage/watch")
class ConfigureWatchWalletActivity : BaseVmActivity<BitmapViewModel>() {

    // Inflates the layout and binds its views; a missing required view fails with its resource name
    override val binding: ImageActionBinding by lazy {
        val view = layoutInflater.inflate(2131558456, null, false)
        // id holds the lookup in progress so the failure message names the missing view.
        var id = 2131361934
        val closeButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, id)
        if (closeButton != null) {
            id = 2131362777
            val imageView = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
            if (imageView != null) {
                id = 2131363425
                val actionButton = ViewBindings.findChildViewById<RoundTextView>(view, id)
                if (actionButton != null) {
                    id = 2131363627
                    // The toolbar must exist but is not kept in the binding.
                    if (ViewBindings.findChildViewById<Toolbar>(view, id) != null) {
                        // The root is cast to LinearLayout; any other root type throws here.
                        return@lazy ImageActionBinding(view as LinearLayout, closeButton, imageView, actionButton)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initData() {
        val bundle: Bundle? = intent.extras
        // Stays -1 when there are no extras or no walletId key, and that -1 is passed to the
        // loader unchanged.
        var wallletId = -1
        if (bundle != null) {
            wallletId = bundle.getInt("walletId",-1)
        }
        // Loads the wallet's QR code on the IO dispatcher within the view model's scope
        val model = viewModel
        model.viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) { WalletQrCodeLoader(wallletId, model).load() }
        // The observer is tied to this activity's lifecycle, so it receives the loaded bitmap only
        // while the activity is started and is removed when it is destroyed.
        viewModel.bitmapLiveData.observe(this, ObserverHandler(this,18))
    }

    override fun init() {
        transparencyBar(this)
        setStatusBarMode(true)
        binding.closeButton.setOnClickListener(ActivityClickListener(this,2))
        binding.actionButton.setOnClickListener(ViewClickDispatcher(this, 25))
    }

}
