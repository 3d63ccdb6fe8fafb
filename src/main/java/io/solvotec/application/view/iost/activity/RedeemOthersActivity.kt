/*
 * Lists redeem entries in a pull-to-refresh RecyclerView that has an empty-state layout, and keeps
 * an input dialog that is built only when first needed. Data comes in through the redeemLists
 * setter, which copies into the list the adapter already holds and then redraws. initData binds
 * the adapter and sets up refresh before any data is shown.
 */
package io.solvotec.application.view.iost.activity

import app.tron.BaseDynamicMvpActivity
import app.ui.binding.RedeemOthersBinding
import app.listener.ViewClickHandler
import app.dialog3.InputDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.bean.RedeemOthersBean
import com.soldedex.iso.plugin.base.view.IRedeemOthersView
import com.soldedex.iso.plugin.btc.presenter.ClickActionDispatcher
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.solvotec.jeos.net.response.AccountResponse
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

@Route(path = "/main/activity/iost/redeem/others")
class RedeemOthersActivity : BaseDynamicMvpActivity(), IRedeemOthersView {

    override var tokenTable: TokenTable? = null
    override var wallet: WalletTable? = null

    override var accountResponse: AccountResponse? = null

    /**
     * The initializer writes the backing field directly, so the setter, which uses redeemAdapter,
     * never runs before that adapter exists. After that, the setter copies instead of replacing,
     * so the adapter's list reference never changes. Callers must pass a different list, because
     * passing field itself would clear it before the copy and leave it empty.
     */
    override var redeemLists = ArrayList<RedeemOthersBean>()
        set(data) {
            field.clear()
            field.addAll(data)
            redeemAdapter.notifyDataSetChanged()
        }

    private val redeemAdapter =
        object : BaseQuickAdapter<RedeemOthersBean, BaseViewHolder>(R.layout.item_redeem_others, redeemLists) {
            override fun convert(helper: BaseViewHolder, item: RedeemOthersBean?) {
                val to = helper.getView<TextView>(R.id.to)
                val cpuWeight = helper.getView<TextView>(R.id.cpu_weight)
                val action = helper.getView<TextView>(R.id.action)
                // A null item sets null text, which a TextView shows as empty.
                to.text = item?.to
                cpuWeight.text = item?.cpu_weight
                // A new dispatcher is made on every bind and given this holder, so each click goes
                // with the holder currently showing the row.
                action.setOnClickListener(ClickActionDispatcher(this@RedeemOthersActivity, helper, 24))
            }

            override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                super.onBindViewHolder(holder, position)
            }
        }

    override fun initData() {
        setStatusBarColor(ContextCompat.getColor(this, R.color.white))
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter is bound before setEmptyView so the empty layout is inflated into this
        // RecyclerView. Load more is turned off below, which leaves only pull-to-refresh.
        redeemAdapter.bindToRecyclerView(binding.recyclerView)
        redeemAdapter.setEmptyView(
            R.layout.item_no_data, binding.recyclerView
        )

        binding.refreshLayout.setEnableLoadMore(false)
        binding.emptyImage.setOnClickListener(ViewClickHandler(this, 27))
    }









    override fun getrefreshLayout(): SmartRefreshLayout {
        return binding.refreshLayout
    }

    override fun getPresenterPackage(): String = "RedeemOthersPresenter"

    override fun getLayoutId(): Int {
        return 18
    }

    override val binding: RedeemOthersBinding by lazy { RedeemOthersBinding.inflate(layoutInflater) }

    /**
     * Built on first access, so the getString calls run only once the activity exists.
     */
    val dialog by lazy {
        InputDialog(
            this,
            getString(R.string.iost_resource_redeem),
            getString(R.string.iost_resource_redeem_less_tips),
            getString(R.string.iost_resource_redeem_input_hint),
            getString(R.string.confirm_redeem),
            getString(R.string.cancel)
        )
    }
}
