/*
 * Screen that takes a TransferRecordTable from the intent extra "data", hands it to the view
 * model, and then reacts to six view-model LiveData streams. Observers and click listeners are
 * small classes that receive this activity plus an integer. The same class is reused with 0 and 1
 * on different streams or views. The activity itself provides two lazily built loading dialogs and
 * a clipboard helper with a success toast.
 */
package io.solvotec.application.view.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.core.content.ContextCompat
import app.ui.binding.ItemCategoryBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.TransferRecordTable
import com.soldedex.iso.plugin.eos.presenter.DispatchingObserver
import app.dialog3.LoadingDialog
import app.dialog3.ToastHelper
import app.listener.EthCancelClickListener
import app.listener.EthCancelGasObserver
import app.listener.EthCancelObserver
import app.listener.EthGasClickListener
import app.listener.EthRecommendGasClickListener
import app.listener.EthTransactionCancelClickListener
import app.tron.BaseVmActivity
import app.chain.sync.LiveDataDispatcher
import app.wallet.EthTransferCancelViewModel

@Route(path = "/main/activity/transfer/eth/cancel")
class EthTransactionCancelActivity:BaseVmActivity<EthTransferCancelViewModel>() {


    /**
     * Built on first access only; onDestroy reads this property, so an instance is created there
     * even if the screen never showed it.
     */
    val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(this,"Loading",getString(R.string.loading))
    }
    val submitDialog: LoadingDialog by lazy {
        LoadingDialog(this,"Loading",getString(R.string.submiting))
    }
    override val binding:ItemCategoryBinding by lazy {
        ItemCategoryBinding.inflate(layoutInflater)
    }


    override fun initData() {
        // The activity is passed as the lifecycle owner, so each observer is removed automatically
        // when the activity is destroyed.
        viewModel.summaryLiveData.observe(this, EthCancelObserver(0, this))
        viewModel.gasFeeLiveData.observe(this, EthCancelGasObserver(this,0))
        viewModel.gasErrorLiveData.observe(this, DispatchingObserver(this,16))
        viewModel.statusLiveData2.observe(this, LiveDataDispatcher(this,28))
        viewModel.labelLiveData.observe(this, EthCancelObserver(1, this))
        viewModel.getStatusLiveData().observe(this, EthCancelGasObserver(this,1))

    }


    override fun init() {
        setStatusBarColor(ContextCompat.getColor(this,R.color.white))
        binding.iconView.setOnClickListener(EthCancelClickListener(this,0))

        // When the extra is missing, setRecord is skipped and the view model keeps whatever record
        // it already had, but all click listeners below are still attached.
        val entity  = intent.getParcelableExtra<TransferRecordTable>("data")


        if (entity != null) {
            viewModel.setRecord(entity)
        }

        binding.labelText.setOnClickListener(EthTransactionCancelClickListener(this,0))

        binding.valueText.setOnClickListener(EthRecommendGasClickListener(this,0))

        binding.subtitleText.setOnClickListener(EthGasClickListener(this,0))

        binding.priceText.setOnClickListener(EthCancelClickListener(this,1))

        binding.headerLayout.setOnClickListener(EthTransactionCancelClickListener(this,1))

        binding.actionButton.setOnClickListener(EthRecommendGasClickListener(this,1))

        binding.footerText.setOnClickListener(EthGasClickListener(this,1))

    }






    /**
     * Stores the text as a plain-text clip with a null label, replacing the current primary clip,
     * and then always shows the success toast.
     */
    fun copyToClipboard(text: String) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(null, text)
        clipboard.setPrimaryClip(clip)
        ToastHelper.getInstance().showToast(
            R.string.copy_txt,
            ToastHelper.ToastType.SUCCESS
        )
    }



    override fun onDestroy() {
        // The base class cleanup runs first; the loading dialog is dismissed afterwards.
        super.onDestroy()
        loadingDialog.dismiss()
    }
}
