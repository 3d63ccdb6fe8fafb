/*
 * A screen that lists proxy vote agents and summarises the current account's voting. It shows a
 * header card for the chosen proxy, a list of agents with sorting and search, and the account's
 * staked amount and vote weight. The presenter supplies data through getVoteList,
 * setVoteInformation and setSTate, and receives clicks from listener objects bound in
 * onViewCreated. Two lists are kept: agentList holds every agent in the order received, and
 * displayList is the filtered or sorted view that the list adapter reads. Set wallet before
 * setVoteInformation so tokenTable gives the symbol and precision; without it the code falls back
 * to Token.EOS precision.
 */
package app.listener

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.bean.AgentVoteBean
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.presenter.NavigationClickListener
import com.soldedex.iso.plugin.base.util.WalletUtil
import com.soldedex.iso.plugin.base.view.IAgentVoteView
import com.soldedex.iso.plugin.btc.presenter.ClickActionDispatcher
import com.soldedex.iso.plugin.eos.presenter.AgentVotePresenter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.tron.BaseMvpFragment
import app.ui.binding.BaseSearchBinding
import app.ui.binding.BottomBarBinding
import app.ui.binding.HeaderBindingBase
import app.ui.binding.MainScreenBinding
import app.ui.holder.BindingViewHolder
import app.dialog3.ClickHandler
import app.dialog3.ClickHandler2
import app.dialog3.ViewClickRouter
import app.dialog3.GridItemClickListener
import app.dialog3.ActionClickListener
import app.util.CurrencySettings
import app.util.TextFormatter
import app.wallet.flash.AmountFormatUtil
import io.solvotec.jeos.net.response.AccountResponse
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList
import java.util.regex.Pattern

@Route(path = "/main/activity/agent/vote")
class AgentVoteFragment : BaseMvpFragment<IAgentVoteView, AgentVotePresenter>(), IAgentVoteView {
    private var layoutManager: VirtualLayoutManager? = null
    private var delegateAdapter: DelegateAdapter? = null
    /**
     * Section adapters inside one DelegateAdapter; each is null until onViewCreated runs.
     */
    private var headerAdapter: VoteHeaderAdapter? = null
    private var footerAdapter: VoteFooterAdapter? = null
    private var listAdapter: VoteListAdapter? = null
    /**
     * INITIAL_STATE keeps the server order; 1 means ascending by proxyVoteInfo.stakeTotal. The
     * presenter changes it through setSTate.
     */
    var sortType = INITIAL_STATE//0为默认排序，1为升序
    /**
     * Full agent list as last received; search and sort never change it, so it is the source for
     * resets.
     */
    var agentList = ArrayList<AgentVoteBean>()
    /**
     * The rows the list adapter shows; it is always rebuilt from agentList or from a filtered copy
     * of it.
     */
    private var displayList = ArrayList<AgentVoteBean>()
    override var accountResponse: AccountResponse? = null
        set(data) {
        // Each new account response refreshes the header, whose row count and content depend on
        // voter_info and its proxy.
        field = data
        headerAdapter?.notifyDataSetChanged()
    }
    override var wallet: WalletTable? = null
        set(data) {
        field = data
        // Throws if wallet or its networkId is null. Otherwise it derives the token whose symbol
        // and precision the vote text uses.
        tokenTable = WalletUtil.getTokenSymbol(wallet?.networkId!!)
    }
    override var tokenTable: TokenTable? = null

    override val binding: MainScreenBinding by lazy {
        app.ui.binding.MainScreenBinding.inflate(layoutInflater)
    }

    fun getViewBinding(): MainScreenBinding {
        return binding
    }

