/*
 * Shows the view model's token list in a RecyclerView and opens the token-create screen, either
 * empty from the title or with a token from a row's label. initData copies every tokenList
 * emission into the shared tokens list and redraws the adapter, then starts
 * observeNetworkTokensLambda on the IO dispatcher. init wires the back button, layout manager and
 * adapter. The inner TokenAdapter reads the activity's tokens list directly, so that list is the
 * adapter's only data.
 */
package io.solvotec.application.view.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.tron.BaseVmActivity
import app.ui.binding.InfoRowBinding
import app.ui.binding.ListHeaderBinding2
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.uicore.widget.FontTextView
import app.ui.holder.BindingViewHolder
import app.image.ImageLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.wallet.TokenListViewModel
import app.wallet.observeNetworkTokensLambda

@Route(path = "/main/activity/main/custom/token/list")
class CustomTokenListActivity : BaseVmActivity<TokenListViewModel>() {

    /**
     * The adapter is created with the activity but is only attached to the list in init.
     */
    val adapter: TokenAdapter = TokenAdapter()
    /**
     * The adapter's backing store; any change must be followed by an adapter notify call, or the
     * RecyclerView can read stale positions.
     */
    val tokens: ArrayList<TokenTable> = arrayListOf()

    // Inflates the screen layout and binds its views; fails on any missing required view
    private val lazyBinding = lazy {
        val view = layoutInflater.inflate(2131558471, null, false)
        // Holds the ID of the view being looked up, so the exception names the first missing one
        // rather than the last checked.
        var id = 2131361934
        val backButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, 2131361934)
        if (backButton != null) {
            id = 2131361966
            val titleText = ViewBindings.findChildViewById<FontTextView>(view, 2131361966)
            if (titleText != null) {
                id = 2131363163
                val hintText = ViewBindings.findChildViewById<FontTextView>(view, 2131363163)
                if (hintText != null) {
                    id = 2131363284
                    val itemList = ViewBindings.findChildViewById<RecyclerView>(view, 2131363284)
                    if (itemList != null) {
                        id = 2131363627
                        // The toolbar and the next view are only checked for presence; neither is
                        // kept in the binding.
                        if (ViewBindings.findChildViewById<Toolbar>(view, 2131363627) != null) {
                            id = 2131364120
                            if (ViewBindings.findChildViewById<FontTextView>(view, 2131364120) != null) {
                                // The root is cast to LinearLayout; a layout with another root
                                // type would throw ClassCastException here instead of the
                                // NullPointerException below.
                                return@lazy ListHeaderBinding2(view as LinearLayout, backButton, titleText, hintText, itemList)
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
    /**
     * Inflation happens on first access of binding, not at construction.
     */
    override val binding: ListHeaderBinding2 by lazyBinding

    override fun initData() {
        // The observer is registered before loading starts, so the first result is not missed.
        viewModel.tokenList.observe(this, { result ->
            this.tokens.clear()
            this.tokens.addAll(result)
            adapter.notifyDataSetChanged()
        })
        // A local copy so the coroutine captures this view model instance.
        val viewModel = viewModel
        // viewModelScope cancels this work when the view model is cleared, not when the activity
        // is destroyed.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.observeNetworkTokensLambda()
        }
    }

    override fun init() {
        setStatusBarColor(ContextCompat.getColor(this, R.color.white))
        binding.backButton.setOnClickListener { onBackPressed() }
        binding.itemList.layoutManager = LinearLayoutManager(this)
        binding.itemList.adapter = adapter
        binding.titleText.setOnClickListener {
            CustomTokenCreateActivity.route()
        }
    }

    /**
     * Inner, so it shares the activity's tokens list; getItemCount follows its size.
     */
    inner class TokenAdapter : RecyclerView.Adapter<BindingViewHolder<InfoRowBinding>>() {

        override fun getItemCount(): Int = tokens.size

        /**
         * Uses the same ID-tracking pattern as the screen binding; the root must be a
         * RelativeLayout, and the LinearLayout is checked but not kept.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<InfoRowBinding> {
            val view = LayoutInflater.from(parent.context).inflate(2131558780, parent, false)
            var id = 2131362016
            val labelText = ViewBindings.findChildViewById<FontTextView>(view, 2131362016)
            if (labelText != null) {
                id = 2131362753
                val iconImage = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362753)
                if (iconImage != null) {
                    id = 2131362881
                    if (ViewBindings.findChildViewById<LinearLayout>(view, 2131362881) != null) {
                        id = 2131363805
                        val valueText = ViewBindings.findChildViewById<FontTextView>(view, 2131363805)
                        if (valueText != null) {
                            id = 2131363972
                            val hintText = ViewBindings.findChildViewById<FontTextView>(view, 2131363972)
                            if (hintText != null) {
                                return BindingViewHolder(InfoRowBinding(view as RelativeLayout, labelText, iconImage, valueText, hintText))
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        override fun onBindViewHolder(holder: BindingViewHolder<InfoRowBinding>, position: Int) {
            val binding = holder.binding
            val token = tokens[position]
            // The token's name goes into hintText and its address into valueText.
            ImageLoader.load(token.icon, binding.iconImage)
            binding.hintText.text = token.name
            binding.valueText.text = token.address
            // The listener is set on every bind, so a recycled row always opens the token now at
            // its position.
            binding.labelText.setOnClickListener {
                CustomTokenCreateActivity.route(token)
            }
        }
    }

}
