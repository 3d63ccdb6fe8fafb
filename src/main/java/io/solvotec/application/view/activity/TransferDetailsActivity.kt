/*
 * Shows one transfer's details from intent extras and builds block-explorer addresses for its
 * transaction. onCreate reads name, status, network, type, amount, order id, time and remarks. It
 * sets the status and explorer rows from those values, then starts one RxJava chain picked by type
 * and network; each chain's source runs on the io scheduler and delivers on the main thread. The
 * static handleClick builds an address from the shown order id and the stored networkId, so it
 * relies on onCreate having filled both. The binding is built lazily and fails with the missing
 * view's resource name.
 */
package io.solvotec.application.view.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.camera.core.impl.h_2
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings

import app.activity.BaseActivity2
import app.util.isAuditHidden
import databinding.ActivityTransferDetailsBinding
import io.solvotec.application.R
import io.reactivex.schedulers.Schedulers

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.flexbox.FlexboxLayout
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.plugin.base.util.PagerTokenAccuracyFormatUtil
import com.soldedex.iso.uicore.widget.FontTextView

import io.reactivex.internal.operators.flowable.FlowableInternalHelper

import app.wallet4.ErrorDispatcher
import app.wallet4.MultiTaskSubscriber

import app.listener.ClickHandler
import app.listener.DispatchCallbackA
import app.listener.DispatchCallbackB
import app.listener.QrCodeBitmapHandler
import app.listener.TransferDetailsCallback
import app.listener.TransferDetailsClickListener
import app.listener.TransferDetailsClickListener2
import app.listener.TransferDetailsClickListener3
import app.listener.AddressQrProvider
import app.listener.QrBitmapHandler

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions

/***
 * 交易详情
 */
@Route(path = "/main/activity/transfer/details")
class TransferDetailsActivity : BaseActivity2() {

    companion object {
        @JvmField
        val DEFAULT_VALUE: Int = 0

        /**
         * Dispatches on the clicked view's id. Each branch appends the order id text to a fixed
         * prefix and passes the result under the key "url", together with a route path, to h_2.j.
         * Ids that match no branch do nothing.
         */
        @JvmStatic
        fun handleClick(activity: TransferDetailsActivity, view: View) {
            when (view.id) {
                R.id.eos_flare_explorer -> {//eosflare.io
                    val builder = StringBuilder()
                    builder.append("https://eosflare.io/tx/")
                    builder.append(activity.binding.orderIdText.text)
                    h_2.j("/main/activity/dapp/api", "url", builder.toString())
                }
                R.id.eos_q_explorer -> {//eosq.app
                    val builder = StringBuilder()
                    builder.append("https://eosq.app/tx/")
                    builder.append(activity.binding.orderIdText.text)
                    h_2.j("/main/activity/dapp/api", "url", builder.toString())
                }
                R.id.bloks_io_explorer -> {//bloks.io
                    val builder = StringBuilder()
                    // The prefix comes from the networkId read in onCreate: BOS and MEETONE share
                    // one prefix, WAX has its own, and every other network uses the plain prefix.
                    if (activity.networkId == Token.BOS.networkId) {
                        builder.append("https://bos.bloks.io/transaction/")
                        builder.append(activity.binding.orderIdText.text)
                    } else if (activity.networkId == Token.MEETONE.networkId) {
                        builder.append("https://bos.bloks.io/transaction/")
                        builder.append(activity.binding.orderIdText.text)
                    } else if (activity.networkId == Token.WAX.networkId) {
                        builder.append("https://wax.bloks.io/transaction/")
                        builder.append(activity.binding.orderIdText.text)
                    } else {
                        builder.append("https://bloks.io/transaction/")
                        builder.append(activity.binding.orderIdText.text)
                    }
                    h_2.j("/main/activity/dapp/api", "url", builder.toString())
                }
                R.id.see_fo_explorer -> {//see.fo
                    val builder = StringBuilder()
                    builder.append("https://see.fo/search?q=")
                    builder.append(activity.binding.orderIdText.text)
                    h_2.j("/main/activity/dapp/api", "url", builder.toString())
                }
                R.id.eosx_io_explorer -> {//eosx.io
                    val builder = StringBuilder()
                    // EOS and BOS each get their own prefix; every other network falls to the last
                    // one.
                    if (activity.networkId == Token.EOS.networkId) {
                        builder.append("https://www.eosx.io/tx/")
                        builder.append(activity.binding.orderIdText.text)
                    } else if (activity.networkId == Token.BOS.networkId) {
                        builder.append("https://bos.eosx.io/tx/")
                        builder.append(activity.binding.orderIdText.text)
                    } else {
                        builder.append("https://meetone.eosx.io/tx/")
                        builder.append(activity.binding.orderIdText.text)
                    }
                    h_2.j("/main/activity/dapp/api", "url", builder.toString())
                }
                R.id.trx_io_explorer ->{
                    val builder = StringBuilder()
                    // TRON uses a transaction path; any other network uses an address path with
                    // the order id followed by a traces query string.
                    if(activity.networkId == Token.TRON.networkId){
                        builder.append("https://tronscan.org/#/transaction/")
                        builder.append(activity.binding.orderIdText.text)
                    } else{
                        builder.append("https://etherscan.io/address/")
                        builder.append(activity.binding.orderIdText.text).append("?listView=traces")
                    }
                    h_2.j("/main/activity/dapp/api", "url", builder.toString())
                }
            }
        }
    }

