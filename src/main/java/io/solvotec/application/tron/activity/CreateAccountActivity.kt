/*
 * Screen for creating a TRON account. Its binding is built lazily from the inflated layout. init
 * sets the status bar colour, gives the refresh layout a listener that holds this activity, and
 * attaches click handlers to the clear and search buttons. initData observes the view model's
 * wallet LiveData through a dispatcher built with this activity.
 */
package io.solvotec.application.tron.activity

import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.uicore.widget.FontTextView
import com.soldedex.iso.uicore.widget.round.RoundTextView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import databinding.CreateAccountBinding
import app.dispatch3.CreateWalletViewModel
import app.tron.BaseVmActivity
import app.vote.ProgressTextListener
import app.chain.sync.LiveDataDispatcher
import app.dialog3.ClickHandler
import app.dialog3.ClickHandler2 as ClickDispatcher

/**
 * @ClassName :CreateAccountActivity
 * @Description: 创建波场账号
 */
@Route(path = "/main/activity/tron/create")
internal class CreateAccountActivity : BaseVmActivity<CreateWalletViewModel>() {
    /**
     * Each required lookup throws a NullPointerException naming the missing view's resource, so a
     * layout change surfaces on the first access of binding. The Toolbar result is not kept; that
     * lookup only checks the view is present.
     */
    override val binding: CreateAccountBinding by lazy {
        val view = layoutInflater.inflate(2131558564, null, false)
        // Finds a required child view, failing with its resource name when it is missing
        fun <T : View> required(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val clearButton = required<AppCompatImageButton>(2131361974)
        val searchButton = required<RoundTextView>(2131362041)
        val editText = required<AppCompatEditText>(2131362430)
        val refreshLayout = required<SmartRefreshLayout>(2131363293)
        required<Toolbar>(2131363627)
        val titleText = required<FontTextView>(2131364120)
        CreateAccountBinding(view as RelativeLayout, clearButton, searchButton, editText, refreshLayout, titleText)
    }

    override fun initData() {
        // Observation is tied to this activity's lifecycle. Wallet updates reach the dispatcher
        // only while the activity is started, and the observer is removed when the activity is
        // destroyed.
        viewModel.wallet.observe(this, LiveDataDispatcher(this, 21))
    }

    override fun init() {
        setStatusBarColor(ContextCompat.getColor(this, 2131099701))
        // The refresh layout's multi-purpose listener holds this activity.
        binding.refreshLayout.setOnMultiPurposeListener(ProgressTextListener(this))
        // The clear and search buttons get handlers from different classes, each built with this
        // activity and its own integer argument.
        binding.clearButton.setOnClickListener(ClickHandler(this, 15))
        binding.searchButton.setOnClickListener(ClickDispatcher(this, 20))
    }

}
