/*
 * Shows a pull-to-refresh list of RedeemOthersBean rows. The data arrives from outside through the
 * redeemLists property. The activity and its nested adapter hold the same ArrayList, so assigning
 * redeemLists refills that list in place and notifies the adapter. initData attaches the adapter
 * and empty view to the RecyclerView, so rows can only appear after it has run.
 */
package io.solvotec.application.view.activity

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.bean.RedeemOthersBean
import com.soldedex.iso.plugin.base.view.IRedeemOthersView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.ui.binding.RedeemOthersBinding
import io.solvotec.jeos.net.response.AccountResponse
import app.tron.BaseDynamicMvpActivity
import app.listener.ClickHandler
import app.listener.ActivityClickListener

@Route(path = "/main/activity/redeem/others")
class RedeemOthersActivity : BaseDynamicMvpActivity(), IRedeemOthersView {
    override var tokenTable: TokenTable? = null
    override var wallet: WalletTable? = null
    override var accountResponse: AccountResponse? = null







    /**
     * The adapter is built with this same list object, so the setter keeps the instance and swaps
     * its contents; replacing the field instead would leave the adapter reading the old list.
     */
    override var redeemLists = ArrayList<RedeemOthersBean>()
        set(data) {
            field.clear()
            field.addAll(data)
            // A full refresh is used because the refill can change the size and every row at once.
            adapter.notifyDataSetChanged()
        }


    override fun getrefreshLayout(): SmartRefreshLayout {
        return binding.refreshLayout
    }

    override fun getLayoutId(): Int = 1

    override fun initData() {
        setStatusBarColor(ContextCompat.getColor(this, R.color.white))
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter is attached through bindToRecyclerView, and setEmptyView below inflates its
        // template against the same RecyclerView.
        adapter.bindToRecyclerView(binding.recyclerView)
        adapter.setEmptyView(R.layout.template_recycler_empty_view,binding.recyclerView)
        // Load-more is switched off, so this screen offers only pull-to-refresh.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.emptyImage.setOnClickListener(ClickHandler(this, 1))
    }

    override fun getPresenterPackage(): String {
        return "RedeemOthersPresenter"
    }

    override val binding: RedeemOthersBinding by lazy {
        RedeemOthersBinding.inflate(layoutInflater)
    }


    companion object {
        const val DEFAULT_INDEX = 0
    }
    /**
     * Declared after redeemLists so it wraps that list; the setter runs only on later assignments,
     * not for the initial value, so it never touches adapter before adapter exists.
     */
    private val adapter = RedeemOthersAdapter(redeemLists)

    class RedeemOthersAdapter(list:  ArrayList<RedeemOthersBean>) : BaseQuickAdapter<RedeemOthersBean, BaseViewHolder>(R.layout.template_refresh_redeem_others_item,
        list
    ) {
        // Fills one row; a null item sets all three texts to null, and the click listener is set
        // again on every bind, so a recycled row gets a new listener object each time.
        override fun convert(
            helper: BaseViewHolder,
            item: RedeemOthersBean?,
        ) {
            val to: TextView = helper.getView<TextView>(R.id.tv_receive_account_value_text)
            val netWeight: TextView = helper.getView<TextView>(R.id.tv_net_weight_value_text)
            val cpuWeight: TextView = helper.getView<TextView>(R.id.tv_cpu_weight_values_text)
            val btn: Button = helper.getView<Button>(R.id.btn_redeem)
            to.text = item?.to
            netWeight.text = item?.net_weight
            cpuWeight.text = item?.cpu_weight
            btn.setOnClickListener(ActivityClickListener(helper, 25))
        }

        override fun onBindViewHolder(
            holder: BaseViewHolder,
            position: Int,
        ) {
            super.onBindViewHolder(holder, position)
        }

    }
}
