package status

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.soldedex.iso.dbcore.R

/**
 * Multi-state holder for one content view: it takes the content's place in its parent and shows
 * either the content, an empty view (image + text, "No records yet" unless the screen sets its own), a loading spinner or a no-network view whose
 * tap calls the retry listener.
 */
class StatusLayout(context: Context?, private val contentView: View) {
    private val host: FrameLayout = FrameLayout(context ?: contentView.context)
    val emptyView: View
    private val loadingView: View
    private val noNetView: TextView
    private var retryListener: View.OnClickListener? = null

    init {
        val ctx = host.context
        (contentView.parent as? ViewGroup)?.let { parent ->
            val index = parent.indexOfChild(contentView)
            val params = contentView.layoutParams
            parent.removeViewAt(index)
            parent.addView(host, index, params)
        }
        host.addView(contentView, FrameLayout.LayoutParams(-1, -1))
        emptyView = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(ImageView(ctx).apply { id = R.id.view_34d })
            addView(TextView(ctx).apply { id = R.id.view_822; gravity = Gravity.CENTER; setText(R.string.lc_no_records) })
        }
        loadingView = FrameLayout(ctx).apply {
            addView(ProgressBar(ctx), FrameLayout.LayoutParams(-2, -2, Gravity.CENTER))
        }
        noNetView = TextView(ctx).apply {
            gravity = Gravity.CENTER
            setText(R.string.wallet_no_network)
            setOnClickListener { v -> retryListener?.onClick(v) }
        }
        for (v in listOf(emptyView, loadingView, noNetView)) {
            v.visibility = View.GONE
            host.addView(v, FrameLayout.LayoutParams(-1, -1))
        }
    }

    private fun show(shown: View) {
        for (v in listOf(contentView, emptyView, loadingView, noNetView)) {
            v.visibility = if (v === shown) View.VISIBLE else View.GONE
        }
    }

    fun showContent() = show(contentView)
    fun showDone() = show(contentView)
    fun showEmpty() = show(emptyView)
    fun showLoading() = show(loadingView)
    fun showNoNet() = show(noNetView)
    fun showNoNetwork() = show(noNetView)

    fun setOnRetryClickListener(listener: View.OnClickListener?) {
        retryListener = listener
    }

    fun setOnRetryListener(listener: View.OnClickListener?) = setOnRetryClickListener(listener)
    fun setRetryListener(listener: View.OnClickListener?) = setOnRetryClickListener(listener)
}
