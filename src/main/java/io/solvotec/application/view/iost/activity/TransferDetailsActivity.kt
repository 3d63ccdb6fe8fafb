package io.solvotec.application.view.iost.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.camera.core.impl.h_2
import androidx.viewbinding.ViewBinding
import app.activity.BaseActivity2
import app.dispatch3.EventDispatcher
import app.iost.cpunet.TransferDetailsClickListener
import app.iost.cpunet.TransferDetailsCopyClickListener
import app.listener.CompositeCallback
import app.listener.ViewClickHandler
import app.wallet4.ErrorDispatcher
import app.wallet5.MultiCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.plugin.base.util.PagerTokenAccuracyFormatUtil
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.FlowableInternalHelper
import io.reactivex.schedulers.Schedulers

/**
 * IOST 交易详情, opened from an IOST transfer record: status, amount, payer, payee, memo, hash and time, the hash's
 * QR code (its iostabc page), and the two explorers.
 */
@Route(path = "/main/activity/iost/transfer/details")
class TransferDetailsActivity : BaseActivity2() {

    companion object {
        /** Opens the transaction in the explorer whose row [view] is (iostabc, else IOST's own). */
        @JvmStatic
        fun openExplorer(activity: TransferDetailsActivity, view: View?) {
            val base = if (view?.id == R.id.iostabcExplorer) "https://www.iostabc.com/tx/" else "https://explorer.iost.io/tx/"
            h_2.j("/main/activity/dapp/api", "url", base + activity.binding.hashText.text)
        }
    }

    class Binding(
        private val rootView: View,
        @JvmField val backButton: View,
        @JvmField val statusText: TextView,
        @JvmField val amountText: TextView,
        @JvmField val fromText: TextView,
        @JvmField val addressText: TextView,
        @JvmField val remarksText: TextView,
        @JvmField val hashText: TextView,
        @JvmField val timeText: TextView,
        @JvmField val iconImage: ImageView,
        @JvmField val iostabcExplorer: View,
        @JvmField val iostExplorer: View
    ) : ViewBinding {
        override fun getRoot(): View = rootView
    }

    override val binding: Binding by lazy {
        val root = layoutInflater.inflate(R.layout.activity_iost_transfer_details, null, false)
        Binding(root, root.findViewById(R.id.backButton), root.findViewById(R.id.statusText),
            root.findViewById(R.id.amountText), root.findViewById(R.id.fromText), root.findViewById(R.id.addressText),
            root.findViewById(R.id.remarksText), root.findViewById(R.id.hashText), root.findViewById(R.id.timeText),
            root.findViewById(R.id.iconImage), root.findViewById(R.id.iostabcExplorer), root.findViewById(R.id.iostExplorer))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparencyBar(this)
        // Status 0 is still confirming, 1 (or none) succeeded, any other failed.
        binding.statusText.setText(when (intent.getIntExtra("status", 1)) {
            0 -> R.string.wallet_confirmation_in_progress
            1 -> R.string.success
            else -> R.string.failed
        })
        // An amount with no symbol after a space shows empty, as on the other chains' details.
        binding.amountText.text = runCatching { PagerTokenAccuracyFormatUtil.transferDetailPageTokenNumToken(
            intent.getStringExtra("amount") ?: "", intent.getIntExtra("network", 0)) }.getOrDefault("")
        binding.fromText.text = intent.getStringExtra("transfer_name")
        binding.addressText.text = intent.getStringExtra("receivables_name")
        binding.remarksText.text = intent.getStringExtra("remarks_name")
        binding.hashText.text = intent.getStringExtra("order_id")
        binding.timeText.text = intent.getStringExtra("order_time")

        // The hash's iostabc page as a QR code, drawn while the screen lives.
        addDisposable(Flowable.create(MultiCallback(this, 0), BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .filter(EventDispatcher(this, 0))
            .subscribe(CompositeCallback(this, 11), ErrorDispatcher.GENERIC_ERROR_C, Functions.EMPTY_ACTION,
                FlowableInternalHelper.RequestMax.INSTANCE))

        binding.backButton.setOnClickListener(ViewClickHandler(this, 29))
        binding.hashText.setOnClickListener(TransferDetailsClickListener(this, 0))
        binding.addressText.setOnClickListener(TransferDetailsCopyClickListener(this, 0))
        binding.iostabcExplorer.setOnClickListener(TransferDetailsClickListener(this, 1))
        binding.iostExplorer.setOnClickListener(TransferDetailsCopyClickListener(this, 1))
    }
}
