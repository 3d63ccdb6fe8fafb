/*
 * Lists SystemBean entries in a RecyclerView, one row each. A row shows a large wallet icon, the
 * chain's display name, a localized chain label and a small per-chain icon on a clickable more
 * image. getdataList refills the backing list that the adapter shares and redraws every row.
 * onCreate wires up the list and registers the activity with ActivityRegistry, and onDestroy
 * unregisters it. onActivityResult is forwarded to activityListener, and onResume dismisses an
 * open "CreateOrImportDialog" whenever no password has been set.
 */
package io.solvotec.application.view.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.comparator.ActivityRegistry
import app.dialog2.DialogManager
import app.dialog3.ActionClickListener
import app.keyexchange.KeyExchangeUtils
import app.listener.ClickDispatcher2
import app.tron.BaseMvpActivity
import app.ui.binding.IconListBinding
import app.util.AppUtils
import app.wallet4.SystemPresenter
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.constant.BaseChain
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.netcore.bean.SystemBean
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.WalletSystemView
import com.soldedex.iso.uicore.widget.FontTextView
import io.solvotec.application.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

@Route(path = "/main/activity/wallet/system")
class WalletSystemActivity : BaseMvpActivity<WalletSystemView, SystemPresenter>(), WalletSystemView {
    // Binds the layout by hand; a missing required view is reported by its resource name.
    override val binding: IconListBinding by lazy {
        // Four views are checked in order. The toolbar and the text view only have to exist, while
        // the root, icon and list go into the binding. id names whichever lookup failed.
        val view = layoutInflater.inflate(2131558576, null, false)
        var id = 2131362731
        val iconView = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362731)
        if (iconView != null) {
            id = 2131363284
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131363284)
            if (recyclerView != null) {
                id = 2131363627
                if (ViewBindings.findChildViewById<Toolbar>(view, 2131363627) != null) {
                    id = 2131364102
                    if (ViewBindings.findChildViewById<FontTextView>(view, 2131364102) != null) {
                        return@lazy IconListBinding(view as LinearLayout, iconView, recyclerView)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    /**
     * lateinit: reading it before anything assigns it throws UninitializedPropertyAccessException.
     */
    override lateinit var tokenTables: TokenTable
    /**
     * The adapter holds this same list instance, so getdataList changes it in place. Swapping in a
     * new list here would leave the adapter showing the old one.
     */
    private val systemBeans = ArrayList<SystemBean>()
    private val adapter = object : BaseQuickAdapter<SystemBean, BaseViewHolder>(R.layout.list_item_wallet_system_item, systemBeans) {
        // A null item leaves the row untouched. Every other path dereferences networkTable with
        // !!, so a bean without one throws NullPointerException here.
        override fun convert(helper: BaseViewHolder, item: SystemBean?) {
            if (item != null) {
                val ivIcon = helper.getView<ImageView>(R.id.img_left)
                val tvUsername = helper.getView<TextView>(R.id.txt_username)
                val tvChain = helper.getView<TextView>(R.id.txt_chain)
                val ivMore = helper.getView<ImageView>(R.id.txt_more)
                // The small icon is chosen first by the base chain of the item's network, then,
                // for the EOS and ETH families, by the exact network. For example, a network with
                // base chain ETH whose id equals Network.BSC.id gives icon_bnb_mini. An id that
                // getByNetWorkId cannot resolve yields a null base chain and falls to the outer
                // else.
                val resId = when (Network.getByNetWorkId(item.networkTable!!.id)?.baseChainId) {
                    BaseChain.EOS.id -> {
                        when (item.networkTable!!.id) {
                            Network.EOS.id -> R.drawable.icon_eos_mini
                            Network.WAX.id -> R.drawable.icon_wax_mini
                            Network.SOLLAZA.id -> R.drawable.icon_sollaza_mini
                            else -> R.drawable.icon_eos_mini
                        }
                    }
                    BaseChain.ETH.id -> {
                        when (item.networkTable!!.id) {
                            Network.ETH.id -> R.drawable.icon_eth_mini
                            Network.BSC.id -> R.drawable.icon_bnb_mini
                            Network.HECO.id -> R.drawable.icon_heco_mini
                            Network.OKEX.id -> R.drawable.icon_okex_mini
                            Network.POLYGON.id -> R.drawable.icon_polygon_mini
                            Network.OPTIMISM.id -> R.drawable.icon_optimism_mini
                            else -> 2131230927
                        }
                    }
                    BaseChain.BTC.id -> R.drawable.icon_btc_mini
                    BaseChain.TRON.id -> R.drawable.icon_tron_mini
                    BaseChain.IOST.id -> R.drawable.icon_iost_mini
                    else -> 2131230939
                }
                // The per-chain small icon goes on the more image, while ivIcon below takes the
                // large wallet icon.
                ivMore.setImageDrawable(ContextCompat.getDrawable(this@WalletSystemActivity, resId))
                // The click listener gets the activity, this row's bean and a fixed number.
                item.let { model ->
                    ivMore.setOnClickListener(ActionClickListener(this@WalletSystemActivity, model, 19))
                }
                ivIcon.setImageResource(KeyExchangeUtils.getWalletIconResLarge(item.networkTable!!.id))
                // A null chainNameWrap shows as an empty string.
                tvUsername.text = item.networkTable?.chainNameWrap ?: ""
                val network = Network.getByNetWorkId(item.networkTable!!.id)
                // The chain label follows the same two-level choice as the icon, with strings read
                // through the application context. An ETH-family network that is not listed falls
                // back to its own chainName. That branch is reached only when network?.baseChainId
                // matched the ETH id.
                val networkName = when (network?.baseChainId) {
                    BaseChain.EOS.id -> {
                        when (item.networkTable!!.id) {
                            Network.EOS.id -> AppUtils.getApp().getString(com.soldedex.iso.dbcore.R.string.eos_txt_chain)
                            Network.WAX.id -> AppUtils.getApp().getString(com.soldedex.iso.dbcore.R.string.wax_txt_chain)
                            Network.SOLLAZA.id -> AppUtils.getApp().getString(com.soldedex.iso.dbcore.R.string.sollaza_txt_chain)
                            else -> AppUtils.getApp().getString(com.soldedex.iso.dbcore.R.string.eos_txt_chain)
                        }
                    }
                    BaseChain.ETH.id -> {
                        when (item.networkTable!!.id) {
                            Network.ETH.id -> AppUtils.getApp().getString(com.soldedex.iso.dbcore.R.string.eth_txt_chain)
                            Network.BSC.id -> AppUtils.getApp().getString(com.soldedex.iso.dbcore.R.string.bsc_txt_chain)
                            Network.HECO.id -> AppUtils.getApp().getString(com.soldedex.iso.dbcore.R.string.heco_txt_chain)
                            Network.OKEX.id -> AppUtils.getApp().getString(com.soldedex.iso.dbcore.R.string.okex_txt_chain)
                            Network.POLYGON.id -> AppUtils.getApp().getString(com.soldedex.iso.dbcore.R.string.polygon_txt_chain)
                            Network.OPTIMISM.id -> AppUtils.getApp().getString(com.soldedex.iso.dbcore.R.string.optimism_txt_chain)
                            else -> network!!.chainName
                        }
                    }
                    BaseChain.BTC.id -> AppUtils.getApp().getString(com.soldedex.iso.dbcore.R.string.btc_txt_chain)
                    BaseChain.TRON.id -> AppUtils.getApp().getString(com.soldedex.iso.dbcore.R.string.tron_txt_chain)
                    BaseChain.IOST.id -> AppUtils.getApp().getString(com.soldedex.iso.dbcore.R.string.iost_txt_chain)
                    else -> AppUtils.getApp().getString(com.soldedex.iso.dbcore.R.string.unknown)
                }
                tvChain.text = networkName
            }
        }
    }



    override fun createPresenter(): SystemPresenter {
        return SystemPresenter()
    }

    /**
     * Clearing before adding means repeated deliveries replace the list rather than append to it.
     * An empty list empties the screen, and notifyDataSetChanged rebinds every row.
     */
    override fun getdataList(data: List<SystemBean>) {
        systemBeans.clear()
        systemBeans.addAll(data)
        adapter.notifyDataSetChanged()
    }

    /**
     * Results are passed on to activityListener after the base class has handled them.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        activityListener.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparencyBar(this)
        // The listener takes this activity and a fixed number.
        binding.iconView.setOnClickListener(ClickDispatcher2(this, 12))
        // Paired with the unregister call in onDestroy.
        ActivityRegistry.register(this)
        // The layout manager is set before the adapter so the list can lay out rows as soon as it
        // has data.
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityRegistry.unregister(this)
    }

    /**
     * Checked on every resume. When CryptHelper reports no password, the dialog stored under
     * "CreateOrImportDialog" is dismissed, but only if it is found, has a dialog and that dialog
     * is showing. With a password set, nothing happens.
     */
    override fun onResume() {
        super.onResume()
        if (!CryptHelper.havePassword()) {
            // The store is cast to a map keyed by tag to look the dialog up, and a missing tag
            // gives null.
            val dialogFragment = (DialogManager.getInstance().store as Map<String, app.dialog2.BaseDialog>)["CreateOrImportDialog"]
            if (dialogFragment != null && dialogFragment.dialog != null && dialogFragment.dialog!!.isShowing) {
                DialogManager.getInstance().dismissByTag("CreateOrImportDialog")
            }
        }
    }
}
