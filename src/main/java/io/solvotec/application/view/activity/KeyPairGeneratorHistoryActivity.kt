/*
 * Lists generated key pair records, each showing its time, private key, public key and chain name,
 * and lets the user copy either key to the clipboard. The presenter is built from the intent's
 * "password" extra, and onCreate asks it for the records; the list arrives through the
 * getRecordList view callback. That callback refills recordList, which RecordAdapter reads
 * directly for its count and rows. The adapter sits inside a vlayout DelegateAdapter driven by a
 * VirtualLayoutManager, so both must be attached to the RecyclerView before the records arrive.
 */
package io.solvotec.application.view.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.record.KeyPairGeneratorRecordTable
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.KeypairGeneratorHistoryView
import com.soldedex.iso.plugin.eos.presenter.KeyPairGeneratorHistoryPresenter
import app.util.AppUtils
import app.ui.binding.IconTextsBinding
import app.ui.binding.ImageButtonListBinding
import app.util.ActivityStack
import app.ui.holder.BindingViewHolder
import app.tron.BaseMvpActivity
import app.dialog3.ToastHelper
import app.dialog3.ToastHelper.ToastType

@Route(path = "/main/activity/keypair/generator/history")
class KeyPairGeneratorHistoryActivity : BaseMvpActivity<KeypairGeneratorHistoryView, KeyPairGeneratorHistoryPresenter>(), KeypairGeneratorHistoryView {

    /**
     * Shared between the view callback and RecordAdapter; it is changed only by getRecordList,
     * which always notifies the adapter afterwards.
     */
    val recordList = mutableListOf<KeyPairGeneratorRecordTable>()

    val adapter by lazy {
        RecordAdapter()
    }

    private val viewBinding by lazy {
        ImageButtonListBinding.inflate(layoutInflater)
    }

    override val binding: ImageButtonListBinding get() = viewBinding

    /**
     * Replaces the whole list rather than appending. An empty list shows emptyView and hides the
     * RecyclerView, and a non-empty list does the reverse, so exactly one of the two is visible.
     */
    override fun getRecordList(list: MutableList<KeyPairGeneratorRecordTable>) {
        recordList.clear()
        recordList.addAll(list)
        adapter.notifyDataSetChanged()
        binding.emptyView.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        binding.recyclerView.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * A missing "password" extra is replaced with an empty string, so the presenter never receives
     * null.
     */
    override fun createPresenter(): KeyPairGeneratorHistoryPresenter =
        KeyPairGeneratorHistoryPresenter(intent.getStringExtra("password") ?: "")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(ContextCompat.getColor(this, R.color.color_5C74F5))

        // FLAG_SECURE blocks screenshots and screen recording of this window, because it shows
        // private keys.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

        binding.backButton.setOnClickListener {
            onBackPressed()
        }

        val layoutManager = VirtualLayoutManager(this)
        binding.recyclerView.layoutManager = layoutManager
        val delegateAdapter = com.alibaba.android.vlayout.DelegateAdapter(layoutManager)
        delegateAdapter.addAdapter(adapter)
        binding.recyclerView.adapter = delegateAdapter
        // Runs last, so the adapter and layout manager are in place when the records arrive.
        getPresenter().getRecordList()
    }

    /**
     * Reads the activity's recordList directly and keeps no copy of its own.
     */
    inner class RecordAdapter : com.alibaba.android.vlayout.DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = recordList.size

        override fun onCreateLayoutHelper(): com.alibaba.android.vlayout.LayoutHelper {
            val linearLayoutHelper = com.alibaba.android.vlayout.layout.LinearLayoutHelper()
            // The spacing between rows is 10 dp converted to pixels and clamped to at least 0.
            val padding = ActivityStack.dp2px(this@KeyPairGeneratorHistoryActivity, 10f)
            linearLayoutHelper.setDividerHeight(if (padding < 0) 0 else padding)
            return linearLayoutHelper
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = IconTextsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BindingViewHolder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = recordList[position]
            (holder as BindingViewHolder<IconTextsBinding>).binding.run {
                labelFive.text = AppUtils.formatDateTimeMinutes(item.time)
                labelTwo.text = item.privateKey
                labelThree.text = item.publicKey
                labelFour.text = Token.getByNetworkId(item.chainId, Token.EOS).name
                // labelOne and iconOne both copy the private key, and iconTwo copies the public
                // key.
                labelOne.setOnClickListener {
                    copyToClipboard(item.privateKey)
                }
                iconOne.setOnClickListener {
                    copyToClipboard(item.privateKey)
                }
                iconTwo.setOnClickListener {
                    copyToClipboard(item.publicKey)
                }
            }
        }
    }

    /**
     * Shows the success toast after every call, including when text is null.
     */
    fun copyToClipboard(text: String?) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Label", text)
        clipboard.setPrimaryClip(clip)
        ToastHelper.getInstance().showToast(R.string.copy_txt, ToastType.SUCCESS)
    }
}
