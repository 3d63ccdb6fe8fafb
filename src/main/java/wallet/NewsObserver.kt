/*
 * Observes a live data stream and, depending on the mode passed in r, either broadcasts a refresh
 * request or rebuilds the news ticker in the market quotations fragment. In refresh mode the
 * incoming data is ignored, and the fragment's current type is posted on the "notifyRefresh" event
 * bus. In the other mode, cached news is parsed into a list and each item becomes a clickable
 * title view inside the fragment's flipper.
 */
package wallet

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBindings
import com.google.gson.reflect.TypeToken
import com.soldedex.iso.dbcore.table.record.AppCacheTable
import com.soldedex.iso.netcore.bean.NewsBean
import com.soldedex.iso.uicore.widget.FontTextView
import com.jeremyliao.liveeventbus.LiveEventBus
import app.api.Resource
import app.api.ResultStatus
import app.ui.binding.SingleLayoutBinding
import app.util2.CoreUtils.Companion.setOnDebouncedClickListener

/**
 * 新闻监听
 */
class NewsObserver(
    private val mainFragment: MarketQuotationsFragment,
    private val r: Int
) : Observer<Any?> {

    override fun onChanged(data: Any?) {
        when (r) {
            0 -> {
                LiveEventBus
                    .get("notifyRefresh", String::class.java)
                    .post(mainFragment.currentType)

            }
            else -> {
                val data2 = data as Resource<AppCacheTable>
                data2.data?.let {
                    // A loading result, or one with no data, leaves the flipper untouched.
                    if (data2.status == ResultStatus.LOADING) return@let
                    val toke = object : TypeToken<List<NewsBean>>() {}.type
                    val news: List<NewsBean>? = it.getFormat(toke)
                    // Flipping stops before the empty check, so a null or empty list leaves the
                    // old views in place but stopped.
                    mainFragment.binding.flipper.stopFlipping()
                    if (news.isNullOrEmpty()) return@let
                    mainFragment.binding.flipper.removeAllViews()
                    // Each item gets its own freshly inflated row, and a click on the row opens
                    // that item's details.
                    news.forEach { data ->
                        val view = LayoutInflater.from(mainFragment.requireContext()).inflate(2131558833, null, false)
                        val textTitle = ViewBindings.findChildViewById<FontTextView>(view, 2131363984)
                        if (textTitle == null) {
                            val resourceName = view.resources.getResourceName(2131363984)
                            throw NullPointerException("Missing required view with ID: $resourceName")
                        }
                        mainFragment.binding.flipper.addView(SingleLayoutBinding(view as LinearLayout, textTitle).apply {
                            textTitle.text = data.title
                        }.root.apply { setOnDebouncedClickListener(NewsDetailNavigation(data)) })
                    }
                    // A single item stays static; flipping starts only with two or more.
                    if (news.size == 1) return@let
                    mainFragment.binding.flipper.startFlipping()
                }
            }
        }
    }
}