    override fun clickState() {
        // In the default order displayList is rebuilt from agentList, which also drops any search
        // filter. In ascending order the current rows are sorted in place.
        if (sortType == INITIAL_STATE) {
            displayList.apply {
                clear()
                addAll(agentList)
            }
        } else {
            // Ascending by stakeTotal parsed as BigDecimal, for example "900.5" before "1200". A
            // non-numeric value throws NumberFormatException. sortWith is stable, so equal stakes
            // keep their order.
            displayList.sortWith(Comparator { o1, o2 ->
                BigDecimal(o1.proxyVoteInfo.stakeTotal).compareTo(BigDecimal(o2.proxyVoteInfo.stakeTotal))
            })
        }
        listAdapter?.notifyDataSetChanged()
        updateEmptyState(displayList)
        // Clears the search box after each sort toggle, so the shown rows and the empty search
        // text stay in step.
        binding.inputField.setText("")
    }

    override fun getVoteList(data: ArrayList<AgentVoteBean>) {
        // Replaces both lists with the new data. Any active search filter is dropped.
        agentList.apply {
            clear()
            displayList.clear()
            addAll(data)
            displayList.addAll(data)
        }
        //如果上次是按照升序请求得到的结果，再获取新的列表时依然保持升序
        if (sortType == 1) {
            displayList.sortWith(Comparator { o1, o2 ->
                BigDecimal(o1.proxyVoteInfo.stakeTotal).compareTo(BigDecimal(o2.proxyVoteInfo.stakeTotal))
            })
        }
        listAdapter?.notifyDataSetChanged()
        updateEmptyState(displayList)
    }

    //获取投票按钮
    override fun getbBtnAgentConfirm(): Button? {
        // Null until the header row has been bound at least once, because headerBinding is only
        // set in onBindViewHolder.
        return headerAdapter?.headerBinding?.actionButton
    }

    override val editVoteSearch: EditText get() = binding.inputField

    override val incomeLayout: LinearLayout get() = binding.footerLayout

    override val smartRefreshLayout: SmartRefreshLayout get() = binding.refreshLayout

    override fun getbtnRefresh(): TextView {
        return binding.textTen
    }

    override fun getfragmentManager(): FragmentManager {
        return requireActivity().supportFragmentManager
    }



    /**
     * Hides the list and shows the overlay when there is nothing to show; the parameter hides the
     * field of the same name.
     */
    private fun updateEmptyState(displayList: ArrayList<AgentVoteBean>) {
        if (displayList.isEmpty()) {
            binding.overlayLayout.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        } else {
            binding.overlayLayout.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        }

    }

    /**
     * 展示过滤后的列表
     */
    fun showFilteredList(data: ArrayList<AgentVoteBean>, searchContent: String) {
        // Called with data before displayList is replaced, which gives the same result since both
        // hold the same rows.
        updateEmptyState(data)
        displayList.apply {
            clear()
            addAll(data)
        }

        if (sortType == 1) {
            //如果当前列表是按照数量升序的，搜索后数据依然按照升序展示
            displayList.sortWith(Comparator { o1, o2 ->
                BigDecimal(o1.proxyVoteInfo.stakeTotal).compareTo(BigDecimal(o2.proxyVoteInfo.stakeTotal))
            })
        }
        listAdapter?.notifyDataSetChanged()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results so the presenter can handle screens it started.
        presenter.onActivityResult(requestCode, resultCode, data)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only pull-to-refresh is used; the agent list is not paged.
        binding.refreshLayout.setEnableLoadMore(false)
        headerAdapter = VoteHeaderAdapter()
        footerAdapter = VoteFooterAdapter()
        listAdapter = VoteListAdapter()
        layoutManager = VirtualLayoutManager(requireContext())
        binding.recyclerView.layoutManager = layoutManager
        delegateAdapter = DelegateAdapter(layoutManager)
        // Section order here sets the vertical order: the proxy header, then the footer section,
        // then the agent rows.
        delegateAdapter!!.addAdapter(headerAdapter)
        delegateAdapter!!.addAdapter(footerAdapter)
        delegateAdapter!!.addAdapter(listAdapter)
        binding.recyclerView.adapter = delegateAdapter
        binding.cardView.setOnClickListener(NavigationClickListener.OPEN_AGENT_APPLY)
        // Each click object gets this fragment and an integer code; the meaning of each code is
        // decided inside that listener.
        binding.textEight.setOnClickListener(VoterClickListener(0, this))
        binding.textNine.setOnClickListener(ClickHandler(this, 22))
        binding.iconView.setOnClickListener(ClickHandler2(this, 25))

        // The search box works both on the keyboard action and on each text change.
        binding.inputField.setOnEditorActionListener(SearchEditorActionListener(this))
        binding.inputField.addTextChangedListener(InputTextWatcher(this))
    }


