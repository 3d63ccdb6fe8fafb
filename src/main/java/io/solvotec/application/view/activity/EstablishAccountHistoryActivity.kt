/*
 * Shows account records of type AccountTable in a list, with each row's labels and styling set
 * from the record's fields. It is the view side of an EstablishAccountPresenter: the presenter
 * supplies rows through getDataList and switches loading, empty and content states through the
 * on…View callbacks. Those callbacks drive a StatusLayout attached to the footer. The adapter and
 * the activity share one backing list, so each data update replaces that list's contents in place
 * and then tells the adapter to refresh.
 */
package io.solvotec.application.view.activity

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.comparator.ActivityRegistry
import app.dialog3.DispatchClickListener
import app.listener.MultiClickListener
import app.wallet4.EstablishAccountPresenter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import status.StatusLayout
import app.tron.BaseMvpActivity
import app.ui.binding.RecyclerRelativeBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.table.record.AccountTable
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.IEstablishAccountHistoryView
import com.soldedex.iso.plugin.eos.presenter.ClickHandler
import com.soldedex.iso.uicore.widget.FontTextView
import io.solvotec.application.R

@Route(path = "/main/activity/establish/account/history")
class EstablishAccountHistoryActivity : BaseMvpActivity<IEstablishAccountHistoryView, EstablishAccountPresenter>(), IEstablishAccountHistoryView {

    override fun createPresenter(): EstablishAccountPresenter =
        EstablishAccountPresenter()
    /**
     * The layout is inflated without a parent, and its root must be a LinearLayout. The toolbar
     * title is checked for presence but is not kept in the binding.
     */
    override val binding: RecyclerRelativeBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_establish_account_history, null, false)
        val root = view as LinearLayout
        // Every required child view has to be present in the inflated layout
        fun <T : View> required(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val listView = required<RecyclerView>(R.id.listView)
        val toolbarLayout = required<RelativeLayout>(R.id.toolbarLayout)
        required<FontTextView>(R.id.toolbarTitle)
        val iconImage = required<AppCompatImageView>(R.id.iconImage)
        val footerLayout = required<LinearLayout>(R.id.footerLayout)
        RecyclerRelativeBinding(root, listView, toolbarLayout, iconImage, footerLayout)
    }
    /**
     * The StatusLayout is created lazily because it needs the binding's footerLayout, which exists
     * only after the binding has been inflated.
     */
    val loadLayout by lazy {
        StatusLayout(this, binding.footerLayout)
    }
    override fun getFragmentManagerMethod(): FragmentManager =
        supportFragmentManager

    /**
     * The adapter is given this same list instance, so getDataList changes it in place and never
     * replaces it.
     */
    private val accountList: ArrayList<AccountTable> = arrayListOf()
    private val adapter: BaseQuickAdapter<AccountTable, BaseViewHolder> =
        object : BaseQuickAdapter<AccountTable, BaseViewHolder>(R.layout.layout_establish_history, accountList) {
            override fun convert(helper: BaseViewHolder, item: AccountTable) {
                val accountImportName = helper.getView<TextView>(R.id.textAccountImportName)
                val chainName = helper.getView<TextView>(R.id.txtImportName)
                val importState = helper.getView<TextView>(R.id.txtImportState)
                val importPublic = helper.getView<TextView>(R.id.textAccountImportPublic)
                val importType = helper.getView<TextView>(R.id.textAccountImportType)
                val importDate = helper.getView<TextView>(R.id.textAccountImportDate)
                val copyImport = helper.getView<TextView>(R.id.textCopyImport)
                // Each bind attaches a new listener that carries the current item, so a recycled
                // row copies the record it is showing now.
                copyImport.setOnClickListener(DispatchClickListener(this@EstablishAccountHistoryActivity, item, 16))
                // A type of 0 hides the type label, 1 shows one string, and any other value shows
                // the code string.
                if (item.type == 0) {
                    importType.visibility = View.GONE
                } else {
                    importType.visibility = View.VISIBLE
                    if (item.type == 1) {
                        importType.text = resources.getString(com.soldedex.iso.dbcore.R.string.dialog_buy_wechat)
                    } else {
                        importType.text = resources.getString(com.soldedex.iso.dbcore.R.string.establish_txt_code)
                    }
                }
                importDate.text = item.date
                // A state of 0 gets the error text, red colour and error background. Any other
                // state gets the success text, teal colour and success background.
                if (item.state == 0) {
                    importState.text = resources.getString(com.soldedex.iso.dbcore.R.string.establish_txt_import_err)
                    importState.setTextColor(ContextCompat.getColor(importState.context, R.color.color_CD6464))
                    importState.setBackgroundResource(R.drawable.import_state_err)
                    importState.text = resources.getString(com.soldedex.iso.dbcore.R.string.establish_txt_import_err)
                } else {
                    resources.getString(com.soldedex.iso.dbcore.R.string.establish_txt_import_success)
                    importState.setTextColor(Color.parseColor("#69E0D8"))
                    importState.setBackgroundResource(R.drawable.import_state_ok)
                    importState.text = resources.getString(com.soldedex.iso.dbcore.R.string.establish_txt_import_success)
                }
                // An empty public key hides its field. Any other value, including a blank one, is
                // shown as given.
                if (TextUtils.equals(item.public_key, "")) {
                    importPublic.visibility = View.GONE
                } else {
                    importPublic.visibility = View.VISIBLE
                    importPublic.text = item.public_key
                }
                accountImportName.text = item.account_name
                // Visibility is reset on every bind because a recycled row may have been hidden
                // for an earlier item.
                chainName.visibility = View.VISIBLE
                if (item.networkId == 0) {
                    chainName.visibility = View.GONE
                } else {
                    // The chain name is looked up from the network id, with Network.EOS passed as
                    // the second argument.
                    chainName.text = Network.getByNetWorkId(item.networkId, Network.EOS).chainName
                }

            }
        }

    /**
     * Reports RESULT_OK to the caller before closing.
     */
    override fun finishCurrentActivity() {
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Replaces all rows with the presenter's data. An empty list leads to the empty view set in
     * onCreate.
     */
    override fun getDataList(data: MutableList<AccountTable>) {
        accountList.clear()
        accountList.addAll(data)
        adapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(ContextCompat.getColor(this, R.color.color_222222))
        binding.listView.layoutManager = LinearLayoutManager(this)
        binding.listView.adapter = adapter
        // The adapter shows this empty layout inside the list whenever it has no rows.
        adapter.setEmptyView(R.layout.item_no_data, binding.listView)
        binding.iconImage.setOnClickListener(MultiClickListener(this, 10))
        binding.toolbarLayout.setOnClickListener(ClickHandler.assetsNotYetOpen)
    }

    /**
     * Closes every activity held by ActivityRegistry, not just this one.
     */
    override fun finishActivity() {
        ActivityRegistry.finishAll()
    }

    override fun onDataView() {
        loadLayout.showContent()
    }

    override fun onEmptyView() {
        loadLayout.showEmpty()
    }

    override fun onFailView() {}

    override fun onLoadView() {
        loadLayout.showLoading()
    }
}
