/*
 * Shows a wallet's BTC addresses grouped under a string key, one row per address, and copies an
 * address or its extra value to the clipboard when tapped. initData starts WalletAddressLoader on
 * the IO dispatcher, then observes addressesLiveData and flattens each group into addressList,
 * which the inner adapter reads directly. init attaches that adapter to the RecyclerView. Rows of
 * one group must stay next to each other in addressList, because the adapter compares neighbouring
 * keys to place titles and dividers.
 */
package io.solvotec.application.view.activity

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.tron.BaseVmActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.netcore.bean.BtcAddress
import app.ui.binding.DetailBinding2
import app.ui.binding.RecyclerBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.wallet.WalletAddressLoader
import app.wallet.BtcAddressViewModel

@Route(path = "/main/activity/address/management")
class BtcAddressManagementActivity : BaseVmActivity<BtcAddressViewModel>() {

    class AddressViewHolder(val binding: DetailBinding2) : RecyclerView.ViewHolder(binding.rootLayout)

    inner class AddressAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = addressList.size

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val binding = (holder as AddressViewHolder).binding
            val pair = addressList[position]
            // A row is first or last in its group when its key differs from the neighbour's key.
            // For keys A, A, B, row 0 is first, row 1 is last, and row 2 is both. The position
            // checks short-circuit so index -1 or itemCount is never read.
            val isFirstItem = position == 0 || addressList[position].first != addressList[position - 1].first
            val isLastItem = position == itemCount - 1 || addressList[position].first != addressList[position + 1].first

            // The group title is only shown on the first row of each group
            binding.tvTitle.isVisible = isFirstItem
            binding.tvTitle.text = pair.first

            val address = pair.second
            binding.titleText.text = address.address
            // Lowercase root and apostrophes for hardened path levels
            binding.priceText.text = address.path.replace("M", "m").replace("H", "'")
            binding.subtitleText.text = "${address.balance} ${Token.BTC.symbol}"
            binding.divider.isVisible = !isLastItem

            binding.titleText.setOnClickListener {
                getSystemService(ClipboardManager::class.java)
                    ?.setPrimaryClip(ClipData.newPlainText("address", pair.second.address))
            }
            // The more icon is hidden for watcher wallets, so their extra value cannot be copied.
            binding.ivMore.isVisible = !viewModel.walletTable.isWatcherWallet()
            binding.ivMore.setOnClickListener {
                getSystemService(ClipboardManager::class.java)
                    ?.setPrimaryClip(ClipData.newPlainText("extra", pair.second.extra))
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = DetailBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
            return AddressViewHolder(binding)
        }
    }

    /**
     * Holds (group key, address) pairs in display order. It is cleared and rebuilt on every
     * addressesLiveData emission.
     */
    val addressList: ArrayList<Pair<String, BtcAddress>> = arrayListOf()

    @JvmField
    val adapter: AddressAdapter = AddressAdapter()

    override fun initData() {
        // Falls back to -1 when the intent has no extras or no walletId entry.
        val walletId = intent.extras?.getInt("walletId", -1) ?: -1
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            WalletAddressLoader(walletId, viewModel).load()
        }
        viewModel.addressesLiveData.observe(this) {
            addressList.clear()

            // Groups are ordered by the balance of their first address, highest first. Each
            // group's list must be non-empty, or indexing [0] throws.
            ArrayList(it.toList().sortedByDescending { map ->
                map.second[0].balance.toBigDecimal()
            }).forEach { map ->
                val pair = map.second.find { address ->
                    address.path.contains("/0/")
                }
                // Each group adds at most two rows: the first address whose path contains "/1/",
                // then the first containing "/0/". A group with neither adds nothing.
                map.second.find { address ->
                    address.path.contains("/1/")
                }?.run {
                    addressList.add(Pair(map.first, this))
                }
                pair?.run {
                    addressList.add(Pair(map.first, this))
                }
            }
            // The whole list was replaced, so the adapter redraws every row.
            adapter.notifyDataSetChanged()
        }
        viewModel.mnemonicLiveData.observe(this) {
            if (it.isNotEmpty()) {
                // find stops at the first row with this key, so only that row has its extra
                // cleared. When the group has a "/1/" address, that is the row affected.
                addressList.find { pair -> pair.first == it }?.second?.extra = ""
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun init() {
        transparencyBar(this)
        setStatusBarMode(true)
        binding.button.setOnClickListener {
            finish()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
    }

    private val viewBinding: RecyclerBinding by lazy {
        RecyclerBinding.inflate(layoutInflater)
    }

    /**
     * The base class gets the layout from here. It is inflated on first access.
     */
    override val binding: RecyclerBinding get() = viewBinding
}
