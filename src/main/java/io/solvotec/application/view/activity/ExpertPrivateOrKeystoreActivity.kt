/*
 * Shows a one-row screen for exporting a key or keystore. onCreate reads export_type and sets up a
 * RecyclerView that holds exactly one KeystoreAdapter row, using a VirtualLayoutManager and a
 * DelegateAdapter. The row's texts come from intent extras. Binding the row also stores its hint
 * view in titleTextView, which the pull-to-refresh listener resizes while the header is dragged. A
 * scroll listener compares an estimated scroll offset with scrollThreshold to choose which header
 * controls are visible and to fade two views.
 */
package io.solvotec.application.view.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.activity.BaseActivity2
import app.dialog3.ClickDispatcher
import app.util.AppUtils
import app.listener.ActivityClickListener2
import app.listener.MultiClickListener
import app.ui.binding.FourTextBinding2
import binding.IncludeWalletSearchBinding
import app.ui.holder.BindingViewHolder
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.LayoutHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.uicore.widget.FontTextView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.MarginLayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener

@Route(path = "/main/activity/export/private/or/keystore")
class ExpertPrivateOrKeystoreActivity : BaseActivity2() {

    lateinit var adapter: KeystoreAdapter
    /**
     * Null until the single row is bound, so drag events before then do nothing because of the
     * safe call in the refresh listener.
     */
    var titleTextView: FontTextView? = null
    /**
     * Defaults to 1 when the launching intent has no export_type; only the value 2 changes the
     * row's texts in onBindViewHolder.
     */
    var exportType = 1

    override val binding: IncludeWalletSearchBinding get() = bindingLazy.value

