package io.solvotec.application.view.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import app.comparator.ActivityRegistry
import app.tron.BaseMvpActivity
import app.ui.binding.CoinSelectItemBinding
import app.wallet4.CreateAccountPresenter2
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.CreateWayView
import com.soldedex.iso.uicore.widget.FontTextView
import com.soldedex.iso.uicore.widget.round.RoundTextView

@Route(path = "/main/activity/create/way")
class CreateWayActivity : BaseMvpActivity<CreateWayView, CreateAccountPresenter2>(), CreateWayView {

    /**
     * Never reassigned in this class, so getCreateWayTag always returns 0.
     */
    @get:JvmName("createWayTagValue")
    var createWayTag = 0

    override val binding: CoinSelectItemBinding by lazy {
        val view = layoutInflater.inflate(2131558463, null, false)
        // id is reassigned before each lookup so the exception below names the view that was not
        // found.
        var id = 2131361862
        // Looks up each required child view and fails on the first one missing
        run bind@{
            val titleText = ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@bind
            id = 2131361934
            val closeButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, id) ?: return@bind
            id = 2131362193
            val containerIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@bind
            id = 2131362194
            val containerLayout = ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@bind
            id = 2131363162
            val roundLabel = ViewBindings.findChildViewById<RoundTextView>(view, id) ?: return@bind
            id = 2131363203
            val rowIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@bind
            id = 2131363204
            // Looked up only to require it; this view is not passed to the binding.
            ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@bind
            id = 2131363205
            val rowLayout = ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@bind
            id = 2131363206
            val subtitleText = ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@bind
            id = 2131363207
            ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@bind
            id = 2131363627
            ViewBindings.findChildViewById<Toolbar>(view, id) ?: return@bind
            id = 2131364120
            ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@bind
            id = 2131364437
            val bottomIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@bind
            id = 2131364438
            ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@bind
            id = 2131364439
            val bottomLayout = ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@bind
            id = 2131364440
            val priceText = ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@bind
            id = 2131364441
            ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@bind
            id = 2131364444
            ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@bind
            // The inflated root must be a RelativeLayout, or this cast throws.
            return@lazy CoinSelectItemBinding(
                view as RelativeLayout, titleText, closeButton, containerIcon, containerLayout,
                roundLabel, rowIcon, rowLayout, subtitleText, bottomIcon, bottomLayout, priceText
            )
        }
        // Reached only when a lookup returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results are forwarded to the presenter.
        super.onActivityResult(requestCode, resultCode, data)
        presenter.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setStatusBarColor(ContextCompat.getColor(this, 2131099777))

        // Paired with the unregister call in onDestroy, so the registry drops this activity once
        // it is destroyed.
        ActivityRegistry.register(this)
        binding.closeButton.setOnClickListener {
            finish()
        }
        // Shows empty text when the "account_name" extra is absent.
        binding.titleText.text = intent.getStringExtra("account_name")
        binding.bottomLayout.setOnClickListener {
            startActivity(Intent(this, WebViewActivity::class.java))
        }
        binding.containerLayout.setOnClickListener {
            startActivity(Intent(this, WebViewActivity::class.java))
        }
        binding.rowLayout.setOnClickListener {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityRegistry.unregister(this)
    }

    /**
     * Prices use Double.toString. For example, 6.5 and 0.9 give "(¥6.5)" and "($0.9)", while
     * 0.0001 gives "(¥1.0E-4)". In "$${", the first $ is a literal character.
     */
    @SuppressLint("SetTextI18n")
    override fun setPrice(cnyPrice: Double, usdPrice: Double) {
        binding.priceText.text = "(¥${cnyPrice.toString()})"
        binding.subtitleText.text = "($${usdPrice.toString()})"

    }


    override fun getActivity(): Activity {
        return this
    }

    /**
     * The presenter gets roundLabel as the view that acts as the next button.
     */
    override fun getBtnNext(): View {
        return binding.roundLabel
    }

    override fun getCreateWayTag(): Int {
        return createWayTag
    }

    /**
     * Lets the presenter show its dialogs on this activity's support fragment manager.
     */
    override fun getFragmentManagerMethod(): FragmentManager {
        return supportFragmentManager
    }

    override fun createPresenter(): CreateAccountPresenter2 {
        return CreateAccountPresenter2()
    }
}
