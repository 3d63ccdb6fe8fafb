/*
 * Shows a bottom-sheet screen that reads a game's request from the launching intent's "gameData"
 * query parameter and lets the user act on EOS wallets. onCreate loads the EOS wallets on the IO
 * dispatcher, then observes them on the UI thread through an ObserverHandler. The wallet field
 * decides whether the card click and updateAccountName do anything. The binding is inflated lazily
 * on first access. Each view click is passed to a listener object that is given this activity and
 * a number.
 */
package com.soldedex.iso.sdk

import com.soldedex.iso.dbcore.R
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LiveData
import com.soldedex.iso.plugin.bsc.presenter.ObserverHandler
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.GsonBuilder
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.sdk.bean.WithdrawalBean
import com.soldedex.iso.uicore.widget.FontButton
import com.soldedex.iso.uicore.widget.FontTextView
import com.soldedex.iso.uicore.widget.round.RoundLinearLayout
import com.soldedex.iso.uicore.widget.round.RoundTextView
import app.activity.BaseActivity2
import app.ui.binding.BottomSheetBinding
import app.keypair.WalletInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.dialog3.ToastHelper
import wallet.ui.WithdrawalAccountClickListener
import wallet.ui.WithdrawalClickListener
import app.clicks.ConfirmClickListener
import app.clicks.DispatchingClickListener

/**
 * 提币
 */
@Route(path = "/game/activity/withdrawal")
class WithdrawalActivity : BaseActivity2() {

    companion object {
        const val ZERO = 0
    }

    val items = arrayListOf<WalletInfo>()

    /**
     * Null until the IO coroutine in onCreate assigns it, so an observer is attached only after
     * that query finishes.
     */
    var walletsLiveData: LiveData<MutableList<WalletTable>>? = null

    /**
     * Lenient parsing that also writes null fields; the Gson instance is built only when gson is
     * first read.
     */
    private val gsonLazy = lazy { GsonBuilder().setLenient().serializeNulls().create() }
    val gson by gsonLazy
    /**
     * Inflated without a parent, then its root is cast to FrameLayout; if any required view is
     * absent, the result is an exception, never a partial binding.
     */
    private val bindingLazy = lazy<BottomSheetBinding> {
        val view = layoutInflater.inflate(R.layout.bottom_sheet, null, false)
        // Every required child view must be present; report the first missing one by its id
        var id = 2131361859
        // Leaving this block through return@missing skips the binding and falls through to the
        // throw, with id still set to the lookup that failed.
        run missing@{
            val linearLayout = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@missing
            id = 2131361934
            val closeButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, id) ?: return@missing
            id = 2131362004
            val fontButton = ViewBindings.findChildViewById<FontButton>(view, id) ?: return@missing
            id = 2131362030
            val fontButton2 = ViewBindings.findChildViewById<FontButton>(view, id) ?: return@missing
            id = 2131362041
            val resetButton = ViewBindings.findChildViewById<FontButton>(view, id) ?: return@missing
            id = 2131362078
            val cardLayout = ViewBindings.findChildViewById<RoundLinearLayout>(view, id) ?: return@missing
            id = 2131362372
            val linearLayout2 = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@missing
            id = 2131363627
            // This Toolbar and the two views further down are checked for presence but are not
            // passed into the binding.
            ViewBindings.findChildViewById<Toolbar>(view, id) ?: return@missing
            id = 2131363659
            val titleText = ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@missing
            id = 2131363844
            ViewBindings.findChildViewById<RoundTextView>(view, id) ?: return@missing
            id = 2131364120
            ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@missing
            id = 2131364199
            val messageText = ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@missing
            return@lazy BottomSheetBinding(
                view as FrameLayout, linearLayout, closeButton, fontButton, fontButton2, resetButton,
                cardLayout, linearLayout2, titleText, messageText
            )
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Stays null when the query parameter is missing or parsing throws.
     */
    private var withdrawalBean: WithdrawalBean? = null
    /** The game's request, as the withdrawal's confirm (DispatchingClickListener 16) reads it. */
    val data: WithdrawalBean? get() = withdrawalBean
    var wallet: WalletTable? = null

    /**
     * Puts the wallet's accountName in the title only for an EOS wallet; a null or non-EOS wallet
     * leaves the title unchanged.
     */
    fun updateAccountName() {
        wallet?.takeIf { it.networkId == Network.EOS.id }?.run {
            binding.titleText.text = accountName
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparencyBar(this)

        // The database query runs off the main thread, but LiveData.observe must be called on the
        // main thread, hence runOnUiThread.
        lifecycleScope.launch(Dispatchers.IO) {
            walletsLiveData = DBHelper.instance.getWalletDao().getLiveDataByNetworkId(Network.EOS.id) as LiveData<MutableList<WalletTable>>?
            runOnUiThread {
                walletsLiveData?.observe(this@WithdrawalActivity, ObserverHandler(this@WithdrawalActivity, 4))
            }
        }

        // A parse failure is logged and shown as a toast, but onCreate goes on and sets up the
        // views with withdrawalBean left null.
        try {
            withdrawalBean = gson.fromJson(
                intent.data?.getQueryParameter("gameData"),
                WithdrawalBean::class.java
            )

        } catch (e: Exception) {
            e.printStackTrace()
            ToastHelper.instance.show(text = "data error")
        }

        binding.run {
            closeButton.setOnClickListener {
                ConfirmClickListener(this@WithdrawalActivity, 19).onClick(it)
            }
            cardLayout.setOnClickListener {
                // The keyboard is hidden on every tap, even when no EOS wallet is set and nothing
                // else follows.
                hideKeyboard()
                wallet?.takeIf { it.networkId == Network.EOS.id }?.run {
                    WithdrawalAccountClickListener(this@WithdrawalActivity, 0).onClick(cardLayout)
                }
            }

            messageText.setOnClickListener {
                WithdrawalClickListener(this@WithdrawalActivity, 0).onClick(it) // the withdrawal guide
            }
            resetButton.setOnClickListener {
                DispatchingClickListener(this@WithdrawalActivity, 16).onClick(it) // the account back to the game
            }
        }
    }

    /**
     * The first read of binding triggers the inflation and view checks in bindingLazy.
     */
    override val binding: BottomSheetBinding
        get() = bindingLazy.value
}
