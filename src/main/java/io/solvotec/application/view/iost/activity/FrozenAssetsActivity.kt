/*
 * Shows an account's frozen balances as a list, one row per entry, with their sum in the title
 * text. The account setter is the only way data comes in. It refills the shared frozenBalances
 * list, writes the total and redraws the adapter, while initData attaches that adapter to the
 * RecyclerView. Each row works out its thaw time when it is bound, so the hours shown match the
 * clock at the moment the row is drawn.
 */
package io.solvotec.application.view.iost.activity

import app.tron.BaseDynamicMvpActivity
import app.wallet.flash.AmountFormatUtil
import app.dialog.ClickHandler
import app.ui.binding.RecordListBinding
import app.image.NumberFormatUtil
import app.util.TextFormatter
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.bean.iost.Account
import com.soldedex.iso.netcore.bean.iost.FrozenBalance
import com.soldedex.iso.plugin.base.view.IFrozenAssetsView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import java.math.BigDecimal

@Route(path = "/main/activity/iost/frozen/assets")
class FrozenAssetsActivity : BaseDynamicMvpActivity(), IFrozenAssetsView {

    override val binding: RecordListBinding by lazy { RecordListBinding.inflate(layoutInflater) }

    override var tokenTable: TokenTable? = null
    override var wallet: WalletTable? = null
    /**
     * Backing list for frozenAdapter. It must be declared before the adapter, whose initializer
     * passes it in, and it is only changed in place so the adapter keeps the same instance.
     */
    private val frozenBalances: ArrayList<FrozenBalance> = ArrayList()
    private val frozenAdapter = object :
        BaseQuickAdapter<FrozenBalance, BaseViewHolder>(R.layout.item_frozen_assets, frozenBalances) {
        override fun convert(helper: BaseViewHolder, item: FrozenBalance) {
            item.apply {
                val position = helper.bindingAdapterPosition
                val frozenTime = TextFormatter.formatIndex(this@FrozenAssetsActivity, position)
                helper.setText(R.id.item_address, frozenTime)
                // remaining time until thaw, rounded up to whole hours
                val remainingTime = (time / 1000000 - System.currentTimeMillis()).toDouble()
                val thawAmount = (AmountFormatUtil.div(remainingTime, 1000.0) / BigDecimal(3600.0)).toInt()
                val thawTime = AmountFormatUtil.div(remainingTime, 1000.0) / BigDecimal(3600.0)
                // Rounds up by hand. 5,400,000 ms left gives 1.5 hours, toInt cuts that to 1, and
                // since 1.5 > 1 the result is 2; exactly 7,200,000 ms stays at 2. Once the time
                // has passed the value is zero or negative: for -1.5, toInt gives -1, and -1.5 is
                // not greater than -1.
                val thawTimeString = if (thawTime.toDouble() > thawAmount) {
                    thawAmount + 1
                } else {
                    thawAmount
                }
                val tokenName = "${NumberFormatUtil.formatDecimal(amount, 2)} ${tokenTable?.name}"
                val displayAccount = getString(R.string.frozen_banalce_thaw_time, tokenName, thawTimeString)
                helper.setText(R.id.tv_amount, displayAccount)
            }
        }
    }

    override fun initData() {
        setStatusBarColor(ContextCompat.getColor(this, R.color.white))
        binding.listView.layoutManager = LinearLayoutManager(this)
        binding.listView.adapter = frozenAdapter

        binding.iconView.setOnClickListener(ClickHandler(this, 14))
    }





    override var accountResponse: Account? = null
        set(accountResponse) {
        field = accountResponse
        // A null account is stored but returns before the clear, so the old rows and total stay on
        // screen. An empty frozen_balances list empties the rows and redraws, but the previous
        // total text stays.
        accountResponse ?: return
        frozenBalances.clear()
        accountResponse.frozen_balances.let {
            if (it.isNotEmpty()) {
                frozenBalances.addAll(it)
                var frozenTotal = BigDecimal(0)
                for (frozen in it) {
                    frozenTotal = frozenTotal.add(BigDecimal(frozen.amount))
                }
                // HALF_DOWN to two places turns 1.235 into 1.23. stripTrailingZeros then turns
                // 2.50 into 2.5, and toPlainString keeps 100 from showing as 1E+2.
                tvCnCount?.text = "${
                    frozenTotal.setScale(
                        2,
                        BigDecimal.ROUND_HALF_DOWN
                    ).stripTrailingZeros().toPlainString()
                } ${tokenTable?.name}"
            }
        }
        frozenAdapter.notifyDataSetChanged()
    }


    override val frozenRecycler: RecyclerView
        get() = binding.listView

    override val tvCnCount: TextView?
        get() = binding.titleText

    override fun getPresenterPackage(): String {
        return "FrozenAssetsPresenter"
    }

    override fun getLayoutId(): Int {
        return 18
    }
}
