/*
 * Dispatches a single click handler by kind: kind picks the action, and target must be the type
 * that action casts it to, or the click throws ClassCastException. The actions cycle a price sort,
 * open router paths, refresh or finish a screen, or reset a pager.
 */
package wallet

import com.soldedex.iso.dbcore.R
import android.view.View

import app.iost.cpunet.CpuNetManageFragment
import app.wallet4.QuotationOptionalPresenter

import app.router.Router

import com.soldedex.iso.dbcore.table.TransferRecordTable

import io.solvotec.application.view.iost.activity.ResourcesCpuNetActivity
import io.solvotec.application.view.utils.ExchangedItemView
import io.solvotec.auth.activity.AuthChooseCountryActivity
import app.listener.DAppFragment as QuotationListFragment

/**
 * Any kind outside 0 to 6 falls to the last branch, so target must then be an
 * AuthChooseCountryActivity.
 */
class DispatchClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            // Clicks cycle sortMode through 1, 2, 0. Any mode other than 1 or 2, such as a rate
            // sort of 3, moves to 1. Going from 2 to 0 reloads from the presenter instead of
            // sorting, so that branch does not notify the adapter.
            0 -> {
                target as QuotationOptionalFragment
                val mode = target.sortMode
                if (mode == 2) {
                    target.sortMode = 0
                    (target.getPresenter() as QuotationOptionalPresenter).loadQuotation()
                    target.binding.ivPriceSort.setImageResource(R.mipmap.icon_quotation_sort)
                } else {
                    if (mode == 1) {
                        target.sortMode = 2
                        target.sortData()
                        target.binding.ivPriceSort.setImageResource(R.mipmap.icon_quotation_sort_down)
                    } else {
                        target.sortMode = 1
                        target.sortData()
                        target.binding.ivPriceSort.setImageResource(R.mipmap.icon_quotation_sort_up)
                    }
                    target.adapter?.notifyDataSetChanged()
                }
                // The rate-sort icon is reset on every click, so only the price indicator shows a
                // direction.
                target.binding.ivRateSort.setImageResource(R.mipmap.icon_quotation_sort)
            }
            1 -> {
                target as TransferRecordFragment
                target.onItemClickMoreListener?.onClick()
            }
            2 -> {
                target as TransferRecordTable
                Router.getInstance()
                        .build("/main/activity/transfer/eth/accelerate")
                        .withParcelable("data", target)
                        .navigation()
            }
            3 -> {
                target as QuotationListFragment
                target.refresh()
            }
            4 -> {
                target as CpuNetManageFragment
                // walletType falls back to 0 when the fragment has no wallet, and navigation
                // starts from the fragment's activity with 34.
                val postcard = Router.getInstance().build("/main/activity/account/address/list").withInt("type", 1)
                postcard.withInt("walletType", target.wallet?.networkId ?: 0)
                        .navigation(target.activity, 34)
            }
            5 -> {
                // The tab style and the pager are both moved to the first page, so they stay in
                // step.
                target as ResourcesCpuNetActivity
                target.updateTabStyle(0)
                target.binding.viewPager.currentItem = 0
            }
            6 -> {
                target as ExchangedItemView
                // Nothing happens when no coin exchange is attached; otherwise its website is
                // passed as the url.
                target.coinExchange?.let { coinBean ->
                    Router.getInstance()
                            .build("/main/activity/dapp/api")
                            .withString("url", coinBean.website)
                            .navigation()
                }
            }
            else -> {
                target as AuthChooseCountryActivity
                target.finish()
            }
        }
    }
}
