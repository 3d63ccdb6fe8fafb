/*
 * Sets up a screen whose list sits under a live blur. onCreate takes its views from the binding,
 * attaches a blur controller to the window's content view, then wires a vlayout
 * VirtualLayoutManager and DelegateAdapter onto the RecyclerView with one grid sub-adapter.
 * ToolAdapter reads the activity's tools list for its item count. Every setup step reads a view
 * from the binding, so the binding must succeed first.
 */
package io.solvotec.application.view.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.activity.BaseActivity2
import app.ui.binding.BlurRecyclerBinding
import app.ui.binding.LinearBaseBinding
import app.ui.holder.BindingViewHolder
import app.util.ActivityStack

import eightbitlab.com.blurview.RenderScriptBlur
import eightbitlab.com.blurview.BlockingBlurController

import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.LayoutHelper
import com.soldedex.iso.uicore.widget.FontTextView

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.GridLayoutHelper

import eightbitlab.com.blurview.BlurView

/**
 * Hosts a blurred header over a grid list; the binding is inflated lazily on the first
 * binding call.
 */
class ToolListActivity : BaseActivity2() {

    /**
     * Created in onCreate and null before it; the same layout manager instance must be shared by
     * the RecyclerView and the DelegateAdapter.
     */
    var toolAdapter: ToolAdapter? = null
    var delegateAdapter: DelegateAdapter? = null
    var layoutManager: VirtualLayoutManager? = null


    /**
     * Backs ToolAdapter's item count and starts empty, so the grid has no items until entries are
     * added and the adapter is told about them.
     */
    val tools = arrayListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparencyBar(this)

        // The first binding call inflates the layout, so a missing required view throws here,
        // before any blur or list setup.
        val blurView = binding.blurViewTool
        // The radius is given as 5 dp, converted to pixels for this screen's density, then handed
        // to the controller as a float.
        val radius = ActivityStack.dpToPx(this, 5f)
        val decorView = window?.decorView
        // The cast here and the !! on the next line throw if the window has no decor view, so
        // setup never goes on with a null root.
        val rootView = decorView?.findViewById<View>(android.R.id.content) as ViewGroup
        val windowBackground = decorView!!.background
        // setupWith returns the controller; the cast throws ClassCastException if it is not a
        // BlockingBlurController. The window background is used as the drawable that clears each
        // blurred frame.
        val options = blurView.setupWith(rootView) as BlockingBlurController
        options.frameClearDrawable = windowBackground
        options.blurAlgorithm = RenderScriptBlur(this)
        options.blurRadius = radius.toFloat()
        options.hasFixedTransformationMatrix = true

        toolAdapter = ToolAdapter()
        layoutManager = VirtualLayoutManager(this)
        binding.listView.layoutManager = layoutManager
        // The adapter is built on the same layout manager the RecyclerView uses, because it asks
        // that manager to place each sub-adapter's items.
        delegateAdapter = DelegateAdapter(layoutManager)
        delegateAdapter!!.addAdapter(toolAdapter)
        binding.listView.adapter = delegateAdapter
    }

    /**
     * Inner class so the item count can read the outer activity's tools; each item is a
     * LinearBaseBinding held in a BindingViewHolder.
     */
    inner class ToolAdapter : DelegateAdapter.Adapter<BindingViewHolder<LinearBaseBinding>>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<LinearBaseBinding> {
            // The parent is passed for layout params, but with attachToParent false, because
            // RecyclerView attaches holders itself.
            val binding = LinearBaseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BindingViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return tools.size
        }

        override fun onBindViewHolder(viewHolder: BindingViewHolder<LinearBaseBinding>, position: Int) {

        }

        override fun onCreateLayoutHelper(): com.alibaba.android.vlayout.LayoutHelper {
            // Three columns per row; for example, 7 tools would give rows of 3, 3 and 1.
            return GridLayoutHelper(3)
        }
    }

    // Binds the inflated layout and fails with the missing view's resource name
    val bindingLazy: Lazy<BlurRecyclerBinding> = lazy {
        // id is set before each lookup, so when a check fails it still names the missing view.
        // Five views must exist, but only the blur view and the list go into the binding; the
        // other three are only checked for presence. The root is cast to LinearLayout.
        val view = layoutInflater.inflate(2131558556, null, false)
        var id = 2131361944
        val blurViewTool = ViewBindings.findChildViewById<BlurView>(view, 2131361944)
        if (blurViewTool != null) {
            id = 2131363070
            if (ViewBindings.findChildViewById<FontTextView>(view, 2131363070) != null) {
                id = 2131363284
                val listView = ViewBindings.findChildViewById<RecyclerView>(view, 2131363284)
                if (listView != null) {
                    id = 2131363472
                    if (ViewBindings.findChildViewById<AppCompatImageView>(view, 2131363472) != null) {
                        id = 2131363625
                        if (ViewBindings.findChildViewById<RelativeLayout>(view, 2131363625) != null) {
                            return@lazy BlurRecyclerBinding(view as LinearLayout, blurViewTool, listView)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Each read goes through the same Lazy, so the layout is inflated once and later reads return
     * that same binding.
     */
    override val binding: BlurRecyclerBinding get() = bindingLazy.value

}