    override fun setVoteInformation(data: AccountResponse) {
        this.accountResponse = data
        // Both labels are null when tokenTable is unset.
        binding.textSix.text = tokenTable?.symbol
        binding.textSeven.text = tokenTable?.symbol
        // Three cases. With no voter_info the screen shows "0" in the may-cast state. With
        // voter_info but no producers and an empty proxy it shows the staked amount in that same
        // state. In every other case it shows the voted amount, the weight and the vote targets.
        if (accountResponse?.voter_info != null) {
            // Throws if producers or proxy is null, because of the !! operators.
            if (accountResponse?.voter_info?.producers?.size!! <= 0 && TextUtils.equals(accountResponse?.voter_info?.proxy!!, "")) {
                val staked = accountResponse?.voter_info?.staked ?: 0L

                // In the not-yet-voted case staked goes through AmountFormatUtil.divideAmount and
                // is then formatted; a null staked counts as 0.
                binding.textOne.text = TextFormatter.formatAmount(
                    AmountFormatUtil
                        .divideAmount(staked, 10000.0, (tokenTable
                                ?: Token.EOS).precision)
                        .toPlainString(), 0.545f)
                binding.titleText.text = resources.getString(R.string.vote_txt_may_cast)
                binding.textTwo.visibility = View.VISIBLE
                binding.bottomLayout.visibility = View.GONE
                binding.textTen.visibility = View.GONE
            } else {
                binding.textTen.visibility = View.VISIBLE
                binding.textTwo.visibility = View.GONE
                binding.bottomLayout.visibility = View.VISIBLE
                binding.titleText.text = resources.getString(R.string.vote_txt_num)
                // Staked is an integer in the smallest unit. For example, staked 12345678 with
                // precision 4 gives 1234.5678, because 12345678 / 10^4 keeps 4 decimals.
                val vote = BigDecimal((accountResponse?.voter_info?.staked!!))
                val scaleVote = BigDecimal.TEN.pow((tokenTable
                        ?: Token.EOS).precision)
                val s = vote.divide(
                    scaleVote,
                    (tokenTable
                            ?: Token.EOS).precision,
                    1
                ).toPlainString()
                binding.textOne.text = TextFormatter.formatAmount(s, 0.545f)

                val vote3 = BigDecimal(accountResponse?.voter_info!!.last_vote_weight)

                // WAX uses its own weight function; all other tokens use the common one. The
                // result is the current divisor that turns last_vote_weight back into an amount.
                val calculateVoteWeight = if (tokenTable?.symbol == Token.WAX.symbol) {
                    WalletUtil.calculateWaxVoteWeight()
                } else {
                    WalletUtil.calculateVoteWeight()
                }

                val dayVote = BigDecimal(calculateVoteWeight)


                // last_vote_weight / dayVote is scaled to the token precision and then divided by
                // 10^precision. This gives s1, the vote weight as a token amount.
                val vote1 = vote3.divide(
                    dayVote,
                    (tokenTable
                            ?: Token.EOS).precision,
                    RoundingMode.HALF_UP
                )
                val scaleVote1 = BigDecimal.TEN.pow((tokenTable
                        ?: Token.EOS).precision)

                val s1 = vote1.divide(
                    scaleVote1,
                    (tokenTable
                            ?: Token.EOS).precision,
                    RoundingMode.HALF_UP
                ).toPlainString()
                val vote2 = BigDecimal(accountResponse?.voter_info?.staked!!)
                val scaleVote2 = BigDecimal.TEN.pow((tokenTable
                        ?: Token.EOS).precision)
                val s2 = vote2.divide(
                    scaleVote2,
                    (tokenTable
                            ?: Token.EOS).precision,
                    RoundingMode.HALF_UP
                ).toPlainString()

                // The ratio of weight to stake, in percent. For example, s1 1500.0000 and s2
                // 1234.5678 give 1.2150, times 100 is 121.5000, truncated to "(121%)". A zero
                // stake makes divide throw, and the catch keeps "(0%)".
                var per: String? = "(0%)"
                try {
                    per = "(" + BigDecimal(s1).divide(
                        BigDecimal(s2),
                        (tokenTable
                                ?: Token.EOS).precision,
                        RoundingMode.HALF_UP
                    )
                        .multiply(BigDecimal
                            ("100"))
                        .setScale(
                            0,
                            BigDecimal.ROUND_DOWN
                        ) + "%)"
                } catch (e: Exception) {

                }

                binding.textFour.text = per
                binding.textFive.text = TextFormatter.formatAmount(s1, 0.8f)

                // With no proxy the account voted for producers directly, so their names are
                // listed. Otherwise only the proxy name is shown.
                if (accountResponse?.voter_info?.proxy.isNullOrEmpty()) {
                    val sb = StringBuffer()
                    // Joins the names with "、" and no trailing separator, for example [a, b, c]
                    // gives "a、b、c".
                    for (i in accountResponse?.voter_info?.producers!!.indices) {
                        if (i == accountResponse?.voter_info?.producers!!.size - 1) {
                            sb.append(accountResponse?.voter_info?.producers!![i])
                        } else {
                            sb.append("${accountResponse?.voter_info?.producers!![i]}、")
                        }
                    }
                    binding.textThree.text =
                        resources.getString(
                            R.string.vote_txt_name_num,
                            accountResponse?.voter_info?.producers!!.size.toString(),
                            sb.toString()
                        )
                } else {
                    binding.textThree.text = resources.getString(R.string.vote_txt_agent_name_num, accountResponse?.voter_info?.proxy)
                }
            }
        } else {
            // With no voter record at all the account is shown as able to vote, with a zero
            // amount.
            binding.textOne.text = "0"
            binding.titleText.text = resources.getString(R.string.vote_txt_may_cast)
            binding.textTwo.visibility =  View.VISIBLE
            binding.bottomLayout.visibility =  View.GONE
            binding.textTen.visibility =  View.GONE
        }
    }

