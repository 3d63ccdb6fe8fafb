/*
 * Shows a transfer record for an Ethereum transaction-acceleration screen that is backed by
 * EthAccelerateViewModel. initData subscribes observers to the view model's LiveData: record
 * detail, gas fee, gas error, fee, title and status. init sets the status bar colour, passes the
 * TransferRecordTable from the intent to the view model, and attaches click listeners to parts of
 * the detail layout. The activity also provides a clipboard copy helper and two lazily built
 * loading dialogs, one with the loading text and one with the submitting text.
 */
package io.solvotec.application.view.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.dialog3.LoadingDialog
import app.dialog3.ToastHelper
import app.listener.EthAccelerateClickListener2 as CoroutineClickListener
import app.listener.EthAccelerateObserver
import app.listener.EthGasObserver
import app.listener.AccelerateClickListener as MixedClickListener
import app.listener.MultiClickListener
import app.listener.EthAccelerateClickListener as SuspendCoroutineClickListener
import app.tron.BaseVmActivity
import app.ui.binding.DetailHeaderBinding
import app.wallet.EthAccelerateViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.table.TransferRecordTable
import com.soldedex.iso.plugin.bsc.presenter.ObserverHandler
import com.soldedex.iso.plugin.eos.presenter.DispatchingObserver
import com.soldedex.iso.uicore.widget.FontTextView
import com.soldedex.iso.uicore.widget.coupon.CouponView
import com.soldedex.iso.uicore.widget.round.RoundTextView
import io.solvotec.application.R

@Route(path = "/main/activity/transfer/eth/accelerate")
class EthTransactionAccelerateActivity : BaseVmActivity<EthAccelerateViewModel>() {

    override fun initData() {
        // EthAccelerateObserver is used twice, with 0 for the record detail and 1 for the title.
        // EthGasObserver is likewise used with 0 for the gas fee and 1 for the status.
        viewModel.buildRecordDetail.observe(
            this@EthTransactionAccelerateActivity,
            EthAccelerateObserver(this@EthTransactionAccelerateActivity, 0)
        )
        viewModel.gasFeeLiveData.observe(
            this@EthTransactionAccelerateActivity,
            EthGasObserver(0, this@EthTransactionAccelerateActivity)
        )
        viewModel.gasErrorLiveData.observe(
            this@EthTransactionAccelerateActivity,
            ObserverHandler(this@EthTransactionAccelerateActivity, 22)
        )
        viewModel.fee.observe(
            this@EthTransactionAccelerateActivity,
            DispatchingObserver(this@EthTransactionAccelerateActivity, 15)
        )
        viewModel.title.observe(
            this@EthTransactionAccelerateActivity, EthAccelerateObserver(
                this@EthTransactionAccelerateActivity, 1
            )
        )
        // Unlike the other subscriptions, this one reads its LiveData through a getter.
        viewModel.getStatusLiveData().observe(
            this,
            EthGasObserver(1, this@EthTransactionAccelerateActivity)
        )
    }

    override fun init() {
        setStatusBarColor(ContextCompat.getColor(this, R.color.accelerate_status_bar))
        binding.arrowIcon.setOnClickListener(
            CoroutineClickListener(
                this@EthTransactionAccelerateActivity,
                0
            )
        )
        // The view model gets a record only if the intent carries a "data" extra. Without one,
        // setRecord is never called.
        val data = this.intent.getParcelableExtra<TransferRecordTable>("data")
        if (null != data) {
            viewModel.setRecord(data)
        }
        // Three listener classes are each attached twice, once with 0 and once with 1. For
        // example, CoroutineClickListener is on arrowIcon with 0 and on contentLayout with 1.
        binding.nameText.setOnClickListener(
            SuspendCoroutineClickListener(
                this@EthTransactionAccelerateActivity,
                0
            )
        )
        binding.noteText.setOnClickListener(
            MixedClickListener(
                this@EthTransactionAccelerateActivity,
                0
            )
        )
        binding.remarkText.setOnClickListener(
            MultiClickListener(
                this@EthTransactionAccelerateActivity,
                11
            )
        )
        binding.contentLayout.setOnClickListener(
            CoroutineClickListener(
                this@EthTransactionAccelerateActivity,
                1
            )
        )
        binding.badgeView.setOnClickListener(
            SuspendCoroutineClickListener(
                this@EthTransactionAccelerateActivity,
                1
            )
        )
        binding.unitText.setOnClickListener(
            MixedClickListener(
                this@EthTransactionAccelerateActivity,
                1
            )
        )
    }

    /**
     * Some views, such as couponView, statusIcon and the label texts, are only checked for
     * presence and are left out of DetailHeaderBinding. The date field is looked up under the id
     * textAccountImportDate.
     */
    override val binding: DetailHeaderBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_eth_transaction_accelerate, null, false)
        // Every required child view has to be present in the inflated layout
        fun <T : View> required(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val badgeView = required<RoundTextView>(R.id.badgeView)
        required<CouponView>(R.id.couponView)
        val arrowIcon = required<AppCompatImageView>(R.id.arrowIcon)
        required<AppCompatImageView>(R.id.statusIcon)
        val contentLayout = required<RelativeLayout>(R.id.contentLayout)
        val headerText = required<FontTextView>(R.id.headerText)
        val subHeaderText = required<FontTextView>(R.id.subHeaderText)
        required<FontTextView>(R.id.headerLabel)
        val infoText = required<FontTextView>(R.id.infoText)
        required<FontTextView>(R.id.infoLabel)
        val valueText = required<FontTextView>(R.id.valueText)
        val subValueText = required<FontTextView>(R.id.subValueText)
        required<FontTextView>(R.id.valueLabel)
        val nameText = required<FontTextView>(R.id.nameText)
        required<FontTextView>(R.id.nameLabel)
        val statusText = required<FontTextView>(R.id.statusText)
        val remarkText = required<FontTextView>(R.id.remarkText)
        required<FontTextView>(R.id.remarkLabel)
        val unitText = required<FontTextView>(R.id.unitText)
        val hintText = required<FontTextView>(R.id.hintText)
        val dateText = required<FontTextView>(R.id.textAccountImportDate)
        required<FontTextView>(R.id.dateLabel)
        val noteText = required<FontTextView>(R.id.noteText)
        required<FontTextView>(R.id.noteLabel)
        DetailHeaderBinding(
            view as LinearLayout, badgeView, arrowIcon, contentLayout, headerText, subHeaderText,
            infoText, valueText, subValueText, nameText, statusText, remarkText, unitText, dateText, noteText, hintText
        )
    }

    /**
     * Puts the text on the system clipboard as a plain-text clip with no label, then shows a
     * success toast.
     */
    fun copyToClipboard(text: String) {
        val manager =
            getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(null, text)
        manager.setPrimaryClip(clip)
        ToastHelper.Companion.instance.showToastText(
            com.soldedex.iso.dbcore.R.string.copy_txt,
            ToastHelper.ToastType.SUCCESS
        )
    }

    /**
     * Both dialogs are built on first use with the same "Loading" argument and differ only in the
     * message string.
     */
    val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(
            this@EthTransactionAccelerateActivity,
            "Loading",
            getString(com.soldedex.iso.dbcore.R.string.loading)
        )
    }
    val submittingDialog: LoadingDialog by lazy {
        LoadingDialog(
            this@EthTransactionAccelerateActivity,
            "Loading",
            getString(com.soldedex.iso.dbcore.R.string.submiting)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only loadingDialog is dismissed here. Because it is lazy, reading it here builds the
        // dialog if it was never used.
        loadingDialog.dismiss()
    }
}