    // Binds the inflated layout and fails with the missing view's resource name
    val bindingLazy: Lazy<ActivityTransferDetailsBinding> = lazy {
        // id is set before each lookup, so the thrown message names the first missing view. All
        // nineteen child views must exist, and each one is passed to the binding; the root is cast
        // to LinearLayout, so another root type throws ClassCastException.
        val view = layoutInflater.inflate(2131558558, null, false)
        var id = 2131361979
        val bloksExplorer = ViewBindings.findChildViewById<FlexboxLayout>(view, 2131361979)
        if (bloksExplorer != null) {
            id = 2131362018
            val eosFlareExplorer = ViewBindings.findChildViewById<FlexboxLayout>(view, 2131362018)
            if (eosFlareExplorer != null) {
                id = 2131362019
                val eosqExplorer = ViewBindings.findChildViewById<FlexboxLayout>(view, 2131362019)
                if (eosqExplorer != null) {
                    id = 2131362020
                    val eosxExplorer = ViewBindings.findChildViewById<FlexboxLayout>(view, 2131362020)
                    if (eosxExplorer != null) {
                        id = 2131362061
                        val seeFoExplorer = ViewBindings.findChildViewById<FlexboxLayout>(view, 2131362061)
                        if (seeFoExplorer != null) {
                            id = 2131362805
                            val iconImage = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362805)
                            if (iconImage != null) {
                                id = 2131362841
                                val iconButton = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362841)
                                if (iconButton != null) {
                                    id = 2131362931
                                    val failedLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131362931)
                                    if (failedLayout != null) {
                                        id = 2131362955
                                        val pendingLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131362955)
                                        if (pendingLayout != null) {
                                            id = 2131362999
                                            val successLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131362999)
                                            if (successLayout != null) {
                                                id = 2131363010
                                                val tronExplorer = ViewBindings.findChildViewById<LinearLayout>(view, 2131363010)
                                                if (tronExplorer != null) {
                                                    id = 2131364137
                                                    val amountText = ViewBindings.findChildViewById<FontTextView>(view, 2131364137)
                                                    if (amountText != null) {
                                                        id = 2131364138
                                                        val remarksLabel = ViewBindings.findChildViewById<FontTextView>(view, 2131364138)
                                                        if (remarksLabel != null) {
                                                            id = 2131364148
                                                            val transferNameText = ViewBindings.findChildViewById<FontTextView>(view, 2131364148)
                                                            if (transferNameText != null) {
                                                                id = 2131364149
                                                                val orderIdText = ViewBindings.findChildViewById<FontTextView>(view, 2131364149)
                                                                if (orderIdText != null) {
                                                                    id = 2131364151
                                                                    val receivablesNameText = ViewBindings.findChildViewById<FontTextView>(view, 2131364151)
                                                                    if (receivablesNameText != null) {
                                                                        id = 2131364152
                                                                        val remarksText = ViewBindings.findChildViewById<FontTextView>(view, 2131364152)
                                                                        if (remarksText != null) {
                                                                            id = 2131364153
                                                                            val orderTimeText = ViewBindings.findChildViewById<FontTextView>(view, 2131364153)
                                                                            if (orderTimeText != null) {
                                                                                id = 2131364320
                                                                                val explorerLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131364320)
                                                                                if (explorerLayout != null) {
                                                                                    return@lazy ActivityTransferDetailsBinding(
                                                                                        view as LinearLayout, bloksExplorer,
                                                                                        eosFlareExplorer, eosqExplorer, eosxExplorer, seeFoExplorer,
                                                                                        iconImage, iconButton, failedLayout, pendingLayout, successLayout,
                                                                                        tronExplorer, amountText, remarksLabel, transferNameText, orderIdText,
                                                                                        receivablesNameText, remarksText, orderTimeText, explorerLayout
                                                                                    )
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Each read goes through the same Lazy, so the layout is inflated once, on first access, and
     * all later reads share that binding.
     */
    override val binding: ActivityTransferDetailsBinding get() = bindingLazy.value

    /**
     * Network of the shown transfer. It stays 0 until onCreate reads the "network" extra; the
     * visibility logic and handleClick compare it with Token network ids.
     */
    var networkId = 0

    /**
     * Transfer type from the "type" extra, default 1. It picks the explorer row, the remarks
     * label, how the remarks are shown and which Rx chain runs; types 1, 2 and 4 have their own
     * branches.
     */
    var transferType = 1

    @SuppressLint("CheckResult")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(ContextCompat.getColor(this, 2131099702))
        // If reading the extra throws, the name falls back to empty text.
        binding.transferNameText.text = try {
            intent.getStringExtra("transfer_name")
        } catch (e: Exception) {
            ""
        }


        // Status 0 shows only the pending layout. Status 1, which is also the default when the
        // extra is absent, shows only success. Any other value, such as 2 or -1, shows only
        // failed.
        when (intent.getIntExtra("status", 1)) {
            0 -> {
                binding.successLayout.visibility = View.GONE
                binding.failedLayout.visibility = View.GONE
                binding.pendingLayout.visibility = View.VISIBLE
            }
            1 -> {
                binding.successLayout.visibility = View.VISIBLE
                binding.failedLayout.visibility = View.GONE
                binding.pendingLayout.visibility = View.GONE
            }
            else -> {
                binding.successLayout.visibility = View.GONE
                binding.failedLayout.visibility = View.VISIBLE
                binding.pendingLayout.visibility = View.GONE
            }
        }


        // Both values must be read before the visibility, amount and Rx steps below, which depend
        // on them; a missing extra gives 0 for network and 1 for type.
        networkId = try {
            intent.getIntExtra("network", 0)
        } catch (e: Exception) {
            0
        }
        transferType = try {
            intent.getIntExtra("type", 1)
        } catch (e: Exception) {
            1
        }

        // In audit-hidden mode both explorer rows are hidden whatever the type, and the
        // per-network link choice is skipped.
        if (isAuditHidden()) {
            binding.explorerLayout.visibility = View.GONE
            binding.tronExplorer.visibility = View.GONE
        } else {
            // Types 2 and 4 show only the tron explorer row; every other type shows the row of the
            // other explorer links instead.
            when (transferType) {
                2 -> {
                    binding.explorerLayout.visibility = View.GONE
                    binding.tronExplorer.visibility = View.VISIBLE
                }
                4 -> {
                    binding.explorerLayout.visibility = View.GONE
                    binding.tronExplorer.visibility = View.VISIBLE
                }
                else -> {
                    binding.explorerLayout.visibility = View.VISIBLE
                    binding.tronExplorer.visibility = View.GONE
                }
            }
            // Only these four networks set the links' visibility. BOS and MEETONE show the eosx
            // and bloks links, WAX shows only bloks, and SOLLAZA shows only seeFo. Any other
            // network leaves each link as the layout declares it.
            when (networkId) {
                Token.BOS.networkId -> {
                    binding.eosxExplorer.visibility = View.VISIBLE
                    binding.bloksExplorer.visibility = View.VISIBLE
                    binding.eosqExplorer.visibility = View.GONE
                    binding.eosFlareExplorer.visibility = View.GONE
                    binding.seeFoExplorer.visibility = View.GONE

                }
                Token.MEETONE.networkId -> {
                    binding.eosxExplorer.visibility = View.VISIBLE
                    binding.bloksExplorer.visibility = View.VISIBLE
                    binding.eosqExplorer.visibility = View.GONE
                    binding.eosFlareExplorer.visibility = View.GONE
                    binding.seeFoExplorer.visibility = View.GONE
                }
                Token.WAX.networkId -> {
                    binding.bloksExplorer.visibility = View.VISIBLE
                    binding.eosxExplorer.visibility = View.GONE
                    binding.eosqExplorer.visibility = View.GONE
                    binding.eosFlareExplorer.visibility = View.GONE
                    binding.seeFoExplorer.visibility = View.GONE
                }
                Token.SOLLAZA.networkId -> {
                    binding.seeFoExplorer.visibility = View.VISIBLE
                    binding.eosFlareExplorer.visibility = View.GONE
                    binding.bloksExplorer.visibility = View.GONE
                    binding.eosxExplorer.visibility = View.GONE
                    binding.eosqExplorer.visibility = View.GONE
                }
            }
        }
        binding.receivablesNameText.text = try {
            intent.getStringExtra("receivables_name")
        } catch (e: Exception) {
            ""
        }
        // A missing amount is formatted as an empty string. The formatter also takes networkId,
        // which is why the network is read above; if formatting throws, the amount is left blank.
        binding.amountText.text = try {
            val amount = intent.getStringExtra("amount")
            PagerTokenAccuracyFormatUtil.transferDetailPageTokenNumToken(amount ?: "", networkId)
        } catch (e: Exception) {
            ""
        }
        // This is the text handleClick later appends to every explorer address.
        binding.orderIdText.text = try {
            intent.getStringExtra("order_id")
        } catch (e: Exception) {
            ""
        }
        binding.orderTimeText.text = try {
            intent.getStringExtra("order_time")
        } catch (e: Exception) {
            ""
        }

        // Type 1 labels the field as remarks and type 4 as a fee; every other type uses the
        // absenteeism string.
        when (transferType) {
            1 -> {
                binding.remarksLabel.text = resources.getString(com.soldedex.iso.dbcore.R.string.transfer_txt_remarks)
            }
            4 -> {
                binding.remarksLabel.text = resources.getString(com.soldedex.iso.dbcore.R.string.transfer_txt_fee)
            }
            else -> {
                binding.remarksLabel.text = resources.getString(com.soldedex.iso.dbcore.R.string.transfer_txt_absenteeism)
            }
        }
        if (transferType == 2) {
            // A missing remarks extra becomes empty text for type 2.
            val strRemarks = intent.getStringExtra("remarks_name") ?: ""

            // Text after "=" is shown smaller and grey
            if (strRemarks.contains("=")) {
                // For "abc=12" the first "=" is at index 3, so both spans cover indexes 3 to 6.
                // That makes "=12", the "=" included, draw at 75% size in grey.
                var spanStr = android.text.SpannableString(strRemarks)
                spanStr.setSpan(
                    android.text.style.RelativeSizeSpan(0.75f),
                    strRemarks.indexOf("=", 0),
                    strRemarks.length,
                    android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spanStr.setSpan(
                    android.text.style.ForegroundColorSpan(Color.parseColor("#999999")),
                    strRemarks.indexOf("=", 0),
                    strRemarks.length,
                    android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.remarksText.text = spanStr
            } else {
                binding.remarksText.text = strRemarks
            }
        } else if (transferType == 4) {
            // For type 4, a null, empty or whitespace-only value hides the label only; remarksText
            // keeps whatever text the layout gives it.
            val bpWatt = intent.getStringExtra("remarks_name")
            if (bpWatt.isNullOrBlank()) {
                binding.remarksLabel.visibility = View.GONE
            } else {
                binding.remarksText.text = bpWatt
            }
        } else {
            // For other types, a null or empty value leaves remarksText unchanged; any non-empty
            // value is shown as is, on every network.
            val strRemarks = intent.getStringExtra("remarks_name")
            if (strRemarks?.isNotEmpty() == true) {
                if (networkId == Network.SOLLAZA.id) {
                    binding.remarksText.text = strRemarks
                } else {
                    binding.remarksText.text = strRemarks
                }
            }
        }

        // Each branch builds a Flowable from an emitter object, buffering every emitted item. It
        // subscribes on the io scheduler, delivers on the main thread, applies a filter, and
        // subscribes with a value handler, an error handler, an empty completion action and an
        // unbounded request. The same classes take different roles across branches, so read each
        // one's role from its argument position.
        when (transferType) {
            1 -> {
                // Only type 1 picks its chain by network, comparing with Network ids: EOS, BOS and
                // MEETONE each have a chain, and any other network takes the last branch.
                if (networkId == Network.EOS.id) {
                    val eosFlowable = Flowable.create(QrCodeBitmapHandler(this, 0), BackpressureStrategy.BUFFER)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    eosFlowable.filter(AddressQrProvider(this, 2))
                        .subscribe(QrBitmapHandler(this, 2), MultiTaskSubscriber.TRANSFER_DETAILS_ERROR_HANDLER, Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE)
                } else if (networkId == Network.BOS.id) {
                    val bosFlowable = Flowable.create(QrBitmapHandler(this, 3), BackpressureStrategy.BUFFER)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    bosFlowable.filter(AddressQrProvider(this, 3))
                        .subscribe(QrCodeBitmapHandler(this, 5), ErrorDispatcher.TRANSFER_DETAILS_ERROR_A, Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE)
                } else if (networkId == Network.MEETONE.id) {
                    val meetOneFlowable = Flowable.create(QrBitmapHandler(this, 4), BackpressureStrategy.BUFFER)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    meetOneFlowable.filter(AddressQrProvider(this, 4))
                        .subscribe(TransferDetailsCallback(0, this), MultiTaskSubscriber.TRANSFER_DETAILS_ERROR_HANDLER_B, Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE)
                } else {
                    val walletFlowable = Flowable.create(AddressQrProvider(this, 0), BackpressureStrategy.BUFFER)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    walletFlowable.filter(QrCodeBitmapHandler(this, 1))
                        .subscribe(TransferDetailsCallback(1, this), MultiTaskSubscriber.TRANSFER_DETAILS_DEFAULT_HANDLER, Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE)
                }
            }
            // Type 2 uses one chain whatever the network.
            2 -> {
                val walletFlowable = Flowable.create(AddressQrProvider(this, 1), BackpressureStrategy.BUFFER)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                walletFlowable.filter(QrCodeBitmapHandler(this, 2))
                    .subscribe(TransferDetailsCallback(2, this), ErrorDispatcher.TRANSFER_DETAILS_ERROR_B, Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE)
            }
            // Type 4 filters with a TransferDetailsCallback and delivers to a QrBitmapHandler. The
            // branch below has the same shape with different integer arguments.
            4 -> {
                val sollazaFlowable = Flowable.create(QrCodeBitmapHandler(this, 3), BackpressureStrategy.BUFFER)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                sollazaFlowable.filter(TransferDetailsCallback(3, this))
                    .subscribe(QrBitmapHandler(this, 0), MultiTaskSubscriber.TRANSFER_DETAILS_ERROR_HANDLER, Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE)
            }
            else -> {
                // Used for type 3, for 0 and for any value other than 1, 2 and 4.
                val sollazaFlowable = Flowable.create(QrCodeBitmapHandler(this, 4), BackpressureStrategy.BUFFER)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                sollazaFlowable.filter(TransferDetailsCallback(4, this))
                    .subscribe(QrBitmapHandler(this, 1), MultiTaskSubscriber.TRANSFER_DETAILS_ERROR_HANDLER, Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE)
            }
        }
        // Listeners are set last, after all text and visibility are in place. Each explorer link,
        // the three text fields and the icon button get a listener object with its own integer;
        // the eosq link uses a ClickHandler instead.
        binding.transferNameText.setOnClickListener(TransferDetailsClickListener3(this, 0))
        binding.receivablesNameText.setOnClickListener(TransferDetailsClickListener(this, 0))
        binding.orderIdText.setOnClickListener(TransferDetailsClickListener2(this, 0))
        binding.tronExplorer.setOnClickListener(TransferDetailsClickListener3(this, 2))
        binding.eosxExplorer.setOnClickListener(TransferDetailsClickListener(this, 1))
        binding.eosqExplorer.setOnClickListener(ClickHandler(this,13))
        binding.eosFlareExplorer.setOnClickListener(TransferDetailsClickListener2(this, 1))
        binding.bloksExplorer.setOnClickListener(TransferDetailsClickListener3(this, 3))
        binding.seeFoExplorer.setOnClickListener(TransferDetailsClickListener(this, 2))
        binding.iconButton.setOnClickListener(TransferDetailsClickListener3(this, 1))

    }
}
