/*
 * Form for adding a custom token or editing an existing one. initData starts loading the current
 * wallet on the IO dispatcher and observes the view model's token, save result, loading and
 * symbol-and-decimals LiveData through dispatcher objects tied to this activity. init wires the
 * back button, two text views and a focus listener on the contract input, and when an editTokenId
 * extra above zero is present it loads that token into the view model. getErrorMessage turns the
 * view model's error signals into user-facing strings.
 */
package io.solvotec.application.view.activity

import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import app.tron.BaseVmActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.plugin.base.evm.presenter.FocusLossHandler
import com.soldedex.iso.plugin.base.presenter.SwitchObserver
import com.soldedex.iso.plugin.bsc.presenter.ObserverHandler
import com.soldedex.iso.plugin.eos.presenter.DispatchingObserver
import app.ui.binding.InputFormBinding
import app.dialog3.LoadingDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.listener.ActivityClickListener2
import app.listener.ClickDispatcher
import app.listener.MultiClickListener
import app.chain.sync.LiveDataDispatcher
import app.signal.ErrorSignal
import app.wallet.CustomTokenViewModel
import app.wallet.loadCustomTokenLambda
import app.wallet.loadNowWalletLambda

@Route(path = "/main/activity/main/custom/token/crate")
class CustomTokenCreateActivity : BaseVmActivity<CustomTokenViewModel>() {

    val presenter: LoadingDialog by lazy {
        LoadingDialog(this, "test")
    }

    override val binding: InputFormBinding by lazy { InputFormBinding.inflate(layoutInflater) }

    override fun initData() {
        val model = viewModel
        model.viewModelScope.launch(Dispatchers.IO) { model.loadNowWalletLambda() }
        viewModel.tokenLiveData.observe(this, LiveDataDispatcher(this, 26))
        viewModel.saveResult.observe(this, SwitchObserver(this, 15))
        viewModel.isLoading.observe(this, ObserverHandler(this, 21))
        viewModel.symbolAndDecimalsResult.observe(this, DispatchingObserver(this, 14))
    }

    override fun init() {
        setStatusBarColor(ContextCompat.getColor(this, R.color.white))
        binding.backButton.setOnClickListener(ActivityClickListener2(this, 4))

        // -1 is the fallback when the extra is absent; route also sends -1 for a null token.
        val editTokenId = intent.getIntExtra("editTokenId", -1)
        // Only ids above zero trigger a load, so 0 or -1 leaves an empty form for a new token.
        if (editTokenId > 0) {
            val model = viewModel
            model.viewModelScope.launch(Dispatchers.IO) { model.loadCustomTokenLambda(editTokenId) }
        }

        binding.labelText.setOnClickListener(MultiClickListener(this, 5))

        binding.valueText.setOnClickListener(ClickDispatcher(this, 10))

        // Set as a property; an OnFocusChangeListener fires both when the contract field gains
        // focus and when it loses it.
        binding.contractInput.onFocusChangeListener = FocusLossHandler(this, 8)

    }

    /**
     * when compares e with each ErrorSignal value by equality, so any other throwable falls
     * through to the generic save-failure text.
     */
    fun getErrorMessage(e:Throwable):String {
        return when(e){
            ErrorSignal.Aborted ->  getString(R.string.custom_token_verify_invalid_contract_address)
            ErrorSignal.Rejected ->  getString(R.string.custom_token_verify_contract_info_not_match)
            ErrorSignal.Expired ->  getString(R.string.custom_token_verify_existing_custom_token)
            else->  getString(R.string.save_fail)
        }
    }

    companion object {
        /** Opens this form: empty, or filled from [token] (its id as "editTokenId") to edit it. */
        fun route(token: com.soldedex.iso.dbcore.table.TokenTable? = null) {
            // This path string must stay equal to the @Route path on the class, or navigation
            // finds no target.
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/main/activity/main/custom/token/crate")
                .withInt("editTokenId", token?.id ?: -1).navigation()
        }
    }
}
