/*
 * Shows the details of one transfer, all taken from intent extras: amount, sender and receiver
 * names, order id, time, an optional remark, and a status that picks which one of three status
 * rows is visible. The view binding is built lazily on the first access to binding, so every later
 * access in onCreate uses the same inflated views. onCreate also starts a reactive stream whose
 * filtered results are set as a bitmap on the binding's txImage. The subscription is kept in
 * disposable until onDestroy releases it. openInExplorer reads the order id back from textFour, so
 * it relies on onCreate having filled that text first.
 */
package io.solvotec.application.tron.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.camera.core.impl.h_2
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.activity.BaseActivity2
import app.click2.ViewClickDispatcher
import app.dialog3.ClickHandler
import app.ui.binding.TagListBinding2
import app.vote.TransferFromCopyListener
import app.vote.TransferToCopyListener
import app.wallet4.ErrorDispatcher
import app.wallet4.EventRouter
import callbacks.MultiCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.flexbox.FlexboxLayout
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.plugin.base.util.PagerTokenAccuracyFormatUtil
import com.soldedex.iso.uicore.widget.FontTextView

@Route(path = "/main/activity/tron/transfer/details")
class TransferDetailsActivity : BaseActivity2() {

    companion object {
        /**
         * Fallback network id when the intent has no "network" extra, and the starting value of
         * networkId before onCreate runs.
         */
        const val NONE = 0

        // Opens the order id in the block explorer of the current network
        @JvmStatic
        fun openInExplorer(activity: TransferDetailsActivity) {
            var url = ""
            // Only an exact match with Token.TRON.networkId gets the tronscan transaction link.
            // Every other value, NONE included, builds the etherscan address link from the same
            // order id text.
            if (activity.networkId == Token.TRON.networkId) {
                url = "https://tronscan.org/#/transaction/${activity.binding.textFour.text}"
            } else {
                url = "https://etherscan.io/address/${activity.binding.textFour.text}?listView=traces"
            }
            h_2.j("/main/activity/dapp/api", "url", url)
        }
    }

    /**
     * Set in onCreate from the "network" extra before the amount is formatted; openInExplorer
     * reads it later to choose the explorer link.
     */
    var networkId = NONE

    /**
     * Kept so that onDestroy can stop the stream started in onCreate.
     */
    private var disposable: io.reactivex.disposables.Disposable? = null

