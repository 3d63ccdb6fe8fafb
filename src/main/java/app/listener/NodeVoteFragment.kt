/*
 * Shows a list of vote candidates (nodes) for an account and tracks which of them are chosen
 * before handing the choice to a confirmation screen. The integer mode decides what the one
 * RecyclerView shows. In modes 1 and 2 it shows every node through AllNodesAdapter inside a
 * DelegateAdapter, and mode 2 also sorts by votes and shows ranks. In mode 3 ReadyNodesAdapter is
 * set on the RecyclerView directly and lists the account's voted nodes. The presenter must set
 * allList first, because the account-based methods find voted nodes by matching voter_info
 * producer names against _allList; then it sets accountResponse or calls setAlreadySelectList.
 * clickVote serializes the chosen nodes and the account to JSON for the next screen.
 */
package app.listener

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.google.gson.Gson
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.bean.NodeVoteBean
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.util.WalletUtil
import com.soldedex.iso.plugin.base.view.INodeVoteView
import com.soldedex.iso.plugin.eos.presenter.NodeVoteNewPresenter
import com.soldedex.iso.uicore.widget.FontTextView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.solvotec.jeos.net.response.AccountResponse
import app.ui.binding.CheckableRowBinding
import app.ui.binding.RecordListBinding2
import app.ui.holder.BindingViewHolder
import app.tron.BaseMvpFragment
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import ui.MultiClickTouchListener
import app.util.TextFormatter
import app.wallet.flash.AmountFormatUtil
import app.click.SwitchClickListener
import app.wallet4.ClickActionHandler
import app.router.Router
import app.dialog3.ToastHelper
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import java.util.regex.Pattern

/**
 * Registered under this path so the router can create the fragment by route string; the class is
 * both the MVP view and the host of the two row adapters.
 */
@Route(path = "/main/activity/node/vote/list")
class NodeVoteFragment : BaseMvpFragment<INodeVoteView, NodeVoteNewPresenter>(),INodeVoteView{

    /**
     * Each call builds a fresh NodeVoteNewPresenter with no arguments, so the presenter learns
     * about this fragment only through the INodeVoteView members below.
     */
    override fun createPresenter(): NodeVoteNewPresenter {
        return NodeVoteNewPresenter()
    }

    /**
     * Rows backed by readyList, which holds the voted nodes or the search results over them; this
     * adapter is put straight on the RecyclerView, replacing the DelegateAdapter, in getErrAlready
     * and in mode 3 of setAlreadySelectList.
     */
    inner class ReadyNodesAdapter : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateLayoutHelper(): LayoutHelper {
            return LinearLayoutHelper()
        }

        /**
         * The count is read live from readyList, so every change to that list must be followed by
         * notifyDataSetChanged, as getErrAlready, setAlreadySelectList and searchAlready do.
         */
        override fun getItemCount(): Int {
            return readyList.size
        }

