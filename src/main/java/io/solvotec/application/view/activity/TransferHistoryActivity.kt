/*
 * Shows a wallet's transfer history as a scrolling list with an empty-state panel and month
 * headers. getList replaces the contents of the shared records list in place and refreshes the
 * adapter, whose onBindViewHolder reads each row straight from records by position. For every row
 * it formats the time, shows the account name and memo, derives an initial letter through
 * PinyinHelper, and shows a month header only where the month differs from the row above. The
 * binding is built lazily by looking up the required child views, and onCreate wires it to a
 * linear layout manager and the adapter.
 */
package io.solvotec.application.view.activity

import com.soldedex.iso.plugin.base.view.IBaseView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.tron.BaseMvpActivity
import app.ui.binding.ListPageBinding2
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.table.record.TransferHistoryTable
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.ITransferHistoryView
import com.soldedex.iso.uicore.widget.FontTextView
import app.dialog3.ClickListener
import app.feature.ClickHandler
import io.solvotec.application.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import net.sourceforge.pinyin4j.PinyinHelper
import app.wallet4.SettingPagePresenter
import app.util.TextFormatter

@Route(path = "/main/activity/transfer/history")
class TransferHistoryActivity : BaseMvpActivity<IBaseView, SettingPagePresenter>(), ITransferHistoryView {

