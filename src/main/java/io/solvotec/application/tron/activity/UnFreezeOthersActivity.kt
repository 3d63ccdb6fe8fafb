/*
 * Lists the TRON resources delegated to other addresses, with one row per DelegatedInfo. Each row
 * shows a shortened recipient address and separate energy and bandwidth sections with amount, time
 * left and an action button. The adapter is built over the delegatedInfos list, so that list holds
 * the rows on screen. initData observes the view model's delegations through LiveDataDispatcher.
 * init wires the refresh layout and starts a refresh at once, then attaches the adapter and its
 * empty view to the recycler.
 */
package io.solvotec.application.tron.activity

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.chain.sync.LiveDataDispatcher
import app.dispatch3.UnfreezeBalanceViewModel
import app.dialog3.ClickDispatcher
import app.dialog3.ClickHandler
import app.dialog3.DispatchClickListener
import app.tron.BaseVmActivity
import app.ui.binding.UnFreezeOthersBinding
import app.wallet.flash.AmountFormatUtil
import app.wallet4.EventRouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.netcore.bean.tron.response.DelegatedInfo
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

@Route(path = "/main/activity/tron/unfreeze/others")
class UnFreezeOthersActivity : BaseVmActivity<UnfreezeBalanceViewModel>() {
    companion object {
        const val NONE = 0
    }

    /**
     * Handed to the adapter as its data list, so the adapter displays whatever this list holds.
     */
    val delegatedInfos = ArrayList<DelegatedInfo>()

