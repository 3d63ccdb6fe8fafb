/*
 * Shows a list of networks beside a child WalletListFragment and keeps the two in step. Picking a
 * network stores its id in the WalletSelectPresenter, marks its row in NetworkAdapter and asks the
 * child to load that network's wallets. The presenter fills the list through refresh or
 * getCoinList, and both reselect a network by id. A LiveEventBus event for custom network changes
 * makes the presenter rebind. onViewCreated must run before any selection, since selectPosition
 * uses walletFragment, which is set there.
 */
package wallet

import com.soldedex.iso.dbcore.R
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.keyexchange.KeyExchangeUtils
import app.listener.SwitchListener
import app.tron.BaseMvpFragment
import app.ui.binding.NetworkSelectBinding
import app.wallet4.WalletSelectPresenter
import com.soldedex.iso.dbcore.table.NetworkTable
import com.soldedex.iso.plugin.base.view.IWalletMainView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class NetworkSelectFragment : BaseMvpFragment<IWalletMainView, WalletSelectPresenter>(), IWalletMainView {

    /**
     * Passed to NetworkAdapter and refilled in place with clear and addAll before each
     * notifyDataSetChanged.
     */
    val networks = mutableListOf<NetworkTable>()

    private var adapter: NetworkAdapter? = null
    private lateinit var walletFragment: WalletListFragment

    override val binding: NetworkSelectBinding by lazy {
        NetworkSelectBinding.inflate(layoutInflater)
    }

    class NetworkAdapter(val context: Context,
                         var datalist: List<NetworkTable>,
                         val presenter: WalletSelectPresenter)
        : BaseQuickAdapter<NetworkTable, BaseViewHolder>(R.layout.wallet_item_select_network, datalist) {
        /**
         * Row position of the selected network, -1 until selectPosition sets it; rows directly
         * above and below it get their own backgrounds.
         */
        var selectedIndex = -1

        override fun convert(helper: BaseViewHolder, item: NetworkTable) {
            // Whether a row is selected comes from the presenter's chain id, not from
            // selectedIndex, which only shapes the neighbouring rows.
            val selected = presenter.selectedChainId == item.id
            val iconResId = item.id.let {
                if (selected) {
                    KeyExchangeUtils.getWalletIconRes(it)
                } else {
                    KeyExchangeUtils.getWalletIconResSmall(it)
                }
            }
            // -1 means no icon, and the image view is then left unchanged.
            if (iconResId != -1) {
                (helper.getView<ImageView>(R.id.imageNetwork)).setImageDrawable(
                    AppCompatResources.getDrawable(context, iconResId))
            }

            if (selected) {
                (helper.getView<LinearLayout>(R.id.root)).background =
                    AppCompatResources.getDrawable(context, R.drawable.wallet_item_network_selected)
            } else {
                // Example: with selectedIndex 3, row 2 gets the top background, row 4 the bottom
                // one and all other unselected rows the normal one.
                if (helper.getBindingAdapterPosition() == selectedIndex - 1) {
                    (helper.getView<LinearLayout>(R.id.root)).background =
                        AppCompatResources.getDrawable(context, R.drawable.wallet_item_network_top)
                } else if (helper.getBindingAdapterPosition() == selectedIndex + 1) {
                    (helper.getView<LinearLayout>(R.id.root)).background =
                        AppCompatResources.getDrawable(context, R.drawable.wallet_item_network_bottom)
                } else {
                    (helper.getView<LinearLayout>(R.id.root)).background =
                        AppCompatResources.getDrawable(context, R.drawable.wallet_item_network_normal)
                }
            }
        }
    }

    override fun refresh(list: List<NetworkTable>, currentChainId: Int) {
        networks.clear()
        networks.addAll(list)
        adapter?.notifyDataSetChanged()
        selectNetworkById(currentChainId)
    }

    override fun createPresenter() = WalletSelectPresenter()

    override fun getCoinList(list: MutableList<NetworkTable>) {
        networks.clear()
        networks.addAll(list)
        adapter?.notifyDataSetChanged()
        selectNetworkById((presenter as WalletSelectPresenter).selectedChainId)
    }

    fun selectNetworkById(id: Int) {
        // If no network has the id, pos stays 0 and the first network is selected; with duplicate
        // ids the last match wins.
        var pos = 0
        networks.forEachIndexed { index, networkTable ->
            if (networkTable.id == id)
                pos = index
        }
        selectPosition(pos, true)
    }

    /**
     * The presenter's id and selectedIndex are set before notifyDataSetChanged so convert draws
     * the new selection; animate only decides whether to scroll.
     */
    fun selectPosition(position: Int, animate: Boolean) {
        (presenter as WalletSelectPresenter).selectedChainId = networks[position].id
        adapter?.selectedIndex = position
        walletFragment.loadWalletsByNetwork(networks[position].id)
        adapter?.notifyDataSetChanged()
        if (!animate) return
        binding.recyclerView.scrollToPosition(position)
    }

    /**
     * Any custom network change makes the presenter run onBindView again.
     */
    private val walletObserver = Observer<Int> { id ->
        val presenter = presenter as WalletSelectPresenter
        presenter.onBindView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removed here as well as being tied to the fragment's lifecycle.
        LiveEventBus.get("onCustomNetworkChanged", Int::class.java).removeObserver(walletObserver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reuses a child already registered under the tag wallet, so a recreated view does not add
        // a second one.
        walletFragment = childFragmentManager.findFragmentByTag("wallet") as? WalletListFragment ?: WalletListFragment()
        if (!walletFragment.isAdded) childFragmentManager.beginTransaction().apply {
            add(R.id.frameLayout, walletFragment, "wallet")
            // commitAllowingStateLoss lets the transaction go through even after the state has
            // been saved.
            show(walletFragment)
        }.commitAllowingStateLoss()

        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        adapter = NetworkAdapter(requireContext(), networks, (presenter as WalletSelectPresenter)).apply {
            bindToRecyclerView(binding.recyclerView)
        }
        adapter?.onItemClickListener = SwitchListener(this, 16)
        binding.titleText.setOnClickListener(ClickDispatcher(this, 3))
        LiveEventBus.get("onCustomNetworkChanged", Int::class.java).observe(this, walletObserver)
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