    /**
     * Read from the "type" intent extra in onCreate; stays 0 when the extra is absent.
     */
    var type = 0
    override lateinit var tokenTable: TokenTable
    override lateinit var wallet: WalletTable
    /**
     * Inflates the layout without a parent and checks four child views in order; the binding is
     * created only when all four are found, and the font text view is checked but not kept in the
     * binding.
     */
    override val binding: ListPageBinding2 by lazy {
        val view = layoutInflater.inflate(2131558560, null, false)
        // id always holds the ID currently being looked up, so when a lookup fails the exception
        // below names that first missing view.
        var id = 2131363274
        val listView = ViewBindings.findChildViewById<RecyclerView>(view, 2131363274)
        if (listView != null) {
            id = 2131363313
            val emptyLayout = ViewBindings.findChildViewById<RelativeLayout>(view, 2131363313)
            if (emptyLayout != null) {
                id = 2131363670
                val backIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131363670)
                if (backIcon != null) {
                    id = 2131363677
                    if (ViewBindings.findChildViewById<FontTextView>(view, 2131363677) != null) {
                        return@lazy ListPageBinding2(view as LinearLayout, listView, emptyLayout, backIcon)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    /**
     * The adapter is constructed with this very list, so it must be cleared and filled in place
     * rather than reassigned; it is declared above the adapter because property initializers run
     * in declaration order.
     */
    var records = ArrayList<TransferHistoryTable>()

    override fun getList(data: List<TransferHistoryTable>) {
        records.clear()
        records.addAll(data)
        // An empty result shows the empty-state panel, and any record hides it again.
        if (records.size <= 0) {
            binding.emptyLayout.visibility=View.VISIBLE
        } else {
            binding.emptyLayout.visibility=View.GONE
        }

        // A full refresh is used because every row's month header depends on the record above it,
        // so one changed record can change a neighbour's header.
        adapter.notifyDataSetChanged()
    }

    private val adapter: BaseQuickAdapter<Any, BaseViewHolder> =
        object : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_transaction_record_list, records as List<Any>) {
            override fun convert(helper: BaseViewHolder, item: Any) {
                val tr = item as TransferHistoryTable
            }

            // super runs first so the base adapter's own binding happens before this row's views
            // are filled from records[position].
            override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                super.onBindViewHolder(holder, position)
                val totalLayout = holder.getView<LinearLayout>(R.id.layout_total)
                val total = holder.getView<TextView>(R.id.text_total)

                val timeText = holder.getView<TextView>(R.id.ddtext_time)
                val targetText = holder.getView<TextView>(R.id.ddtext_target)
                val memoText = holder.getView<TextView>(R.id.ddtext_memo)
                val letterText = holder.getView<TextView>(R.id.text_Image)

                val right = holder.getView<LinearLayout>(R.id.right)
                val left = holder.getView<LinearLayout>(R.id.left)

                val formE = SimpleDateFormat("MM", Locale.ROOT)
                val formYear = SimpleDateFormat("yyyy", Locale.ROOT)
                val form = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT)
                // The record's time is read as milliseconds since the epoch; formatting uses the
                // device's default time zone, and Locale.ROOT keeps the digits independent of the
                // user's locale.
                var currDate = Date(records[position].time)
                timeText.text = form.format(currDate).toString()

                targetText.text = records[position].accountName
                val memo = records[position].memo
                // An empty memo shows the placeholder string instead of a blank line.
                if (TextUtils.equals(memo, "")) {
                    memoText.text = resources.getString(com.soldedex.iso.dbcore.R.string.history_txt_nothing)
                } else {
                    memoText.text = records[position].memo
                }
                // Both click listeners get the activity, the row position and a fixed numeric
                // code, so the handlers can tell which record was tapped.
                left.setOnClickListener(
                    ClickHandler(
                        this@TransferHistoryActivity,
                        position,
                        3
                    )
                )
                right.setOnClickListener(
                    ClickListener(
                        this@TransferHistoryActivity,
                        position,
                        5
                    )
                )

                //中文转换成拼音再取首字母
                var sayBefore = ""
                var before = ""
                var sayFinal = ""
                // Each character is replaced by the first letter of its first pinyin reading when
                // PinyinHelper returns one, and kept as is otherwise; only the first character of
                // the result is shown, so an account name such as "bob" gives the label "B".
                val array1: CharArray = records[position].accountName.toCharArray()
                for (a in array1.indices) {
                    val zifu = array1[a]
                    val a: Array<String>? = PinyinHelper.toHanyuPinyinStringArray(zifu)
                    if (a != null) {
                        before += a[0][0]
                        sayBefore = before
                    } else {
                        before += zifu
                        sayBefore = before
                    }
                }
                // An empty account name leaves sayBefore empty, so take(1) yields an empty label
                // rather than failing.
                sayFinal = sayBefore.take(1)
                letterText.text = sayFinal.uppercase(Locale.ROOT)

                //将同一个月份的交易记录放一起，并在上方显示交易月份
                if (position == FIRST_POSITION) {
                    // The first row always carries a header. When "MM" gives "04", toInt yields 4,
                    // which TextFormatter formats before the month word and the four-digit year
                    // are appended.
                    totalLayout.visibility = View.VISIBLE
                    val s = formE.format(currDate)
                    val format = s
                    total.text = TextFormatter.format(format.toInt()) +
                            resources.getString(com.soldedex.iso.dbcore.R.string.history_txt_month) +
                            " " + formYear.format(currDate)
                } else {
                    // Months are grouped only when records of the same month are adjacent in the
                    // order getList received them; comparing "yyyy-MM" keeps the same month of
                    // different years under separate headers.
                    val formMonth = SimpleDateFormat("yyyy-MM", Locale.ROOT)
                    val tmpDate = Date(records[position - 1].time)
                    val cTime = formMonth.format(tmpDate)
                    val sTime = formMonth.format(currDate)
                    if (TextUtils.equals(sTime, cTime)) {
                        // Hiding is set on every bind because a recycled holder can still show a
                        // header made visible for an earlier row.
                        totalLayout.visibility = View.GONE
                    } else {
                        totalLayout.visibility = View.VISIBLE
                        val s = formE.format(currDate)
                        val format = s
                        total.text = TextFormatter.format(format.toInt()) +
                                resources.getString(com.soldedex.iso.dbcore.R.string.history_txt_month) +
                                " " + formYear.format(currDate)
                    }
                }

            }
        }

    companion object {
        const val FIRST_POSITION = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparencyBar(this)
        type = intent.getIntExtra("type", 0)

        // The list uses a vertical LinearLayoutManager with the shared adapter; rows appear once
        // getList fills records.
        binding.listView.layoutManager = LinearLayoutManager(this)
        binding.listView.adapter = adapter
        // The back icon's handler receives this activity and a fixed numeric code.
        binding.backIcon.setOnClickListener(app.listener.ClickHandler(this, 14))
    }



    /**
     * Supplies the presenter the base activity works with, built with the argument 0.
     */
    override fun createPresenter(): SettingPagePresenter {
        return SettingPagePresenter(0)
    }



}