    // Inflates the layout; fails with the name of the first required view that is missing
    val bindingLazy: Lazy<TagListBinding2> = lazy {
        // Inflated with no parent; the root must be a LinearLayout, because the binding
        // construction casts it to one.
        val view = layoutInflater.inflate(2131558562, null, false)
        // Holds the id of the view being looked up, so the exception after the loop names exactly
        // the view that was not found.
        var id = 2131362085
        // The loop body runs once. Any missing view breaks out to the throw, and a full set of
        // views returns from the lazy block.
        views@ do {
            val tagContainer = ViewBindings.findChildViewById<FlexboxLayout>(view, id) ?: break@views
            id = 2131362805
            val firstIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: break@views
            id = 2131362841
            val secondIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: break@views
            id = 2131362931
            val firstRow = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: break@views
            id = 2131362955
            val secondRow = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: break@views
            id = 2131362999
            val thirdRow = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: break@views
            id = 2131363010
            val fourthRow = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: break@views
            id = 2131363011
            val fifthRow = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: break@views
            id = 2131364137
            val textOne = ViewBindings.findChildViewById<FontTextView>(view, id) ?: break@views
            id = 2131364142
            val textTwo = ViewBindings.findChildViewById<FontTextView>(view, id) ?: break@views
            id = 2131364148
            val textThree = ViewBindings.findChildViewById<FontTextView>(view, id) ?: break@views
            id = 2131364149
            val textFour = ViewBindings.findChildViewById<FontTextView>(view, id) ?: break@views
            id = 2131364151
            val textFive = ViewBindings.findChildViewById<FontTextView>(view, id) ?: break@views
            id = 2131364153
            val textSix = ViewBindings.findChildViewById<FontTextView>(view, id) ?: break@views
            id = 2131364382
            // Looked up only to check that it exists; the result is not passed to the binding.
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: break@views
            return@lazy TagListBinding2(
                view as LinearLayout, tagContainer, firstIcon, secondIcon,
                firstRow, secondRow, thirdRow, fourthRow, fifthRow,
                textOne, textTwo, textThree, textFour, textFive, textSix
            )
        } while (false)
        // Reached only through a break, with id still set to the lookup that failed.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override val binding: TagListBinding2 get() = bindingLazy.value
    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(ContextCompat.getColor(this, 2131099702))
        // getStringExtra returns null for a missing key without throwing, so an absent name leaves
        // the text empty. The catch only covers exceptions raised while reading the extras.
        binding.textThree.text = try {
            intent.getStringExtra("transfer_name")
        } catch (e: Exception) {
            ""
        }
        // A missing status counts as 1. The value 1 shows the third row, 0 shows the second, and
        // any other value such as 2 or -1 shows the first, so exactly one row is visible.
        when (intent.getIntExtra("status", 1)) {
            1 -> {
                binding.firstRow.visibility = View.GONE
                binding.secondRow.visibility = View.GONE
                binding.thirdRow.visibility = View.VISIBLE
            }
            0 -> {
                binding.firstRow.visibility = View.GONE
                binding.secondRow.visibility = View.VISIBLE
                binding.thirdRow.visibility = View.GONE
            }
            else -> {
                binding.firstRow.visibility = View.VISIBLE
                binding.secondRow.visibility = View.GONE
                binding.thirdRow.visibility = View.GONE
            }

        }
        // Must be read before the amount below, because the amount formatting takes networkId as
        // an argument.
        networkId = try {
            intent.getIntExtra("network", NONE)
        } catch (e: Exception) {
            NONE
        }
        val type: Int = try {
            intent.getIntExtra("type", 1)
        } catch (e: Exception) {
            1
        }
        binding.textFive.text = try {
            intent.getStringExtra("receivables_name")
        } catch (e: Exception) {
            ""
        }
        binding.textOne.text = try {
            // A missing amount is passed on as an empty string. Any exception from the formatter
            // leaves the amount text empty.
            PagerTokenAccuracyFormatUtil.transferDetailPageTokenNumToken(
                intent.getStringExtra("amount") ?: "", networkId
            )
        } catch (e: Exception) {
            ""
        }
        binding.textFour.text = try {
            intent.getStringExtra("order_id")
        } catch (e: Exception) {
            ""
        }
        binding.textSix.text = try {
            intent.getStringExtra("order_time")
        } catch (e: Exception) {
            ""
        }
        // The remark row is only shown when a remark was passed
        val remark = intent.getStringExtra("remarks_name")
        // Blank text such as "   " hides the remark row just as a missing extra does.
        if (remark.isNullOrBlank()) {
            binding.fifthRow.visibility = View.GONE
        } else {
            binding.fifthRow.visibility = View.VISIBLE
            binding.textTwo.text = remark
        }

        // The emitter is buffered. Work upstream runs on the io scheduler, and results are
        // delivered on the main thread, as Android views require.
        val flowable = io.reactivex.Flowable.create(EventRouter(this, 5), io.reactivex.BackpressureStrategy.BUFFER)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        // Only items that pass the filter reach the consumer, which casts each one to a Bitmap and
        // sets it on txImage. Errors go to ErrorDispatcher.GENERIC_ERROR_C, and RequestMax asks
        // the stream for an unbounded number of items.
        disposable = flowable.filter(MultiCallback(this, 29))
            .subscribe(io.reactivex.functions.Consumer<Any?> { binding.txImage.setImageBitmap(it as android.graphics.Bitmap?) }, ErrorDispatcher.GENERIC_ERROR_C, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE)

        binding.textThree.setOnClickListener(TransferFromCopyListener(this, TransferFromCopyListener.COPY_FROM))
        binding.textFive.setOnClickListener(TransferToCopyListener(this, TransferToCopyListener.COPY_TO))
        binding.textFour.setOnClickListener(ViewClickDispatcher(this, 14))
        binding.fourthRow.setOnClickListener(TransferFromCopyListener(this, 1))
        binding.tagContainer.setOnClickListener(TransferToCopyListener(this, 1))
        binding.secondIcon.setOnClickListener(ClickHandler(this, 17))

    }

    override fun onDestroy() {
        // Disposed before super.onDestroy so the stream no longer sets bitmaps on views of a
        // destroyed activity. Clearing the field makes a second call do nothing.
        disposable?.dispose()
        disposable = null
        super.onDestroy()
    }
}
