/*
 * Shows a vote confirmation listing the nodes chosen elsewhere, together with a summary of the
 * account's staked amount. initData parses the account and the selected nodes from JSON intent
 * extras into shared fields. Assigning a non-null wallet resolves the token and builds the
 * RecyclerView from two stacked delegate adapters, the summary first and then one row per selected
 * node. Both inner adapters read the activity's selectList, accountResponse, wallet and tokenTable
 * directly, so those must be populated before the list binds. Closing returns RESULT_OK with the
 * launching intent.
 */
package io.solvotec.application.view.activity

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.bean.NodeVoteBean
import com.soldedex.iso.plugin.base.util.WalletUtil
import com.soldedex.iso.plugin.base.view.IConfirmVote
import com.soldedex.iso.uicore.widget.FontTextView
import com.soldedex.iso.uicore.widget.round.RoundTextView

import io.solvotec.jeos.net.response.AccountResponse

import java.math.BigDecimal

import app.ui.binding.InfoBaseBinding
import app.ui.binding.ListHeaderBinding4
import app.ui.binding.TwoTextBinding
import app.ui.holder.BindingViewHolder
import app.tron.BaseDynamicMvpActivity
import app.listener.MultiClickListener
import app.click.SwitchClickListener
import app.click2.ViewClickDispatcher
import app.util.ActivityStack
import com.alibaba.android.vlayout.layout.LinearLayoutHelper

