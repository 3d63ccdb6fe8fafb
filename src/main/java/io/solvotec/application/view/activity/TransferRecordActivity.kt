package io.solvotec.application.view.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.tron.BaseDynamicMvpActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.TransferRecordTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.bean.CoinApp
import com.soldedex.iso.netcore.bean.CoinExchange
import com.soldedex.iso.plugin.base.view.ITransferRecordView
import com.soldedex.iso.uicore.widget.CircleAvatarsView
import wallet.TransferRecordFragment
import java.math.BigInteger

/**
 * The records of one wallet token ("/main/activity/transfer/record", extras walletTokenId and walletId): the
 * current wallet's chain's TransferRecordPresenter fills the header and pages the records, which a
 * TransferRecordFragment lists. A record's own progress follows the chain's latest block and nonce.
 */
@Route(path = "/main/activity/transfer/record")
class TransferRecordActivity : BaseDynamicMvpActivity(), ITransferRecordView {

    class Binding(
        private val rootLayout: LinearLayout,
        @JvmField val headIcon: ImageView, @JvmField val title: TextView, @JvmField val tokenIcon: ImageView,
        @JvmField val tokenName: TextView, @JvmField val contract: TextView, @JvmField val price: TextView,
        @JvmField val value: TextView, @JvmField val assets: TextView, @JvmField val locked: TextView,
        @JvmField val tokenDetail: TextView, @JvmField val dApps: RelativeLayout, @JvmField val dAppIcons: CircleAvatarsView,
        @JvmField val refreshLayout: SmartRefreshLayout, @JvmField val recordList: FrameLayout,
        @JvmField val transferButton: Button, @JvmField val receiveButton: Button
    ) : ViewBinding {
        override fun getRoot(): View = rootLayout

        companion object {
            fun inflate(inflater: LayoutInflater): Binding {
                val root = inflater.inflate(R.layout.activity_transfer_record, null, false) as LinearLayout
                return Binding(root, root.findViewById(R.id.recordHeadIcon), root.findViewById(R.id.recordTitle),
                    root.findViewById(R.id.recordTokenIcon), root.findViewById(R.id.recordTokenName),
                    root.findViewById(R.id.recordContract), root.findViewById(R.id.recordPrice), root.findViewById(R.id.recordValue),
                    root.findViewById(R.id.recordAssets), root.findViewById(R.id.recordLocked), root.findViewById(R.id.recordTokenDetail),
                    root.findViewById(R.id.recordDApps), root.findViewById(R.id.recordDAppIcons), root.findViewById(R.id.recordRefresh),
                    root.findViewById(R.id.recordList), root.findViewById(R.id.recordTransfer), root.findViewById(R.id.recordReceive))
            }
        }
    }

    override val binding: Binding by lazy { Binding.inflate(layoutInflater) }

    private val recordFragment = TransferRecordFragment()
    private val records = ArrayList<TransferRecordTable>()

    /** The exchanges that list this token, as the token detail query last gave them. */
    val coinExchanges = ArrayList<CoinExchange>()

    override fun initData() {
        supportFragmentManager.beginTransaction().replace(R.id.recordList, recordFragment).commitNow()
        @Suppress("DEPRECATION")
        recordFragment.userVisibleHint = true
    }

    override fun getLayoutId(): Int = R.layout.activity_transfer_record

    override fun getPresenterPackage(): String = "TransferRecordPresenter"

    /** replace is true for a first page or a refresh; otherwise the page is added to the list. */
    override fun setData(list: List<TransferRecordTable>, loadMore: Boolean, isFirstLoad: Boolean) {
        if (loadMore) records.clear()
        records.addAll(list)
        recordFragment.setRecords(records, false, true)
    }

    override fun setError(isNetworkError: Boolean) = recordFragment.showErrorState(isNetworkError)

    override fun onRefreshStart() = recordFragment.disposeRequests()

    override fun setNowWallet(nowWallet: WalletTable) {
        recordFragment.nowWallet = nowWallet
    }

    override fun setOnClickMoreListener(onItemClickMoreListener: ITransferRecordView.OnItemClickMoreListener) {
        recordFragment.onItemClickMoreListener = onItemClickMoreListener
    }

    override fun setOnItemClickListener(onItemClickListener: ITransferRecordView.OnItemClickListener) {
        recordFragment.onItemClickListener = onItemClickListener
    }

    override fun setOnItemLongClickListener(onItemClickListener: ITransferRecordView.OnLongClickListener) {
        recordFragment.onLongClickListener = onItemClickListener
    }

    override fun updateLockTransactionStatus(flag: Boolean) {
        binding.locked.visibility = if (flag) View.VISIBLE else View.GONE
    }

    override fun updateLockTransactionAmount(amount: String) {
        binding.locked.text = amount
    }

    override fun getCurrentItemCount(): Int = records.size

    override fun setLatestNonce(latestNonce: BigInteger) = recordFragment.setLatestNonce(latestNonce)

    override fun setLastBlockNum(lastBlockNum: Long) {
        recordFragment.lastLoadTime = lastBlockNum
    }

    override fun getIvToken(): ImageView = binding.tokenIcon
    override fun getTvContractName(): TextView = binding.contract
    override fun getTvTokenName(): TextView = binding.tokenName
    override fun getTvPrice(): TextView = binding.price
    override fun getTvValue(): TextView = binding.value
    override fun getTvAssets(): TextView = binding.assets
    override fun getRlDApp(): RelativeLayout = binding.dApps
    override fun getCav(): CircleAvatarsView = binding.dAppIcons

    /** The DApps that use this token show as a row of their logos. */
    override fun getRelevantList(list: MutableList<out CoinApp>) {
        binding.dAppIcons.setUrls(list.map { it.logo })
        binding.dApps.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun getCoinExchangeList(list: MutableList<out CoinExchange>) {
        coinExchanges.clear()
        coinExchanges.addAll(list)
    }

    override fun getRefreshLayout(): SmartRefreshLayout = binding.refreshLayout
    override fun getIvHead(): ImageView = binding.headIcon
    override fun getTvTitle(): TextView = binding.title
    override fun getNavTokenDetailTitleBtn(): View = binding.tokenDetail
    override fun getBtnTransfer(): View = binding.transferButton
    override fun getBtnReceivables(): View = binding.receiveButton
}
