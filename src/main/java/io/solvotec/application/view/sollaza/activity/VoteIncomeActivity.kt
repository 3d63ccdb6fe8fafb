/*
 * Vote income screen, with a header of amount, icon and label views above a RecyclerView of
 * LockTransactionInfo rows. initData requests tokens from the view model and observes its balance
 * and token streams. init sets the status bar colour, wires click listeners on the header views
 * and attaches the adapter, which was given incomeList as its data. The binding is built lazily,
 * the first time binding is read.
 */
package io.solvotec.application.view.sollaza.activity

import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.tron.BaseVmActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.plugin.base.presenter.NavigationClickListener
import com.soldedex.iso.plugin.eos.presenter.ClickRouter
import com.soldedex.iso.plugin.eos.presenter.DispatchingObserver
import com.soldedex.iso.uicore.widget.FontTextView
import app.dialog.ClickHandler
import app.exchange.LockTransactionInfo
import app.listener.DispatchClickListener
import app.listener.ViewStateObserver
import app.ui.binding.ContentListBinding
import app.wallet5.WalletViewModel

/**
 * 投票收益
 */
@Route(path = "/main/activity/sollaza/vote/income")
class VoteIncomeActivity : BaseVmActivity<WalletViewModel>() {

    // Inflates the layout and fails when a required view is missing
    private val bindingLazy = lazy {
        // The root view must be a LinearLayout, or the cast when the binding is built fails with
        // ClassCastException.
        val view = layoutInflater.inflate(2131558485, null, false)
        // id always holds the ID currently being looked up, so when a lookup returns null, the
        // exception below names that missing view.
        var id = 2131361911
        val amountText = ViewBindings.findChildViewById<FontTextView>(view, id)
        if (amountText != null) {
            id = 2131361968
            val subtitleText = ViewBindings.findChildViewById<FontTextView>(view, id)
            if (subtitleText != null) {
                id = 2131361988
                val iconImage = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                if (iconImage != null) {
                    id = 2131362042
                    val valueText = ViewBindings.findChildViewById<FontTextView>(view, id)
                    if (valueText != null) {
                        id = 2131362056
                        val labelText = ViewBindings.findChildViewById<FontTextView>(view, id)
                        if (labelText != null) {
                            id = 2131362372
                            val contentLayout = ViewBindings.findChildViewById<LinearLayout>(view, id)
                            if (contentLayout != null) {
                                id = 2131363284
                                val listView = ViewBindings.findChildViewById<RecyclerView>(view, id)
                                if (listView != null) {
                                    id = 2131363555
                                    // These last two views are only checked for presence and are
                                    // not kept in the binding.
                                    if (ViewBindings.findChildViewById<FontTextView>(view, id) != null) {
                                        id = 2131363627
                                        if (ViewBindings.findChildViewById<Toolbar>(view, id) != null) {
                                            return@lazy ContentListBinding(
                                                view as LinearLayout, amountText, subtitleText, iconImage,
                                                valueText, labelText, contentLayout, listView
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
        // This line is reached only when a lookup returned null; getResourceName turns the
        // remembered id into a readable name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * This list is passed to the adapter as its data, so the rows are drawn from its contents.
     */
    val incomeList = ArrayList<LockTransactionInfo>()
    val adapter = VoteIncomeAdapter(incomeList)

    override fun initData() {
        // Token loading is requested before the observers are registered, and each observer uses
        // this activity as its lifecycle owner.
        viewModel.loadTokens()
        viewModel.balance.observe(this, DispatchingObserver(this, 23))
        viewModel.tokens.observe(this, ViewStateObserver(this, 4))
    }


    override fun init() {
        setStatusBarColor(ContextCompat.getColor(this, R.color.white))
        // The icon and the value text get listener objects bound to this activity. The label and
        // subtitle use shared listeners from ClickRouter and NavigationClickListener.
        binding.iconImage.setOnClickListener(DispatchClickListener(this, 26))
        binding.labelText.setOnClickListener(ClickRouter.openVoteIncomeRule)
        binding.subtitleText.setOnClickListener(NavigationClickListener.OPEN_VOTE_INCOME_LIST)
        binding.valueText.setOnClickListener(ClickHandler(this, 8))
        // The layout manager is set before bindToRecyclerView attaches the adapter to the list.
        binding.listView.layoutManager = LinearLayoutManager(this)
        adapter.bindToRecyclerView(binding.listView)

    }

    // Ui
    override val binding: ContentListBinding by bindingLazy

    // Default
    companion object {
        const val defaultIndex = 0
    }

}