@Route(path = "/main/activity/confirm/vote")
class ConfirmVoteActivity : BaseDynamicMvpActivity(),
    IConfirmVote {

    /**
     * These four are created only in the wallet setter; touching them before a non-null wallet is
     * assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var layoutManager: VirtualLayoutManager
    private lateinit var delegateAdapter: DelegateAdapter
    private lateinit var summaryAdapter: SummaryAdapter
    private lateinit var nodeListAdapter: NodeListAdapter
    override var accountResponse: AccountResponse? = null
    /**
     * Renaming the JVM getter avoids a signature clash with the explicit getSelectList() function
     * declared below.
     */
    @get:JvmName("selectListValue")
    var selectList: ArrayList<NodeVoteBean> = ArrayList()
    override var tokenTable: TokenTable? = null

    /**
     * Built lazily on first access; a missing child throws NullPointerException naming its
     * resource, and the root must be a RelativeLayout.
     */
    override val binding: ListHeaderBinding4 by lazy {
        val root = layoutInflater.inflate(2131558458, null, false)
        // Every required view has to be present in the inflated layout
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        val badgeText = ViewBindings.findChildViewById<RoundTextView>(root, 2131361995)
            ?: missingView(2131361995)
        val iconView = ViewBindings.findChildViewById<AppCompatImageView>(root, 2131362788)
            ?: missingView(2131362788)
        val listView = ViewBindings.findChildViewById<RecyclerView>(root, 2131363284)
            ?: missingView(2131363284)
        // Both of these lookups are kept only to require the views to exist; their results are not
        // used.
        ViewBindings.findChildViewById<RelativeLayout>(root, 2131363387)
            ?: missingView(2131363387)
        ViewBindings.findChildViewById<Toolbar>(root, 2131363627)
            ?: missingView(2131363627)
        val titleText = ViewBindings.findChildViewById<FontTextView>(root, 2131363792)
            ?: missingView(2131363792)
        ListHeaderBinding4(root as RelativeLayout, badgeText, iconView, listView, titleText)
    }
    override fun getPresenterPackage(): String = "ConfirmVotePresenter"

    override fun initData() {
        setStatusBarColor(ContextCompat.getColor(this, R.color.white))
        // Gson returns null for a missing extra, which leaves accountResponse null and makes the
        // summary row skip the staked text.
        accountResponse = Gson().fromJson(
            intent.getStringExtra("account_Response"),
            AccountResponse::class.java
        )
        // The selected_list extra must be present, because addAll throws on a null result.
        selectList.addAll(
            Gson().fromJson<ArrayList<NodeVoteBean>>(
                intent.getStringExtra("selected_list"),
                object : TypeToken<ArrayList<NodeVoteBean>>() {}.type
            )
        )
        binding.iconView.setOnClickListener(MultiClickListener(this, 4))
        // The header shows the number of selected nodes.
        binding.titleText.text = selectList.size.toString()
        binding.iconView.setOnClickListener(ViewClickDispatcher(this, 27))
    }

    override fun getClose() {
        // The result carries the same intent that started the activity.
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun getLayoutId(): Int = 1

    override val bTnConfirmConfirm: View
        get() = binding.badgeText

    override fun getSelectList(): ArrayList<NodeVoteBean> = selectList

    override fun getWalletTable(): WalletTable? = wallet

    override var wallet: WalletTable? = null
        set(data) {
        field = data
        // A null wallet is stored, but it stops here and builds nothing.
        data ?: return
        // The token row for the wallet's network supplies the symbol shown in the summary row.
        tokenTable = WalletUtil.getTokenSymbol(data?.networkId!!)
        summaryAdapter = SummaryAdapter()
        nodeListAdapter = NodeListAdapter()
        layoutManager = VirtualLayoutManager(this)
        binding.listView.layoutManager = layoutManager
        delegateAdapter = DelegateAdapter(layoutManager)
        // Adapters are added in display order, so the single summary row sits above the node rows.
        delegateAdapter.addAdapter(summaryAdapter)
        delegateAdapter.addAdapter(nodeListAdapter)
        binding.listView.adapter = delegateAdapter
        }

    companion object {}

    /**
     * Renders one row per entry in selectList, so its size always matches that list.
     */
    inner class NodeListAdapter : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateLayoutHelper(): com.alibaba.android.vlayout.LayoutHelper {
            return LinearLayoutHelper()
        }

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            var binding: InfoBaseBinding = (holder as BindingViewHolder<InfoBaseBinding>).binding
            // Only the first row shows contentLayout, which acts as a section header above the
            // node rows.
            if (position == 0) {
                binding.contentLayout.visibility = View.VISIBLE
            } else {
                binding.contentLayout.visibility = View.GONE
            }
            binding.titleText.text = selectList.size.toString()
            binding.actionText.text = selectList[position].account
            // Total votes are truncated to a whole number and the chain type is appended, so
            // 1234.9 with chain type EOS reads 1234EOS.
            binding.subtitleText.text = (BigDecimal(selectList[position].totalVotes).setScale(
                0,
                BigDecimal.ROUND_DOWN
            ).toString() + selectList[position].chainType)
            binding.valueText.text = selectList[position].website
            binding.headerLayout.setOnClickListener(MultiClickListener(binding, 0))
            // The row position goes to the listener so the click can act on that node.
            binding.backImage.setOnClickListener(SwitchClickListener(this@ConfirmVoteActivity, position, this, 1))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return BindingViewHolder(
                InfoBaseBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun getItemCount(): Int {
            return selectList.size
        }
    }

    @SuppressLint("SetTextI18n")
    inner class SummaryAdapter : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateLayoutHelper(): com.alibaba.android.vlayout.LayoutHelper {
            val layoutHelper = LinearLayoutHelper()
            layoutHelper.marginLeft = ActivityStack.dp2px(this@ConfirmVoteActivity, 15F)
            layoutHelper.marginRight = ActivityStack.dp2px(this@ConfirmVoteActivity, 15F)
            return layoutHelper
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return BindingViewHolder(
                TwoTextBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            var binding: TwoTextBinding = (holder as BindingViewHolder<TwoTextBinding>).binding
            // The staked amount is shown only when voter info exists; otherwise the view keeps
            // whatever text it already had.
            if (accountResponse?.voter_info != null) {
                // Raw staked units are divided by 10 to the token precision and rounded down at
                // that precision, so with precision 4 a staked value of 123456 shows 12.3456. A
                // null wallet falls back to the EOS network's precision.
                binding.subtitleText.text =
                    BigDecimal(accountResponse?.voter_info!!.staked)
                        .divide(
                            BigDecimal(10.0).pow(
                                Token.getByNetworkId(
                                    wallet?.networkId
                                        ?: Network.EOS.id, Token.EOS
                                ).precision
                            ), Token.getByNetworkId(
                                wallet?.networkId
                                    ?: Network.EOS.id, Token.EOS
                            ).precision, BigDecimal.ROUND_DOWN
                        ).toString()
            }
            // The symbol is null, and so shows empty, until a wallet has been assigned and its
            // token resolved.
            binding.titleText.text = tokenTable?.symbol
        }

        override fun getItemCount(): Int {
            return 1
        }
    }
}
