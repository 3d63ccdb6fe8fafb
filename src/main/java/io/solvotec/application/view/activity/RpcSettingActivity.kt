/*
 * Shows a list of network entries, each with its name, either the auto-mode label or its RPC URL,
 * and a marker on the entry the current wallet uses. The presenter fills the screen through
 * setNowWallet and setNetworkList. setNetworkList copies the entries into networkList, which the
 * single inner adapter reads by position, then refreshes the list. Rows read nowWallet only when
 * they bind, so a wallet set after the list shows only once rows are bound again. onCreate must
 * run before setNetworkList, because setNetworkList uses the lateinit adapter that onCreate
 * creates.
 */
package io.solvotec.application.view.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.camera.core.impl.h_2
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.tron.BaseMvpActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.NetworkTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.IRpcSettingView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.ui.binding.IconTextPairBinding
import app.ui.binding.RpcSettingBinding
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import app.wallet4.RpcSettingPresenter
import com.alibaba.android.vlayout.DelegateAdapter
import app.ui.holder.BindingViewHolder

@Route(path = "/main/activity/setting/rpc")
class RpcSettingActivity : BaseMvpActivity<IRpcSettingView, RpcSettingPresenter>(), IRpcSettingView {
    /**
     * Wallet whose networkId picks the highlighted row; while it is null, no row gets the marker.
     */
    private var nowWallet: WalletTable? = null
    /**
     * Backing list shared by setNetworkList and networkItem; it is changed in place, so the
     * adapter always reads the same list object.
     */
    val networkList = arrayListOf<NetworkTable>()
    /**
     * Assigned in onCreate; reading it earlier, for example from setNetworkList, throws because
     * the property is lateinit.
     */
    lateinit var adapter: DelegateAdapter

    /**
     * Only section added to the DelegateAdapter; onCreateLayoutHelper returns a
     * LinearLayoutHelper, so the rows form a plain vertical list.
     */
    private val networkItem = object : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount() = networkList.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // This unchecked cast holds because onCreateViewHolder only ever returns a
            // BindingViewHolder over IconTextPairBinding.
            holder as BindingViewHolder<IconTextPairBinding>
            with(holder.binding) {
                primaryText.text = networkList[position].chainNameWrap

                // The auto flag chooses between the fixed label and the URL; a null rpcUrl leaves
                // the text null through the safe call.
                if (networkList[position].auto) {
                    secondaryText.setText(R.string.wallet_auto_mode)
                } else {
                    secondaryText.text = networkList[position].rpcUrl?.toUrl()
                }

                // Highlight the network the current wallet is using
                val wallet = nowWallet
                // Rows are matched by id. Both branches set the icon and the text color, because a
                // recycled holder would otherwise keep the previous row's state.
                if (wallet != null && networkList[position].id == wallet.networkId) {
                    iconView.visibility = View.VISIBLE
                    secondaryText.setTextColor(
                        ContextCompat.getColor(this@RpcSettingActivity, R.color.text_666)
                    )
                } else {
                    iconView.visibility = View.GONE
                    secondaryText.setTextColor(
                        ContextCompat.getColor(this@RpcSettingActivity, R.color.text_999)
                    )
                }

                // anchorView is hidden only on the last row; with 4 entries, position 3 hides it
                // and positions 0 to 2 show it.
                if (position == networkList.size - 1) anchorView.visibility = View.GONE
                else anchorView.visibility = View.VISIBLE

                // The list entry is read when the row is clicked, not when it is bound; its id
                // goes as an Int under "networkId", which the edit screen reads.
                holder.setOnClickListener2(app.clicks.IndexedClickListener(this@RpcSettingActivity, position, 3))
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return BindingViewHolder(
                IconTextPairBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun onCreateLayoutHelper(): LayoutHelper = LinearLayoutHelper()
    }

    /**
     * Built on first access. It inflates the layout and looks up each required child in turn,
     * setting id before every lookup, so the exception names the first child that is missing. The
     * root is cast to LinearLayout.
     */
    private val viewBinding: RpcSettingBinding by lazy {
        val view = layoutInflater.inflate(2131558543, null, false)
        var id = 2131361934
        val imageView = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131361934)
        if (imageView != null) {
            id = 2131363286
            val recyclerList = ViewBindings.findChildViewById<RecyclerView>(view, 2131363286)
            if (recyclerList != null) {
                id = 2131363292
                val refreshLayout = ViewBindings.findChildViewById<SmartRefreshLayout>(view, 2131363292)
                if (refreshLayout != null) {
                    id = 2131363627
                    // The toolbar must be present, but it is not passed into the binding.
                    if (ViewBindings.findChildViewById<Toolbar>(view, 2131363627) != null) {
                        return@lazy RpcSettingBinding(
                            view as LinearLayout,
                            imageView,
                            recyclerList,
                            refreshLayout
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding.imageView.setOnClickListener { finish() }
        transparencyBar(this)
        // Both pull gestures are switched off, so the refresh layout only holds the list.
        viewBinding.refreshLayout.setEnableLoadMore(false)
        viewBinding.refreshLayout.setEnableRefresh(false)
        viewBinding.refreshLayout.setEnableLoadMore(false)

        // The same VirtualLayoutManager goes to both the DelegateAdapter and the RecyclerView, so
        // the helper from onCreateLayoutHelper lays out the rows.
        val layoutManager = VirtualLayoutManager(this)
        adapter = DelegateAdapter(layoutManager)
        adapter.addAdapter(networkItem)
        viewBinding.recyclerList.let {
            it.layoutManager = layoutManager
            it.adapter = adapter
        }
    }

    /**
     * Only stores the wallet; rows use it the next time they bind, for example after
     * setNetworkList.
     */
    override fun setNowWallet(nowwallet: WalletTable?) {
        this.nowWallet = nowwallet
    }

    /**
     * Replaces the whole list instead of merging; an empty list leaves no rows. Both the outer and
     * the inner adapter are notified.
     */
    override fun setNetworkList(networks: List<NetworkTable>) {
        networkList.clear()
        networkList.addAll(networks)
        adapter.notifyDataSetChanged()
        networkItem.notifyDataSetChanged()
    }

    override fun createPresenter(): RpcSettingPresenter {
        return RpcSettingPresenter()
    }

    companion object {
        const val DEFAULT_VALUE = 0x0
    }

    /**
     * Gives the base activity the lazily built binding.
     */
    override val binding: RpcSettingBinding get() = viewBinding
}