    // Inflates the layout; fails with the name of the first required view that is missing
    val bindingLazy: Lazy<UnFreezeOthersBinding> = lazy {
        // Same lookup scheme as other bindings: id tracks the current lookup, so the exception can
        // name the missing view.
        val view = layoutInflater.inflate(2131558491, null, false)
        var id = 2131361988
        views@ do {
            val avatarImage = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: break@views
            id = 2131363284
            val listRecycler = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: break@views
            id = 2131363292
            val refreshLayout = ViewBindings.findChildViewById<SmartRefreshLayout>(view, id) ?: break@views
            id = 2131363627
            // Checked only for presence; the toolbar is not stored in the binding.
            ViewBindings.findChildViewById<Toolbar>(view, id) ?: break@views
            return@lazy UnFreezeOthersBinding(view as LinearLayout, avatarImage, listRecycler, refreshLayout)
        } while (false)
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Items are typed Any? and cast inside convert; a null item leaves the row's views as they
     * are.
     */
    val adapter = object : BaseQuickAdapter<Any?, BaseViewHolder>(R.layout.item_delegate, delegatedInfos as List<Any?>) {
        override fun convert(helper: BaseViewHolder, item: Any?) {
            val delegatedInfo = item as DelegatedInfo? ?: return
            val tvAddress = helper.getView<TextView>(R.id.tv_address)
            val bandwidth = helper.getView<View>(R.id.ll_bandwidth)
            val energy = helper.getView<View>(R.id.ll_energy)
            // Keeps the first four and the last four characters, for example "TXYZabcd1234"
            // becomes "TXYZ...1234".
            val address = "${delegatedInfo.to.substring(0, 4)}...${
                delegatedInfo.to.substring(
                    delegatedInfo.to.length - 4
                )
            }"
            tvAddress.text = address
            // The energy section appears only when both the expiry time and the frozen balance are
            // positive; otherwise it is hidden, since rows are recycled.
            if (delegatedInfo.expireTimeForEnergy > 0 && delegatedInfo.frozenBalanceForEnergy > 0) {
                energy.visibility = View.VISIBLE
                val tvAmount = helper.getView<TextView>(R.id.tv_energy_amount)
                val tvDate = helper.getView<TextView>(R.id.tv_energy_date)
                val btn = helper.getView<Button>(R.id.btn_energy)
                // Converts the smallest-unit balance to whole units by dividing by 10 to the token
                // precision. With a precision of 6, 2500000 gives 2.500000; stripTrailingZeros and
                // toPlainString then print "2.5" rather than trailing zeros or an exponent.
                val amount =
                    AmountFormatUtil.divide(
                        delegatedInfo.frozenBalanceForEnergy.toDouble(),
                        BigDecimal.TEN.pow(Token.TRON.precision).toDouble(),
                        Token.TRON.precision
                    ).stripTrailingZeros()
                        .toPlainString()
                tvAmount.text = getString(
                    R.string.tron_resource_frozen_energy_amount,
                    "$amount${Token.TRON.symbol}"
                )
                // Time left is cut down to whole hours, so 5,400,000 ms shows "1 h". An expiry at
                // or before the current time shows the "_on" text instead.
                if (delegatedInfo.expireTimeForEnergy > System.currentTimeMillis()) {
                    val result =
                        delegatedInfo.expireTimeForEnergy - System.currentTimeMillis()
                    tvDate.text = getString(
                        R.string.tron_freeze_energy_time,
                        "${TimeUnit.MILLISECONDS.toHours(result)} h"
                    )
                } else {
                    tvDate.text = getString(R.string.tron_freeze_energy_time_on)
                }
                // The listener receives this row's DelegatedInfo, so the button acts on the
                // delegation it belongs to.
                btn.setOnClickListener(DispatchClickListener(this@UnFreezeOthersActivity, delegatedInfo, 6))
            } else {
                energy.visibility = View.GONE
            }

            // Bandwidth follows the same rule as energy: both the expiry and the balance must be
            // positive, otherwise the section is hidden.
            if (delegatedInfo.expireTimeForBandwidth > 0 && delegatedInfo.frozenBalanceForBandwidth > 0) {
                bandwidth.visibility = View.VISIBLE
                val tvAmount = helper.getView<TextView>(R.id.tv_bandwidth_amount)
                val tvDate = helper.getView<TextView>(R.id.tv_bandwidth_date)
                val btn = helper.getView<Button>(R.id.btn_bandwidth)
                val amount =
                    AmountFormatUtil.divide(
                        delegatedInfo.frozenBalanceForBandwidth.toDouble(),
                        BigDecimal.TEN.pow(Token.TRON.precision).toDouble(),
                        Token.TRON.precision
                    ).stripTrailingZeros()
                        .toPlainString()
                tvAmount.text = getString(
                    R.string.tron_resource_frozen_bandwidth_amount,
                    "$amount${Token.TRON.symbol}"
                )
                if (delegatedInfo.expireTimeForBandwidth > System.currentTimeMillis()) {
                    val result =
                        delegatedInfo.expireTimeForBandwidth - System.currentTimeMillis()
                    tvDate.text = getString(
                        R.string.tron_freeze_bandwidth_time,
                        "${TimeUnit.MILLISECONDS.toHours(result)} h"
                    )
                } else {
                    tvDate.text = getString(R.string.tron_freeze_bandwidth_time_on)
                }
                // Bound again on each convert call, so a recycled row's button always refers to
                // its current delegation.
                btn.setOnClickListener(ClickDispatcher(this@UnFreezeOthersActivity, delegatedInfo, 9))
            } else {
                bandwidth.visibility = View.GONE
            }
        }

        // Adds nothing to the base binding; convert above does all per-row work.
        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
        }

    }

    override val binding: UnFreezeOthersBinding get() = bindingLazy.value
    override fun initData() {
        // Bound to this activity's lifecycle, so updates stop arriving once the activity is
        // destroyed.
        viewModel.delegations.observe(this, LiveDataDispatcher(this, 23))
    }

    override fun init() {
        setStatusBarColor(ContextCompat.getColor(this, R.color.white))
        binding.avatarImage.setOnClickListener(ClickHandler(this, 18))
        binding.refreshLayout.setOnRefreshListener(EventRouter(this, 6))
        // autoRefresh runs the refresh listener set just above, so the first load starts without
        // the user pulling down.
        binding.refreshLayout.autoRefresh()
        binding.listRecycler.layoutManager = LinearLayoutManager(this)
        // The layout manager is set first. The empty view is inflated into the same recycler after
        // the adapter is bound to it.
        adapter.bindToRecyclerView(binding.listRecycler)
        adapter.setEmptyView(R.layout.item_empty, binding.listRecycler)
    }

}