    override fun createPresenter(): AgentVotePresenter = AgentVotePresenter()

    override fun setSTate(state: Int) {
        // Only stores the mode; the rows are re-sorted on the next clickState, getVoteList or
        // search.
        this.sortType = state
    }

    inner class VoteHeaderAdapter : DelegateAdapter.Adapter<BindingViewHolder<BottomBarBinding>>() {
        var headerBinding: BottomBarBinding? = null
        /**
         * Gives no row before an account arrives, or when voter_info exists with an empty proxy.
         * It gives one row when a proxy is set, and also when voter_info is null.
         */
        override fun getItemCount(): Int {
            if (accountResponse == null) {
                return 0
            }
            if (accountResponse?.voter_info != null && TextUtils.equals(accountResponse?.voter_info?.proxy,"")) {
                return 0
            }
            return 1
        }

        override fun onBindViewHolder(holder: BindingViewHolder<BottomBarBinding>, position: Int) {
            val binding = holder.binding
            // Keeps the bound view so getbBtnAgentConfirm can return its action button.
            this.headerBinding = binding
            headerBinding?.contentLayout?.setOnClickListener(VoterClickListener(1, this@AgentVoteFragment))
            // With no voter_info or no proxy, only the click listener is set and the row's text is
            // left as it is.
            if (accountResponse?.voter_info == null || TextUtils.equals(accountResponse?.voter_info?.proxy,"")) {
                return
            }
            headerBinding?.subtitleText?.let {
                it.text = accountResponse?.voter_info?.proxy
            }

            // Same weight calculation as setVoteInformation: last_vote_weight / current weight /
            // 10^precision gives s1. Here a null tokenTable falls back to Token.EOS precision.
            val vote3 = BigDecimal(accountResponse!!.voter_info!!.last_vote_weight)

            val dayVote = if (tokenTable?.symbol == Token.WAX.symbol) {
                BigDecimal(WalletUtil.calculateWaxVoteWeight())
            } else {
                BigDecimal(WalletUtil.calculateVoteWeight())
            }


            val vote1 = vote3.divide(
                dayVote,
                tokenTable?.precision ?: Token.EOS.precision,
                RoundingMode.HALF_UP
            )
            val scaleVote1 = BigDecimal.TEN.pow(tokenTable?.precision ?: Token.EOS.precision)

            val s1 = vote1.divide(
                scaleVote1,
                tokenTable?.precision ?: Token.EOS.precision,
                RoundingMode.HALF_UP
            ).toPlainString()

            val vote2 = BigDecimal(accountResponse!!.voter_info?.staked!!)
            val scaleVote2 = BigDecimal.TEN.pow(tokenTable?.precision ?: Token.EOS.precision)
            val s2 = vote2.divide(
                scaleVote2,
                tokenTable?.precision ?: Token.EOS.precision,
                RoundingMode.HALF_UP
            ).toPlainString()


            //投票权重与抵押数量之比
            var per: String? = "0%"
            // Same percentage as in setVoteInformation, but without parentheses; a failed division
            // leaves "0%".
            try {
                per = BigDecimal(s1).divide(
                    BigDecimal(s2),
                    tokenTable?.precision ?: Token.EOS.precision,
                    RoundingMode.HALF_UP
                )
                    .multiply(BigDecimal("100"))
                    .setScale(
                        0,
                        BigDecimal.ROUND_DOWN
                    )
                    .toString() + "%"
            } catch (e: Exception) {
            }
            headerBinding?.hintText?.text = per

            //显示所代理账户的总抵押量
            for (i in 0 until agentList.size) {
                if (TextUtils.equals(agentList[i].account,accountResponse?.voter_info?.proxy)) {
                    headerBinding?.titleText?.let {
                        it.text = BigDecimal(agentList[i].proxyVoteInfo.stakeTotal).setScale(0, BigDecimal.ROUND_DOWN).toString()
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<BottomBarBinding> {
            return BindingViewHolder(
                app.ui.binding.BottomBarBinding.inflate(
                    LayoutInflater.from(
                        activity
                    ), parent, false)
            )
        }

        override fun onCreateLayoutHelper(): LayoutHelper {
            return LinearLayoutHelper()
        }
    }


    inner class VoteFooterAdapter : DelegateAdapter.Adapter<BindingViewHolder<BaseSearchBinding>>() {
        /**
         * A count of zero means this section never creates or binds a row, so its listeners are
         * only set if the count changes.
         */
        override fun getItemCount() = 0

        override fun onBindViewHolder(holder: BindingViewHolder<BaseSearchBinding>, position: Int) {
            val binding = holder.binding
            binding.iconImage.setOnClickListener(ActionClickListener(this@AgentVoteFragment, binding, 11))
            binding.subtitleText.setOnClickListener(ClickActionDispatcher(this@AgentVoteFragment, binding, 10))
            binding.titleText.setOnClickListener(ViewClickRouter(binding, 22))
            binding.searchInput.setOnEditorActionListener(AccountSearchEditorListener(this@AgentVoteFragment, binding))
            // The watcher gets only the row binding and no fragment reference.
            binding.searchInput.addTextChangedListener(EmptyTextVisibilityWatcher(binding))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<BaseSearchBinding> {
            return BindingViewHolder(
                app.ui.binding.BaseSearchBinding.inflate(
                    LayoutInflater.from(
                        activity
                    ), parent, false)
            )
        }

        override fun onCreateLayoutHelper(): LayoutHelper {
            return SingleLayoutHelper()
        }
    }

    inner class VoteListAdapter : DelegateAdapter.Adapter<BindingViewHolder<HeaderBindingBase>>() {
        override fun getItemCount(): Int {
            // Reads displayList directly, so any change to that list must be followed by
            // notifyDataSetChanged, as the callers do.
            return displayList.size
        }

        override fun onBindViewHolder(holder: BindingViewHolder<HeaderBindingBase>, position: Int) {
            val binding = holder.binding

            //名称过长时截断
            var name = displayList[position].name
            // Names over 20 characters keep their first 19 and add "...". For example, a
            // 25-character name becomes 22 characters.
            if (name.length > 20) {
                name = name.substring(0, 19) + "..."
            }
            binding.titleText.text = name
            binding.firstText.text = displayList[position].chainType
            binding.mainContent.setOnClickListener(GridItemClickListener(this@AgentVoteFragment, position, 3))

            // Chinese shows slogan and any other language shows sloganEn. Both branches show "~"
            // based on whether slogan is empty.
            if (TextUtils.equals(CurrencySettings.currentLanguage.name, "CHINESE")) {
                if (TextUtils.equals("",displayList[position].slogan)) {
                    binding.secondText.text = "~"
                } else {
                    binding.secondText.text = displayList[position].slogan
                }
            } else {
                if (TextUtils.equals("",displayList[position].slogan)) {
                    binding.secondText.text = "~"
                } else {
                    binding.secondText.text = displayList[position].sloganEn
                }
            }
            // The stake total is shown as a whole number with its fraction truncated, for example
            // "1234.99" becomes "1234".
            binding.thirdText.text = BigDecimal(displayList[position].proxyVoteInfo.stakeTotal).setScale(
                0,
                BigDecimal.ROUND_DOWN
            ).toString()
            // Loads the agent logo cropped to a circle; the same drawable is used while loading
            // and on failure.
            com.bumptech.glide.Glide.with(this@AgentVoteFragment)
                .applyDefaultRequestOptions(
                    com.bumptech.glide.request.RequestOptions()
                        .placeholder(2131230961).centerCrop().error(2131230961)
                        .transform(com.bumptech.glide.load.resource.bitmap.CircleCrop())
                )
                .load(displayList[position].logo)
                .into(binding.iconImage)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<HeaderBindingBase> {
            return BindingViewHolder(
                app.ui.binding.HeaderBindingBase.inflate(
                    LayoutInflater.from(
                        activity
                    ), parent, false)
            )
        }

        override fun onCreateLayoutHelper(): LayoutHelper {
            return LinearLayoutHelper()
        }
    }


    companion object {
        const val INITIAL_STATE = 0

        /**
         * 按输入内容筛选代理账户
         */
        @JvmStatic
        fun searchAgents(fragment: AgentVoteFragment, text: String?) {
            // Empty input hides the clear icon and restores the full list, still in the current
            // sort mode.
            if (TextUtils.isEmpty(text)) {
                fragment.binding.iconView.visibility = View.GONE
                fragment.showFilteredList(fragment.agentList, "")
            } else {
                fragment.binding.iconView.visibility = View.VISIBLE
                val list = ArrayList<AgentVoteBean>()
                // Builds the pattern from the trimmed text of inputField, not from the text
                // argument. Pattern.quote makes characters such as "." or "*" match literally.
                val pattern = Pattern.compile(Pattern.quote(fragment.binding.inputField.text.toString().trim()))
                var i = 0
                val length = fragment.agentList.size
                while (i < length) {
                    // find() makes this a case-sensitive substring test on the account, so the
                    // input "abc" matches "xabcy".
                    val matcher = pattern.matcher(fragment.agentList[i].account)
                    if (matcher.find()) {
                        list.add(fragment.agentList[i])
                    }
                    i++
                }
                // Matches are passed in agentList order; showFilteredList re-sorts them if
                // ascending mode is on.
                fragment.showFilteredList(list, fragment.binding.inputField.text.toString().trim())
            }
        }
    }
}
