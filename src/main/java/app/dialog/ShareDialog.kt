/*
 * Builds a bottom sheet of share entries in a four-column grid that calls WeChat through
 * WeChatShareUtil. getView adds two entries, moments and friends, and attaches ToolAdapter through
 * a DelegateAdapter. Tapping an entry calls share, which picks a scene from the entry's title and
 * hands over the bitmap, link, title, subtitle and shareMode. The caller has to set these fields
 * before an entry is tapped. init subscribes to the "SendWX" event so each post reaches
 * listener.onConfirm, and dismiss detaches the API and removes that subscription.
 */
package app.dialog

import android.content.Context
import android.graphics.Bitmap
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.dialog2.BaseDialog
import app.ui.binding.CardHeaderBinding
import app.ui.binding.SimpleRelativeBinding
import app.ui.holder.BindingViewHolder
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import app.dialog3.ToastHelper
import wechat.WeChatShareUtil
import com.soldedex.iso.dbcore.R
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.lang.ref.WeakReference

/**
 * 分享弹出框
 */
class ShareDialog(context: Context, tag: String) : BaseDialog(context, tag) {

    lateinit var layoutManager: VirtualLayoutManager
    lateinit var layoutAdapter: DelegateAdapter
    lateinit var toolAdapter: ToolAdapter
    var listener: ShareListener? = null
    /**
     * Each pair is a display title and a drawable resource id; ToolAdapter reads both by position.
     */
    var shareItems = ArrayList<Pair<String, Int>>()
    var shareBitmap: Bitmap? = null
    var shareTitle = ""
    var shareSubtitle = ""
    /**
     * get() may return null once the bitmap is collected, and that null is passed on.
     */
    var bitmapRef: WeakReference<Bitmap>? = null

    var shareLink = ""
    var wxApi: IWXAPI? = null
    /**
     * Passed unchanged to WeChatShareUtil.share, which decides what it means.
     */
    var shareMode = 0
    /**
     * Kept in a field so that dismiss removes the same instance that init registered.
     */
    private val sendObserver = Observer<Boolean> { listener?.onConfirm() }

    init {
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false)
        val event = LiveEventBus.get("SendWX", Boolean::class.java)
        // The context has to be a LifecycleOwner, or this cast throws when the dialog is made.
        event.observe(context as LifecycleOwner, sendObserver)
    }

    inner class ToolAdapter : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateLayoutHelper(): LayoutHelper {
            // Four columns; with auto-expand off, the two entries keep single-column width instead
            // of stretching to fill the row, and rows are 100 px apart vertically.
            val helper = GridLayoutHelper(4)
            helper.setAutoExpand(false)
            helper.setVGap(100)
            return helper
        }

        override fun getItemCount(): Int {
            return shareItems.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = CardHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BindingViewHolder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder as BindingViewHolder<*>
            val binding = holder.binding as CardHeaderBinding
            binding.iconView.setImageDrawable(ContextCompat.getDrawable(context, shareItems[position].second))
            binding.titleText.setText(shareItems[position].first)
            // Sends the shown title, which share matches against the same string resources to pick
            // a scene.
            binding.headerContainer.setOnClickListener { share(binding.titleText.text.toString()) }
        }

    }

    override fun getView(): View {
        val binding = SimpleRelativeBinding.inflate(LayoutInflater.from(context), null, false)
        shareItems.apply {
            this.add(Pair(context.resources.getString(R.string.dialog_share_circle), R.drawable.icon_app_share_circle))
            this.add(Pair(context.resources.getString(R.string.dialog_share_good), R.drawable.icon_app_share_good))
        }
        toolAdapter = ToolAdapter()
        layoutManager = VirtualLayoutManager(context)
        binding.simpleRecyclerView.layoutManager = layoutManager
        layoutAdapter = DelegateAdapter(layoutManager)
        layoutAdapter.addAdapter(toolAdapter)
        binding.simpleRecyclerView.adapter = layoutAdapter

        binding.simpleCloseImage.setOnClickListener {
            dismiss()
        }
        return binding.root
    }

    override fun dismiss() {
        super.dismiss()
        wxApi?.detach()
        LiveEventBus.get("SendWX", Boolean::class.java).removeObserver(sendObserver)
    }

    override fun show2() {
        showInternal(false, true)
        // Runs after showInternal so the window exists; it spans the full width, sits at the
        // bottom and drops the decor padding.
        dialog.window!!.let {
            val attributes = it.attributes
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.gravity = Gravity.BOTTOM
            it.attributes = attributes
            it.decorView.setPadding(0, 0, 0, 0)
        }
        dialog.setCanceledOnTouchOutside(true)
    }

    override fun isCancelable(): Boolean {
        return true
    }

    /**
     * The entry is told by its title: the moments entry shares with scene 1, the friends entry with
     * scene 0. Without WeChat installed a toast shows and the listener hears cancel.
     */
    private fun share(title: String) {
        // Any other title returns here and does nothing.
        val scene = when (title) {
            context.getString(R.string.dialog_share_circle) -> 1
            context.getString(R.string.dialog_share_good) -> 0
            else -> return
        }
        val api = wxApi
        if (api == null || !api.isWXAppInstalled) {
            ToastHelper.getInstance().show(R.string.no_install_wechat)
            listener?.onCancel()
        } else {
            // Closes the sheet before handing off to the share util, so it is gone when WeChat
            // opens.
            if (dialog.isShowing) dialog.dismiss()
            WeChatShareUtil.share(api, shareMode, scene, shareBitmap, bitmapRef?.get(), shareLink, shareTitle, shareSubtitle)
        }
    }

    interface ShareListener {
        fun onConfirm()
        fun onCancel()
    }
}
