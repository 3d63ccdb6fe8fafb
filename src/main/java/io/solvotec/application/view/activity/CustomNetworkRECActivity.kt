/*
 * Lets the user search remote chain definitions (CustomNetworkChainInfo) and pick one. initData
 * observes the view model's loading and chains LiveData through dispatcher objects tied to this
 * activity, then starts FetchRemoteChainsCoroutine on the IO dispatcher in the view model's scope.
 * The full result lives in networks, while the adapter shows items, a filtered copy rebuilt on
 * every change of the search text. Tapping a row dispatches a click carrying that chain back to
 * the activity.
 */
package io.solvotec.application.view.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.tron.BaseVmActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.netcore.bean.CustomNetworkChainInfo
import com.soldedex.iso.plugin.base.presenter.SwitchObserver
import app.ui.binding.ItemHeaderBinding
import app.ui.binding.SearchListBinding
import app.dialog3.DispatchClickListener
import app.dialog3.LoadingDialog
import app.ui.holder.BindingViewHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.listener.ClickDispatcher
import app.chain.sync.LiveDataDispatcher
import app.keyexchange.KeyExchangeUtils
import app.wallet.RemoteChainsViewModel
import app.wallet.FetchRemoteChainsCoroutine

@Route(path = "/main/activity/main/custom/network/rec")
class CustomNetworkRECActivity : BaseVmActivity<RemoteChainsViewModel>() {

    /**
     * Built only on first access, so no dialog object exists until something asks for it.
     */
    val presenter: LoadingDialog by lazy {
        LoadingDialog(this, "test")
    }
    val adapter: SearchResultAdapter = SearchResultAdapter()
    /**
     * Full, unfiltered chain list; the search listener reads it but never changes it, copying
     * matches into adapter.items instead.
     */
    val networks: MutableList<CustomNetworkChainInfo> = mutableListOf()

    override val binding: SearchListBinding by lazy { SearchListBinding.inflate(layoutInflater) }

    override fun initData() {
        viewModel.loading.observe(this, LiveDataDispatcher(this, 25))

        viewModel.chains.observe(this, SwitchObserver(this, 14))

        val model = viewModel
        // Launched in viewModelScope, so the fetch is tied to the view model's lifetime rather
        // than the activity's and is cancelled when the view model is cleared.
        model.viewModelScope.launch(Dispatchers.IO) { FetchRemoteChainsCoroutine(model).run() }
    }

    override fun init() {
        setStatusBarColor(ContextCompat.getColor(this, R.color.white))
        binding.backButton.setOnClickListener(ClickDispatcher(this, 9))
        binding.resultList.layoutManager = LinearLayoutManager(this)
        binding.resultList.adapter = adapter
        binding.searchView.queryHint = getString(R.string.network_search_hint)

        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submit handling to the SearchView's default; all filtering
            // happens on text change.
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {

                // Cleared first so each query rebuilds the shown list from networks instead of
                // narrowing the previous result.
                adapter.items.clear()
                // A null query counts as empty, which shows every network.
                val text = newText ?: String()
                if (text.isEmpty()) {
                    adapter.items.addAll(networks)
                } else {
                    // Matching is case-sensitive on the chain name or the native currency name:
                    // the query "Eth" matches a chain named "Ethereum", but "eth" does not.
                    networks.filter {
                        it.name.contains(text)
                                || it.nativeCurrency.name.contains(text)

                    }.also {
                        adapter.items.addAll(it)
                    }
                }

                // A full refresh, since any keystroke can change the result arbitrarily.
                adapter.notifyDataSetChanged()

                // With no matches the empty container appears with the query placed in the
                // message; otherwise it is hidden again.
                if (adapter.itemCount == 0) {
                    binding.container.visibility = View.VISIBLE
                    binding.emptyText.text = getString(R.string.token_list_search_empty, newText)
                } else {
                    binding.container.visibility = View.GONE
                }

                // true reports the text change as handled by this listener.
                return true
            }

        })

    }

    inner class SearchResultAdapter : RecyclerView.Adapter<BindingViewHolder<ItemHeaderBinding>>() {

        /**
         * The list actually shown; it starts empty and the search listener refills it from
         * networks on each query change.
         */
        val items: MutableList<CustomNetworkChainInfo> = mutableListOf()

        override fun getItemCount(): Int {
            return items.size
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
            val network = items[position]

            // Remote chains have no title here, so it is hidden, and every row uses the ETH icon
            // whatever its chain.
            binding.titleText.visibility = View.GONE
            binding.iconImage.setImageResource(KeyExchangeUtils.getWalletIconRes(Network.ETH.id))
            binding.valueText.text = network.name
            binding.actionText.text = network.nativeCurrency.symbol
            binding.subtitleText.text = network.chainId

            // Unlike the saved-network list, the whole row takes the click, and the listener
            // carries this chain item to the activity.
            binding.root.setOnClickListener(DispatchClickListener(network, this@CustomNetworkRECActivity, 11))
        }

    }
}