        /**
         * A null or blank website shows as "~". The vote count is truncated to a whole number and
         * the chainType is appended, so totalVotes "12345.678" with chainType "EOS" shows
         * "12345EOS". totalVotes must parse as a BigDecimal here, because this method has no
         * fallback like VotesComparator's.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
            val fileViewHolder: BindingViewHolder<CheckableRowBinding> =
                holder as BindingViewHolder<CheckableRowBinding>
            val checkableRowBinding: CheckableRowBinding = fileViewHolder.binding
            checkableRowBinding.firstLabel.setText(readyList[i].account)
            if (readyList[i].website.isNullOrBlank()) {
                checkableRowBinding.fifthLabel.setText("~")
            } else {
                checkableRowBinding.fifthLabel.setText(readyList[i].website)
            }
            val decimal = BigDecimal(readyList[i].totalVotes).setScale(0, BigDecimal.ROUND_DOWN)
                .toString()
            checkableRowBinding.thirdLabel.setText(
                StringBuilder().append(decimal).append(
                    readyList[i].chainType
                ).toString()
            )
            // The checkbox mirrors the bean's isSelect flag; the listeners below receive the
            // binding and the position i as they are when the row is bound.
            checkableRowBinding.checkBox.isChecked = readyList[i].isSelect
            checkableRowBinding.rowLayout
                .setOnClickListener(
                    ActivityClickListener(
                        checkableRowBinding,
                        21
                    )
                )
            checkableRowBinding.checkBox
                .setOnClickListener(
                    ClickActionHandler(
                        checkableRowBinding,
                        this@NodeVoteFragment,
                        i,
                        1
                    )
                )
        }

        /**
         * The view type is ignored; every row inflates the same layout resource that
         * AllNodesAdapter uses.
         */
        override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
            val li = LayoutInflater.from(parent.context)
            val binding =
                DataBindingUtil.inflate<CheckableRowBinding>(li, 2131558862, parent, false)
                        as CheckableRowBinding
            return BindingViewHolder<CheckableRowBinding>(binding)
        }
    }

    /**
     * Rows backed by adapterList; it is the only sub-adapter of the DelegateAdapter and is shown
     * in modes 1 and 2.
     */
    inner class AllNodesAdapter : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
        public override fun onCreateLayoutHelper(): LayoutHelper {
            return LinearLayoutHelper()
        }

        override fun getItemCount(): Int {
            return adapterList!!.size
        }

        /**
         * Binds the same account, website and vote text as ReadyNodesAdapter, and also adds a
         * voted marker and an optional rank number.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
            val binding: CheckableRowBinding =
                (holder as BindingViewHolder<CheckableRowBinding>).binding
            binding.firstLabel.setText(adapterList!![i].account)
            if (adapterList!![i].website.isNullOrBlank()) {
                binding.fifthLabel.setText("~")
            } else {
                binding.fifthLabel.setText(adapterList!![i].website)
            }

            val decimal = BigDecimal(adapterList!![i].totalVotes).setScale(0, BigDecimal.ROUND_DOWN)
                .toString()
            binding.thirdLabel.setText(
                StringBuilder().append(decimal).append(
                    adapterList!![i].chainType
                ).toString()
            )
            // The marker in fourthLabel is shown when the row's account also appears in
            // alreadyAllList; the scan runs on every bind, so its cost grows with the number of
            // voted nodes.
            binding.checkBox.isChecked = adapterList!![i].isSelect
            var isST: Boolean = false
            for (k in alreadyAllList.indices) {
                if (TextUtils.equals(adapterList!![i].account, alreadyAllList[k].account)) {
                    isST = true
                }
            }
            if (isST) {
                binding.fourthLabel.visibility = View.VISIBLE
            } else {
                binding.fourthLabel.visibility = View.GONE
            }
            // The rank number is only shown in mode 2
            if (mode == 1) {
                binding.secondLabel.visibility = View.GONE
            } else if (mode == 2) {
                binding.secondLabel.visibility = View.VISIBLE
                // The rank is simply the position plus one, so it matches vote order only because
                // setRowsList sorts adapterList in mode 2.
                binding.secondLabel.setText((i + 1).toString())
            } else {
                binding.secondLabel.visibility = View.GONE
            }

            binding.rowLayout
                .setOnClickListener(
                    MultiClickListener(
                        binding,
                        25
                    )
                )
            // The checkbox click gets the fragment and the position, so the listener can reach the
            // fragment's lists by index.
            binding.checkBox
                .setOnClickListener(
                    SwitchClickListener(
                        this@NodeVoteFragment,
                        binding,
                        i,
                        3
                    )
                )
        }

        /**
         * Inflates the same row layout as ReadyNodesAdapter, so both adapters can share
         * CheckableRowBinding.
         */
        override fun onCreateViewHolder(
            parent: ViewGroup,
            i: Int
        ): RecyclerView.ViewHolder {
            val li = LayoutInflater.from(parent.context)
            val binding =
                DataBindingUtil.inflate<CheckableRowBinding>(li, 2131558862, parent, false)
                        as CheckableRowBinding
            return BindingViewHolder<CheckableRowBinding>(binding)
        }
    }

    // Inflates the layout and binds its views; the first missing view aborts with its resource name
    override val binding by lazy {
        // Inflated with no parent; the root must be a RelativeLayout because it is cast when
        // RecordListBinding2 is built.
        val view = layoutInflater.inflate(2131558519, null, false)
        // Local helper: it looks up a child by id and throws a NullPointerException naming the
        // resource when the child is absent.
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val btnRefresh = requireView<FontTextView>(2131362052)
        val subtitleText = requireView<FontTextView>(2131362081)
        val editVoteSearch = requireView<AppCompatEditText>(2131362365)
        // Views whose results are discarded are still required: a missing one fails the lazy init
        // just as a kept one would.
        requireView<FrameLayout>(2131362572)
        requireView<AppCompatImageView>(2131362655)
        val ivVodeDelete = requireView<AppCompatImageView>(2131362811)
        requireView<AppCompatImageView>(2131362812)
        val headerRow = requireView<LinearLayout>(2131362916)
        requireView<LinearLayout>(2131363016)
        val votedLayout = requireView<LinearLayout>(2131363017)
        val recycler = requireView<RecyclerView>(2131363284)
        val refreshLayout = requireView<SmartRefreshLayout>(2131363292)
        val footerLayout = requireView<LinearLayout>(2131363313)
        requireView<RelativeLayout>(2131363316)
        val bottomLayout = requireView<RelativeLayout>(2131363387)
        requireView<RelativeLayout>(2131363388)
        val tabOne = requireView<FontTextView>(2131363981)
        val tabTwo = requireView<FontTextView>(2131364174)
        val tabThree = requireView<FontTextView>(2131364175)
        val tabFour = requireView<FontTextView>(2131364176)
        val tabFive = requireView<FontTextView>(2131364177)
        requireView<FontTextView>(2131364254)
        val noVoteHint = requireView<FontTextView>(2131364179)
        val tabSeven = requireView<FontTextView>(2131364180)
        val tvVoteNums = requireView<FontTextView>(2131364181)
        val tabNine = requireView<FontTextView>(2131364182)
        val tabTen = requireView<FontTextView>(2131364183)
        val tabSix = requireView<FontTextView>(2131364185)
        val tabTwelve = requireView<FontTextView>(2131364187)
        val tabThirteen = requireView<FontTextView>(2131364198)
        requireView<FontTextView>(2131364260)
        val emptyLayout = requireView<LinearLayout>(2131364408)
        // Arguments are matched by position, and many share the type FontTextView, so a reordering
        // here would compile but bind the wrong views to RecordListBinding2's fields.
        RecordListBinding2(
            view as RelativeLayout, btnRefresh, subtitleText, editVoteSearch, ivVodeDelete,
            headerRow, votedLayout, recycler, refreshLayout, footerLayout, bottomLayout,
            tabOne, tabTwo, tabThree, tabFour, tabFive, noVoteHint, tabSeven, tvVoteNums,
            tabNine, tabTen, tabSix, tabTwelve, tabThirteen, emptyLayout
        )
    }

    /**
     * Supplies the symbol and precision that setVoteInformation uses; while it is null, precision
     * falls back to Token.EOS.
     */
    override var tokenTable: TokenTable? = null
      set(data) {
          field = data
      }

    /**
     * Created in onViewCreated and null before it; setRowsList uses delegateAdapter with !!.
     */
    var layoutManager: VirtualLayoutManager? = null
    var delegateAdapter: DelegateAdapter? = null
    var allNodesAdapter: AllNodesAdapter? = null//所有节点
    /**
     * Created in onViewCreated but not attached there; getErrAlready and mode 3 of
     * setAlreadySelectList use it with !!, so they must run after the view exists.
     */
    private var readyNodesAdapter: ReadyNodesAdapter? = null //已投票节点

    override var wallet: WalletTable? = null
      set(wallet) {
          field = wallet
      }
    /**
     * Holds the last account response given through the accountResponse setter,
     * setAlreadySelectList or setVoteInformation; clickVote sends it on as JSON.
     */
    private var _accountResponse: AccountResponse? = null

    /**
     * 数据 Adapter中List
     */
    var adapterList: ArrayList<NodeVoteBean> = ArrayList<NodeVoteBean>()
    //已投票节点及搜索结果  readyList
    var readyList: ArrayList<NodeVoteBean> = ArrayList<NodeVoteBean>()
    /**
     * 已投票节点
     */
    private var alreadyAllList: ArrayList<NodeVoteBean> = ArrayList<NodeVoteBean>()
    /**
     * 已选中节点
     */
    var alreadySelectedList: ArrayList<NodeVoteBean> = ArrayList<NodeVoteBean>()
    /**
     * 全部节点 List
     */
    private var _allList: ArrayList<NodeVoteBean> = ArrayList<NodeVoteBean>()
    /**
     * 当前选中的节点
     */
    private var _selectedProducers: ArrayList<NodeVoteBean> = ArrayList<NodeVoteBean>()

    /**
     * 1 and 2 show all nodes, and 2 also sorts and ranks them; 3 shows only voted nodes. Other
     * values hide ranks and skip the mode-specific branches.
     */
    var mode: Int = 1


    /**
     * These overrides expose binding views under the names the view interface uses, so the
     * presenter can reach the views without the binding class.
     */
    override val incomeLayout: LinearLayout get() = binding.fourthLayout

    override val btnTeansferConfirm: FontTextView get() = binding.secondText

    override val refreshLayout: SmartRefreshLayout get() = binding.refreshLayout

    override val iVVodeDelete: ImageView get() = binding.image


    override val tVVoteDefault: FontTextView get() = binding.fifthText

    override val eDitVoteSearch: EditText get() = binding.editText


    /**
     * Mode 3 sends alreadySelectedList and the other modes send _selectedProducers. Gson turns a
     * null _accountResponse into the text "null". Request code 34 is passed to the navigation
     * call.
     */
    override fun clickVote() {
        if (mode == 3) {
            Router.getNewInstance()
                .build("/main/activity/confirm/vote")
                .withString("selected_list", Gson().toJson(alreadySelectedList))
                .withString("account_Response",Gson().toJson(_accountResponse))
                .navigation(activity, 34)
        } else {
            Router.getNewInstance()
                .build("/main/activity/confirm/vote")
                .withString("selected_list", Gson().toJson(_selectedProducers))
                .withString("account_Response",Gson().toJson(_accountResponse))
                .navigation(activity, 34)
        }
    }

    /**
     * The getter returns the live list, not a copy. The setter refills that same instance, so
     * anyone holding the list sees the new content.
     */
    override var selectedProducers: List<NodeVoteBean>
        get() = _selectedProducers

        set(data) {
        _selectedProducers.clear()
        _selectedProducers.addAll(data)
    }

    /**
     * activity!! throws if the fragment is detached. If the decor view is not created yet,
     * peekDecorView returns null and the keyboard is left as it is.
     */
    override fun closeKeyboard() {
        val imm = requireContext()
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        //获取当前窗口
        val window: Window = activity?.window!!
        val v: View? = window.peekDecorView()
        if (v != null) {
            imm.hideSoftInputFromWindow(
                v.windowToken,
                0
            )
        }
    }




    /**
     * Switches the RecyclerView to the voted-node adapter. It resets each voted node's isSelect by
     * whether its account is in alreadySelectedList. Then it picks the button text: with 3 voted
     * and all 3 selected it shows the refresh string, while with 0 voted, or 3 voted and 2
     * selected, it shows the other one.
     */
    override fun getErrAlready() {
        binding.recyclerView.setAdapter(readyNodesAdapter!!)
        for (i in alreadyAllList.indices) {
            val bean = alreadySelectedList.find { it.account == alreadyAllList[i].account }
            alreadyAllList[i].isSelect = bean != null
        }
        if (alreadyAllList.size > 0 && alreadySelectedList.size == alreadyAllList.size) {
            binding.secondText
                .setText(resources.getString(R.string.vote_txt_refreshs_txt))
        } else {
            binding.secondText.setText(resources.getString(R.string.vote_txt_heavy))
        }
        binding.tenthText.setText(alreadySelectedList.size.toString())
        binding.thirdText.setText(alreadyAllList.size.toString())
        // readyList gets the same bean instances as alreadyAllList, so flag changes made through
        // either list show in both.
        readyList.clear()
        readyList.addAll(alreadyAllList)

        // thirdLayout works as the empty-state view: it is visible only when there are no rows.
        binding.thirdLayout.setVisibility(if (!readyList.isEmpty()) View.GONE else View.VISIBLE)
        readyNodesAdapter?.notifyDataSetChanged()
    }


    /**
     * Every result, including request code 34 from clickVote, is passed on to activityListener
     * after the default handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        activityListener.onActivityResult(requestCode,resultCode,data)

    }


    /**
     * Sets up the DelegateAdapter with AllNodesAdapter as its only part, so modes 1 and 2 work at
     * once. ReadyNodesAdapter is only created here and stays detached until a mode 3 call swaps it
     * in.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        allNodesAdapter = AllNodesAdapter()
        layoutManager = VirtualLayoutManager(requireContext())
        binding.recyclerView.setLayoutManager(layoutManager)
        delegateAdapter = DelegateAdapter(layoutManager).also { adapter ->
            adapter.addAdapter(allNodesAdapter)
        }
        binding.recyclerView.setAdapter(delegateAdapter)

        readyNodesAdapter = ReadyNodesAdapter()

        // Only a double tap on firstLayout acts; a single tap is ignored, and modes other than 1
        // and 2 ignore both.
        binding.firstLayout.setOnTouchListener(
            MultiClickTouchListener(
                object : MultiClickTouchListener.ClickListener {
                    override fun onSingleClick() {}
                    override fun onDoubleClick() {
                        // Selects the first 30 nodes
                        if (mode == 1 || mode == 2) {
                            // _selectedProducers is rebuilt from scratch, so earlier picks beyond
                            // position 29 are dropped. With 45 rows, positions 0 to 29 become
                            // selected and 30 to 44 are cleared; with 12 rows all 12 are selected.
                            // In mode 2 the first 30 are the top 30 by votes, because of the sort.
                            _selectedProducers.clear()
                            for (k in adapterList.indices) {
                                if (k < 30) {
                                    adapterList[k].isSelect = true
                                    _selectedProducers.add(adapterList[k])

                                } else {
                                    adapterList[k].isSelect = false
                                }
                            }
                            binding.tenthText.setText(_selectedProducers.size.toString())
                            allNodesAdapter?.notifyDataSetChanged()
                            ToastHelper.getInstance()
                                .showToast(R.string.wallet_vote_selected_30_alert)
                        }
                    }
                }
            )
        )


    }




    /**
     * These getters hand out the live lists, so changes made through them reach the adapters on
     * their next bind.
     */
    override val slectAlready: List<NodeVoteBean> get() = alreadySelectedList

    override fun getadapterLists(): ArrayList<NodeVoteBean> {
        return adapterList
    }

    override val alreadyALLList: List<NodeVoteBean> get() = alreadyAllList

    override fun getrlVoteBelow(): RelativeLayout {
        return binding.relativeLayout
    }

    override fun getbtnRefresh(): TextView {
        return binding.firstText
    }

    override fun getrlAddresNot(): LinearLayout {
        return binding.thirdLayout
    }

    override val recycler: RecyclerView get() = binding.recyclerView

    override val tvNodeTotal: TextView? get() = binding.thirdText

    override val tVVoteCast: FontTextView get() = binding.fourthText

    override val tVVoteRanking: FontTextView get() = binding.eleventhText

    override val tVVoteNum: TextView get() = binding.tenthText


    /**
     * Returns the activity's fragment manager, not this fragment's child manager.
     */
    override fun getfragmentManager(): FragmentManager {
        return requireActivity().supportFragmentManager
    }

    /**
     * The setter refills _allList in place. It must run before the account-based methods, since
     * they find voted nodes only among these beans; with an empty _allList no voted node is ever
     * found.
     */
    override var allList: List<NodeVoteBean>
        get() = _allList
        set(data) {
        _allList.clear()
        _allList.addAll(data)
    }

    /**
     * A null value throws at once. The three selection lists are emptied even when the response is
     * an error. On success, each producer name is matched against every account in _allList, and
     * the same bean instance goes into all three lists, so an isSelect change on one is seen in
     * all. For example, producers a and b with nodes a, b and c fill the lists with a and b.
     */
    override var accountResponse: AccountResponse?
        get() = _accountResponse
        set(value) {
        val accountResponse = value!!
        this._accountResponse = accountResponse
        alreadySelectedList.clear()
        alreadyAllList.clear()
        _selectedProducers.clear()
        if (!accountResponse.isError()) {
            if (this._accountResponse != null && this._accountResponse?.getVoter_info() != null) {
                for (k in this._accountResponse?.getVoter_info()?.producers!!.indices) {
                    for (i in _allList.indices) {
                        if (TextUtils.equals(
                                this._accountResponse?.getVoter_info()?.producers!![k].toString(),
                                _allList[i].account
                            )
                        ) {
                            alreadySelectedList.add(_allList[i])
                            alreadyAllList.add(_allList[i])
                            _selectedProducers.add(_allList[i])
                        }
                    }
                }
            }
        }
        // adapterList gets _allList's own beans. This loop only sets isSelect to true; beans that
        // do not match keep whatever flag they had, unlike in setRowsList, which resets every
        // flag.
        adapterList.clear()
        adapterList.addAll(_allList)
        for (k in adapterList.indices) {
            for (i in _selectedProducers.indices) {
                if (TextUtils.equals(adapterList[k].account, _selectedProducers[i].account)) {
                    adapterList[k].isSelect = true
                }
            }
        }
        // The empty state is used only in modes 1 and 2; mode 3 manages thirdLayout in
        // setAlreadySelectList and searchAlready.
        if (mode == 1 || mode == 2) {
            if (adapterList.size <= 0) {
                binding.thirdLayout.setVisibility(View.VISIBLE)
                binding.seventhText.text = resources.getString(R.string.vote_is_txt_information)
            } else {
                binding.thirdLayout.setVisibility(View.GONE)
            }
        }
        binding.refreshLayout.finishRefresh()
        allNodesAdapter?.notifyDataSetChanged()
        binding.tenthText.text = _selectedProducers.size.toString()
        // Mode 3 shows how many nodes are voted; the other modes show the fixed text "30", the
        // same count the double tap selects.
        if (mode == 3) {
            binding.thirdText.text = alreadyAllList.size.toString()
        } else {
            binding.thirdText.text = "30"
        }
    }

    /**
     * Restores the DelegateAdapter on the RecyclerView, undoing any swap to ReadyNodesAdapter, and
     * re-adds allNodesAdapter so it is the delegate's only part when the rows refresh.
     */
    override fun setRowsList(data: List<NodeVoteBean>) {
        binding.recyclerView.setAdapter(delegateAdapter!!)
        delegateAdapter?.removeAdapter(allNodesAdapter)
        delegateAdapter?.addAdapter(allNodesAdapter)
        binding.recyclerView.setAdapter(delegateAdapter!!)
        // When data is _allList, adapterList holds the same beans, so the flags set below also
        // change _allList's beans.
        adapterList.clear()
        adapterList.addAll(data)
        // Unlike the accountResponse setter, this sets isSelect both ways: true exactly when the
        // account is in _selectedProducers, false otherwise.
        for (k in adapterList.indices) {
            val bean =
                _selectedProducers.find { it.account == adapterList[k].account }
            adapterList[k].isSelect = bean != null
        }
        // Only mode 2 reorders; the other modes keep the order of data.
        if (mode == 2) {
            Collections.sort(
                adapterList,
                VotesComparator()
            )
        }
        if (mode == 1 || mode == 2) {
            if (adapterList.size <= 0) {
                binding.thirdLayout.setVisibility(View.VISIBLE)
                binding.seventhText.text = resources.getString(R.string.vote_is_txt_information)
            } else {
                binding.thirdLayout.setVisibility(View.GONE)
            }
        }
        binding.refreshLayout.finishRefresh()
        binding.tenthText.text = _selectedProducers.size.toString()
        allNodesAdapter?.notifyDataSetChanged()
    }

    /**
     * Rebuilds only alreadyAllList. An error response leaves it untouched. Each match is copied
     * into a new bean, so later isSelect changes on these copies do not reach _allList, unlike the
     * shared beans the other account methods store.
     */
    override fun setAlreadyALLList(data: AccountResponse) {

            if (!data.isError()) {
                alreadyAllList.clear()
                if (data.getVoter_info() != null) {
                    for (k in data.getVoter_info()!!.producers.indices) {
                        for (i in _allList.indices) {
                            if (TextUtils.equals(
                                    data.getVoter_info()!!.producers[k].toString(),
                                    _allList[i].account
                                )
                            ) {
                                val bean = NodeVoteBean()
                                bean.id = _allList[i].id
                                bean.account = _allList[i].account
                                bean.logo = _allList[i].logo
                                bean.slogan = _allList[i].slogan
                                bean.sloganEn = _allList[i].sloganEn
                                bean.website = _allList[i].website
                                bean.sort = _allList[i].sort
                                bean.chainType = _allList[i].chainType
                                bean.totalVotes = _allList[i].totalVotes
                                bean.isSelect = _allList[i].isSelect
                                alreadyAllList.add(bean)
                            }
                        }
                    }
                }
                // Only mode 3 updates the count, because the other modes show the fixed "30"
                // there.
                if (mode == 3) {
                    binding.thirdText.setText(alreadyAllList.size.toString())
                }
            }

    }

    /**
     * Treats every voted node as selected. If the response is an error, the lists keep their old
     * content, but the flag loop and button text below still run. If voter_info is missing, all
     * lists end up empty and mode 3 shows the "already" empty message.
     */
    override fun setAlreadySelectList(accountResponse: AccountResponse) {
        if (mode == 3) {
            binding.recyclerView.setAdapter(readyNodesAdapter!!)
        }
        this._accountResponse = accountResponse

        if (!accountResponse.isError()) {
            alreadyAllList.clear()
            alreadySelectedList.clear()
            _selectedProducers.clear()
            if (this._accountResponse?.getVoter_info() != null) {
                for (k in this._accountResponse?.getVoter_info()!!.producers.indices) {
                    for (i in _allList.indices) {
                        if (TextUtils.equals(
                                this._accountResponse?.getVoter_info()!!.producers[k].toString(),
                                _allList[i].account
                            )
                        ) {
                            // The beans are _allList's own instances, so the isSelect = true set
                            // below also marks them in _allList, and in adapterList when it shares
                            // those beans.
                            alreadyAllList.add(_allList[i])
                        }
                    }
                }
            } else {
                if (mode == 3) {
                    binding.seventhText.text =
                        resources.getString(R.string.vote_is_txt_already)
                    binding.thirdLayout.setVisibility(View.VISIBLE)
                }
            }
            alreadySelectedList.addAll(alreadyAllList)
            _selectedProducers.addAll(alreadyAllList)
        }
        for (i in alreadyAllList.indices) {
            val bean = alreadySelectedList.find { it.account == alreadyAllList[i].account }
            alreadyAllList[i].isSelect = bean != null
        }
        // After a successful response both lists hold the same nodes, so this shows the refresh
        // text whenever at least one node is voted.
        if (alreadyAllList.size > 0 && alreadySelectedList.size == alreadyAllList.size) {
            binding.secondText.text =
                resources.getString(R.string.vote_txt_refreshs_txt)
        } else {
            binding.secondText.text = resources.getString(R.string.vote_txt_heavy)

        }
        // Mode 3 fills the voted-node adapter; the other modes rebuild the full list through
        // setRowsList, which also puts the DelegateAdapter back.
        if (mode == 3) {
            binding.thirdText.text = alreadyAllList.size.toString()
            binding.tenthText.text = alreadySelectedList.size.toString()
            readyList.clear()
            readyList.addAll(alreadyAllList)
            readyNodesAdapter?.notifyDataSetChanged()
        } else {
            setRowsList(_allList)
        }
    }

    /**
     * Rebuilds readyList with copies of the matching beans, so toggling a search result does not
     * change the beans in data. The match is case-sensitive.
     */
    override fun searchAlready(data: List<NodeVoteBean>, name: String) {
        readyList.clear()
        for (j in data.indices) {
            // name is matched as a literal, as the presenter's search of the full list is, so "."
            // and an unbalanced "(" match only themselves. find() matches anywhere in the account,
            // so "eos" matches "myeosnode".
            val pattern = Pattern.compile(Pattern.quote(name))
            // With an empty name, the quoted pattern matches at the start of every account, so
            // every row is copied.
            if (pattern.matcher(data[j].account).find()) {
                val bean = NodeVoteBean()
                bean.id = data[j].id
                bean.account = data[j].account
                bean.logo = data[j].logo
                bean.slogan = data[j].slogan
                bean.sloganEn = data[j].sloganEn
                bean.website = data[j].website
                bean.sort = data[j].sort
                bean.chainType = data[j].chainType
                bean.totalVotes = data[j].totalVotes
                bean.isSelect = data[j].isSelect
                readyList.add(bean)
            }
        }
        // The empty state shows when nothing matched.
        binding.thirdLayout.setVisibility(if (!readyList.isEmpty()) View.GONE else View.VISIBLE)
        readyNodesAdapter?.notifyDataSetChanged()
    }

    /**
     * Only assigns mode; nothing is rebound, so callers must refresh the lists afterwards for the
     * new mode to show.
     */
    override var moder: Int
        get() = mode
        set(moderAmlt) {
        mode = moderAmlt
    }


    /**
     * There are three outcomes: no voter_info shows "0"; voter_info with no producers and no proxy
     * shows only the staked amount; otherwise it shows staked amount, vote weight, percentage and
     * the producers or proxy.
     */
    override fun setVoteInformation(data : AccountResponse) {
        _accountResponse = data
        binding.twelfthText.text = tokenTable?.symbol
        binding.fifteenthText.text = tokenTable?.symbol
        if (_accountResponse?.getVoter_info() != null) {
            // No producers and no proxy: only the staked amount is shown
            if (_accountResponse?.getVoter_info()?.producers!!.size <= 0 &&
                TextUtils.isEmpty(_accountResponse?.getVoter_info()?.proxy)
            ) {
                // A missing staked value counts as 0. For example, staked 123456 with precision 4
                // divides by 10^4 and shows 12.3456.
                val stakedNum = _accountResponse?.getVoter_info()?.staked ?: 0L
                binding.ninthText.text = TextFormatter.formatAmount(
                    AmountFormatUtil.divide(
                        stakedNum.toDouble(),
                        BigDecimal.TEN.pow((tokenTable ?: Token.EOS).precision).toDouble(),
                        (tokenTable ?: Token.EOS).precision
                    ).toPlainString(), 0.545f
                )
                binding.sixthText.text = resources.getString(R.string.vote_txt_may_cast)
                binding.eighthText.visibility = View.VISIBLE
                binding.secondLayout.visibility = View.GONE
                binding.firstText.visibility = View.GONE
                return
            }
            binding.firstText.setVisibility(View.VISIBLE)
            binding.eighthText.setVisibility(View.GONE)
            binding.secondLayout.setVisibility(View.VISIBLE)
            binding.sixthText.text = resources.getString(R.string.vote_txt_num)
            // Here staked is divided with BigDecimal and ROUND_DOWN to precision digits, while the
            // branch above divides doubles through AmountFormatUtil.
            val num = _accountResponse?.getVoter_info()?.staked!!
            val staked = BigDecimal(num).divide(
                BigDecimal.TEN.pow((tokenTable ?: Token.EOS).precision),
                (tokenTable ?: Token.EOS).precision,
                BigDecimal.ROUND_DOWN
            ).toPlainString()
            binding.ninthText.text = TextFormatter.formatAmount(staked, 0.545f)
            // The weight factor comes from the WAX calculation when the token symbol equals
            // Token.WAX's, and from the general one otherwise. The result is rounded to precision
            // digits before the second division by 10^precision, so a very small weight can round
            // to 0.
            val getVoterWeight = _accountResponse?.getVoter_info()!!.last_vote_weight
            val getVoterWeights = BigDecimal(getVoterWeight).divide(
                BigDecimal(
                    if (tokenTable?.symbol == Token.WAX.symbol) WalletUtil.calculateWaxVoteWeight() else WalletUtil.calculateVoteWeight()
                ), (tokenTable ?: Token.EOS).precision, RoundingMode.HALF_UP
            ).divide(
                BigDecimal.TEN.pow((tokenTable ?: Token.EOS).precision),
                (tokenTable ?: Token.EOS).precision,
                RoundingMode.HALF_UP
            ).toPlainString()
            val oneVoterWeight = _accountResponse?.getVoter_info()?.staked!!
            val oneVoterWeights = BigDecimal(oneVoterWeight).divide(
                BigDecimal.TEN.pow((tokenTable ?: Token.EOS).precision),
                (tokenTable ?: Token.EOS).precision,
                RoundingMode.HALF_UP
            ).toPlainString()
            // The percentage is weight ÷ staked × 100, truncated. Weight 15.0000 with staked
            // 10.0000 gives "(150%)". A staked value of 0 makes the division throw an
            // ArithmeticException, which is caught, so "(0%)" remains.
            var voteNum = "(0%)"
            try {
                voteNum = "(" + BigDecimal(getVoterWeights).divide(
                    BigDecimal(oneVoterWeights),
                    (tokenTable ?: Token.EOS).precision,
                    RoundingMode.HALF_UP
                ).multiply(BigDecimal("100")).setScale(0, BigDecimal.ROUND_DOWN) + "%)"
            } catch (e: Exception) {
            }
            binding.fourteenthText.text = voteNum
            binding.thirteenthText.text = TextFormatter.formatAmount(getVoterWeights, 0.8f)
            if (_accountResponse?.getVoter_info()?.proxy == null ||
                _accountResponse?.getVoter_info()?.proxy?.length == 0) {
                val stringBuffer = StringBuffer()
                for (j in _accountResponse?.getVoter_info()!!.producers.indices) {
                    if (j == _accountResponse?.getVoter_info()!!.producers.size - 1) {
                        stringBuffer.append(_accountResponse?.getVoter_info()!!
                            .producers[j].toString())
                    } else {
                        stringBuffer.append(_accountResponse?.getVoter_info()!!.producers[j]
                                .toString() + "\u3001")
                    }
                }
                binding.seventhText.text = resources.getString(
                    R.string.vote_txt_name_num,
                    _accountResponse?.getVoter_info()!!.producers.size.toString(),
                    stringBuffer.toString()
                )
            } else {
                binding.seventhText.text =
                    resources.getString(R.string.vote_txt_agent_name_num, _accountResponse?.getVoter_info()?.proxy)
            }
        } else {
            binding.ninthText.text = "0"
            binding.sixthText.text = resources.getString(R.string.vote_txt_may_cast)
            binding.eighthText.visibility = View.VISIBLE
            binding.secondLayout.visibility = View.GONE
            binding.firstText.visibility = View.GONE
        }
    }



    /**
     * Reruns setRowsList on the whole list, so sorting happens only in mode 2, and any search
     * filter on adapterList is replaced.
     */
    override fun sortRowsList() {
        setRowsList(_allList)
    }


    // Orders nodes by total votes, highest first
    class VotesComparator : Comparator<Any?> {
        /**
         * Each side's totalVotes is truncated to a whole number. The first operand's value is
         * compared against the second's, which reverses the order. For example, a = 100.9 and b =
         * 250 give 250 compared to 100, which is 1, so a sorts after b. Votes 100.9 and 100.1 tie.
         * A null bean or unparsable votes throws inside the try and counts as 0.
         */
        override fun compare(
            o1: Any?,
            o2: Any?
        ): Int {
            val lhs = o1 as NodeVoteBean?
            val rhs = o2 as NodeVoteBean?
            val lhs_votes: BigDecimal = try {
                BigDecimal(rhs!!.totalVotes).setScale(0, BigDecimal.ROUND_DOWN)
            } catch (e: Exception) {
                BigDecimal("0")
            }
            val rhs_votes: BigDecimal = try {
                BigDecimal(lhs!!.totalVotes).setScale(0, BigDecimal.ROUND_DOWN)
            } catch (e: Exception) {
                BigDecimal("0")
            }
            return lhs_votes!!.compareTo(rhs_votes)
        }
    }

}
