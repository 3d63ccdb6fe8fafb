/*
 * Shows the saved networks stored as NetworkTable rows in a vertical list. initData observes the
 * view model's networks LiveData through an ObserverHandler tied to this activity, and the inner
 * adapter renders the activity's own networks list. Each row shows an icon chosen by network id,
 * the chain name, the symbol and the chain id, and its title text dispatches a click carrying that
 * network back to the activity. init sets the white status bar and attaches listener objects to
 * the back button and the title.
 */
package io.solvotec.application.view.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.tron.BaseVmActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.NetworkTable
import com.soldedex.iso.plugin.bsc.presenter.ObserverHandler
import app.ui.binding.ItemHeaderBinding
import app.ui.binding.CustomNetworkListBinding
import app.dialog3.DispatchClickListener
import app.ui.holder.BindingViewHolder
import app.listener.ActivityClickListener2
import app.listener.MultiClickListener
import app.keyexchange.KeyExchangeUtils
import app.wallet.CustomNetworkListViewModel

@Route(path = "/main/activity/main/custom/network/list")
class CustomNetworkListActivity : BaseVmActivity<CustomNetworkListViewModel>() {

    val adapter: NetworkAdapter = NetworkAdapter()
    /**
     * The adapter reads this list directly, so after it changes the adapter must be notified or
     * the RecyclerView keeps showing the old rows.
     */
    val networks: MutableList<NetworkTable> = mutableListOf()

    override val binding: CustomNetworkListBinding by lazy { CustomNetworkListBinding.inflate(layoutInflater) }

    override fun initData() {
        viewModel.networks.observe(this, ObserverHandler(this, 20))
    }

    override fun init() {
        setStatusBarColor(ContextCompat.getColor(this, R.color.white))
        binding.backButton.setOnClickListener(ActivityClickListener2(this, 3))
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter
        binding.titleText.setOnClickListener(MultiClickListener(this, 4))
    }

    /**
     * Inner class so it can read the outer networks list and hand the activity to click listeners;
     * it keeps no copy of the data.
     */
    inner class NetworkAdapter : RecyclerView.Adapter<BindingViewHolder<ItemHeaderBinding>>() {

        override fun getItemCount(): Int {
            return networks.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ItemHeaderBinding> {
            val binding = ItemHeaderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent
            )
            return BindingViewHolder(binding)
        }

        override fun onBindViewHolder(holder: BindingViewHolder<ItemHeaderBinding>, position: Int) {
            val binding = holder.binding
            val network = networks[position]

            // The icon comes from KeyExchangeUtils using this row's network id.
            binding.iconImage.setImageResource(KeyExchangeUtils.getWalletIconRes(network.id))
            binding.valueText.text = network.chainName
            binding.actionText.text = network.symbol
            binding.subtitleText.text = network.chainId

            // A fresh listener is set on every bind, so a recycled holder never keeps the previous
            // row's network; only the title text takes the click, not the whole row.
            binding.titleText.setOnClickListener(DispatchClickListener(network, this@CustomNetworkListActivity, 10))
        }
    }
}
