/*
 * Collects a custom network's details in five inputs and reports the outcome of creating it. The
 * inputs are filled in one of two ways. A chain picked in CustomNetworkRECActivity comes back
 * through onActivityResult. When an editNetworkId above 0 is passed, a LoadNetworkCoroutine runs
 * on the IO dispatcher in the view model's scope. initData observes three view model streams: a
 * selected network closes the screen, while a failure result and the loading flag dismiss the
 * loading dialog and show a toast.
 */
package io.solvotec.application.view.activity

import android.app.Activity
import android.content.Intent
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import app.dialog3.LoadingDialog
import app.tron.BaseVmActivity
import app.ui.binding.CustomNetworkCreateBinding
import app.wallet.CustomNetworkViewModel
import app.wallet.LoadNetworkCoroutine
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.netcore.bean.CustomNetworkChainInfo
import com.soldedex.iso.uicore.widget.FontEditText
import com.soldedex.iso.uicore.widget.FontTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Route(path = "/main/activity/main/custom/network/crate")
class CustomNetworkCreateActivity : BaseVmActivity<CustomNetworkViewModel>() {


    /**
     * The launch at titleText and the check in onActivityResult share this code (16), so only
     * results from CustomNetworkRECActivity fill the form.
     */
    val requestCode = 0x10
    /**
     * A LoadingDialog built on first use; both outcome observers in initData dismiss it.
     */
    val presenter by lazy { LoadingDialog(this, "test") }
    override val binding: CustomNetworkCreateBinding by lazy {
        val view = layoutInflater.inflate(2131558467, null, false)
        // Thirteen IDs are looked up; the toolbar and one text view are only checked for presence,
        // and the other eleven views plus the root go to the binding.
        var id = 2131361934
        // Looks up each required child view and fails on the first one missing
        run bind@{
            val backButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, id) ?: return@bind
            id = 2131361981
            val titleText = ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@bind
            id = 2131362076
            val subtitleText = ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@bind
            id = 2131362142
            val checkBox = ViewBindings.findChildViewById<AppCompatCheckBox>(view, id) ?: return@bind
            id = 2131362405
            val accountInput = ViewBindings.findChildViewById<FontEditText>(view, id) ?: return@bind
            id = 2131362406
            val passwordInput = ViewBindings.findChildViewById<FontEditText>(view, id) ?: return@bind
            id = 2131362407
            val codeInput = ViewBindings.findChildViewById<FontEditText>(view, id) ?: return@bind
            id = 2131362408
            val phoneInput = ViewBindings.findChildViewById<FontEditText>(view, id) ?: return@bind
            id = 2131362409
            val emailInput = ViewBindings.findChildViewById<FontEditText>(view, id) ?: return@bind
            id = 2131363627
            ViewBindings.findChildViewById<Toolbar>(view, id) ?: return@bind
            id = 2131364028
            val hintText = ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@bind
            id = 2131364120
            val footerText = ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@bind
            id = 2131364194
            ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@bind
            return@lazy CustomNetworkCreateBinding(
                view as LinearLayout, backButton, titleText, subtitleText, checkBox, accountInput,
                passwordInput, codeInput, phoneInput, emailInput, hintText, footerText
            )
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
    override fun initData() {
        // Any value delivered here closes the screen; with this activity as owner, each observer
        // follows its lifecycle.
        viewModel.selectedNetwork.observe(this) {
            finish()
        }
        // The posted value is appended to the failure message as it is.
        viewModel.result.observe(this) {
            presenter.dismiss()
            showToast("以下链\n创建失败，请检查下面链\n$it")
        }
        viewModel.loading.observe(this) {
            presenter.dismiss()
            // True shows a success toast and false a failure toast; both dismiss the dialog first.
            showToast(if (it) "创建成功" else "创建失败")
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or a result with no "info" extra leaves the form unchanged.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            val info: CustomNetworkChainInfo? = data?.getParcelableExtra("info")
            info?.apply {
                // replace drops every " Chain" in the name, so "Foo Chain" fills in "Foo"; name,
                // first RPC URL, chain ID, currency symbol and first explorer URL go to codeInput,
                // phoneInput, accountInput, emailInput and passwordInput.
                binding.codeInput.setText(name.replace(" Chain", ""))
                // An empty RPC list gives an empty field rather than an error, as does a null or
                // empty explorer list below.
                binding.phoneInput.setText(rpcURLList.firstOrNull() ?: "")
                binding.accountInput.setText(chainId)
                binding.emailInput.setText(nativeCurrency.symbol)
                binding.passwordInput.setText(explorers?.firstOrNull()?.url ?: "")
            }

        }
    }

    override fun init() {
        setStatusBarColor(ContextCompat.getColor(this, 2131099702))
        binding.backButton.setOnClickListener {
            finish()
        }
        // With no extra the default -1 fails the check below, so a plain launch starts with an
        // empty form; 0 is skipped too.
        val editNetworkId = intent.getIntExtra("editNetworkId", -1)
        if (editNetworkId > 0) {
            val model = viewModel
            // The load runs off the main thread and is cancelled along with the view model's
            // scope.
            model.viewModelScope.launch(Dispatchers.IO) {
                LoadNetworkCoroutine(editNetworkId, model).run()
            }
        }
        binding.titleText.setOnClickListener {
            startActivityForResult(Intent(this, CustomNetworkRECActivity::class.java), requestCode)
        }

        // hintText opens WebViewActivity and subtitleText opens AdWebViewActivity, both without
        // extras.
        binding.hintText.setOnClickListener {
            startActivity(Intent(this, WebViewActivity::class.java));
        }

        binding.subtitleText.setOnClickListener {
            startActivity(Intent(this, AdWebViewActivity::class.java));
        }
        // The one button the form has left: the form is checked and the network saved.
        binding.actionText.setOnClickListener(app.listener.ActivityClickListener2(this, 2))

    }
}