    /**
     * Inflates the layout without a parent and looks up each required child in a fixed order, with
     * one nested null check per view. i always holds the ID of the lookup in progress, so the
     * exception below names the first view that is missing. The Toolbar is checked for presence
     * but is not passed to the binding, and the root must be a RelativeLayout or the cast fails.
     */
    val bindingLazy = lazy {
        val view = getLayoutInflater().inflate(2131558480, null, false)
        var i = 2131361934
        val imageButton: AppCompatImageButton? = ViewBindings.findChildViewById<AppCompatImageButton>(view, 2131361934)
        if (imageButton != null) {
            i = 2131361935
            val closeButton: AppCompatImageButton? = ViewBindings.findChildViewById<AppCompatImageButton>(view, 2131361935)
            if (closeButton != null) {
                i = 2131363286
                val listView: RecyclerView? = ViewBindings.findChildViewById<RecyclerView>(view, 2131363286)
                if (listView != null) {
                    i = 2131363291
                    val refreshLayout: SmartRefreshLayout? = ViewBindings.findChildViewById<SmartRefreshLayout>(view, 2131363291)
                    if (refreshLayout != null) {
                        i = 2131363620
                        val emptyLayout: RelativeLayout? = ViewBindings.findChildViewById<RelativeLayout>(view, 2131363620)
                        if (emptyLayout != null) {
                            i = 2131363627
                            if (ViewBindings.findChildViewById<Toolbar>(view, 2131363627) != null) {
                                i = 2131364120
                                val titleText: FontTextView? = ViewBindings.findChildViewById<FontTextView>(view, 2131364120)
                                if (titleText != null) {
                                    i = 2131364296
                                    val dividerView: View? = ViewBindings.findChildViewById<View>(view, 2131364296)
                                    if (dividerView != null) {
                                        return@lazy IncludeWalletSearchBinding(
                                            view as RelativeLayout, imageButton, closeButton, listView,
                                            refreshLayout, emptyLayout, titleText, dividerView
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; i still holds that view's ID.
        throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(i))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(ContextCompat.getColor(this, 2131099701))
        window.addFlags(8192)
        exportType = this.intent.getIntExtra("export_type", 1)
        adapter = KeystoreAdapter()
        var layoutManager = VirtualLayoutManager(this)
        // With a VirtualLayoutManager, each DelegateAdapter sub-adapter can supply its own
        // LayoutHelper, and KeystoreAdapter supplies its own in onCreateLayoutHelper.
        binding.listView.setLayoutManager(layoutManager)
        // The list's adapter is a DelegateAdapter built on the same VirtualLayoutManager, with
        // KeystoreAdapter handed to it.
        var adapter2 = DelegateAdapter(layoutManager)
        adapter2.addAdapter(adapter)
        binding.listView.setAdapter(adapter2)
        binding.backButton.setOnClickListener(ActivityClickListener2(this, 8))
        // The toolbar title is the keystore string whatever exportType is.
        binding.titleText.setText(getString(R.string.senior_txt_keystore))
        binding.refreshLayout.setOnMultiPurposeListener(object : SimpleMultiPurposeListener() {
            override fun onHeaderMoving(header: RefreshHeader?, isDragging: Boolean, positionOffset: Float, positionOffsetPixels: Int, headerHeight: Int, maxDragHeight: Int) {
                // Grows the text from 30 as the header is dragged. An offset of 0 gives 30 and an
                // offset of 1 gives 30 × 1.3 = 39. Any offset above about 1.11 would exceed 40, so
                // the size is capped there.
                var distance = 30 * (1 + positionOffset * 0.3f)
                if (distance > 40) {
                    distance = 40f
                }
                titleTextView?.setTextSize(distance)
            }

        })
        // Set before the scroll listener is added, so onScrolled compares against 48sp in pixels
        // rather than the initial 0.
        scrollThreshold = AppUtils.spToPx(this, 48f)
        binding.listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Estimates the scroll distance by assuming every row above the first visible one
                // has that row's height. For example, position 0 with top −50 and a 60 px status
                // bar gives 0 + 60 + 50 = 110. At the very top, the estimate equals the status bar
                // height.
                val statusBarHeight = AppUtils.getStatusBarHeight(this@ExpertPrivateOrKeystoreActivity)
                val layoutManager = binding.listView.getLayoutManager() as LinearLayoutManager
                val position = layoutManager.findFirstVisibleItemPosition()
                val firstChildView = layoutManager.findViewByPosition(position)
                val viewH = firstChildView!!.height
                val maxH = viewH * position
                val top = firstChildView.top
                val scrollY = maxH + statusBarHeight - top
                var alpha = 1F
                // At or past the threshold, the title and close button show, the back button hides
                // and both faded views stay fully opaque. Below it, the visibility is reversed and
                // alpha is (scrollY − 100) / scrollThreshold; for example, scrollY 122 with a
                // threshold of 144 gives about 0.15.
                if (scrollY >= this@ExpertPrivateOrKeystoreActivity.scrollThreshold) {
                    binding.titleText.visibility = View.VISIBLE
                    binding.closeButton.visibility = View.VISIBLE
                    binding.backButton.visibility = View.GONE
                } else {
                    alpha = (scrollY - 100).toFloat() / (1.0f * this@ExpertPrivateOrKeystoreActivity.scrollThreshold)
                    binding.titleText.visibility = View.GONE
                    binding.closeButton.visibility = View.GONE
                    binding.backButton.visibility = View.VISIBLE
                }
                binding.emptyLayout.setAlpha(alpha)
                binding.dividerView.setAlpha(alpha)
                super.onScrolled(recyclerView, dx, dy)
            }
        })
        binding.closeButton.setOnClickListener(MultiClickListener(this, 13))
    }


    /**
     * Stays 0 until onCreate sets it, and is read only inside onScrolled.
     */
    private var scrollThreshold = 0

    /**
     * Sub-adapter that always supplies exactly one row, laid out by a SingleLayoutHelper with a
     * right margin.
     */
    inner class KeystoreAdapter : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return BindingViewHolder(FourTextBinding2.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        /**
         * Texts are set only when exportType is 2; for any other value the row keeps its layout's
         * texts, except the title, which always shows the key_tag extra. Each bind replaces
         * titleTextView, so the refresh listener resizes whichever hint view was bound last.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val cell = holder as BindingViewHolder<FourTextBinding2>
            val cellBinding = cell.binding
            if (exportType == 2) {
                cellBinding.hintView.setText(getString(R.string.senior_txt_keystore))
                cellBinding.valueView.setText(getString(R.string.export_keystore_hint))
                cellBinding.subtitleView.setText(getString(R.string.copy_keystore))
            }
            cellBinding.titleView.setText(intent.getStringExtra("key_tag"))
            cellBinding.subtitleView.setOnClickListener(ClickDispatcher(this@ExpertPrivateOrKeystoreActivity, cell, 16))
            titleTextView = cellBinding.hintView
        }

        override fun getItemCount(): Int {
            return 1
        }

        override fun onCreateLayoutHelper(): com.alibaba.android.vlayout.LayoutHelper {
            val layoutHelper: MarginLayoutHelper = SingleLayoutHelper()
            // The right margin (field f of the helper) gets 60sp converted to pixels.
            layoutHelper.marginRight = AppUtils.spToPx(this@ExpertPrivateOrKeystoreActivity, 60F)
            return layoutHelper
        }
    }

    companion object {
        const val defaultIndex = 0
    }

}
