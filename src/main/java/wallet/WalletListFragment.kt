/*
 * Lists the wallets of one network, with a search bar that can be toggled, an edit mode and a
 * highlighted current wallet. loadWalletsByNetwork sets the title and chainId, queries the
 * database on the io scheduler and hands the result to getWallets on the main thread. getWallets
 * refills the shared wallets list and sets the toolbar buttons before the adapter redraws.
 * WalletAdapter binds rows from that same list, reading the companion editMode flag and its own
 * selectedId, which the fragment keeps in step with the current-wallet id. Drag callbacks reorder
 * wallets in place, and the walletEditModeFinish event renumbers and stores that order.
 */
package wallet

import com.soldedex.iso.dbcore.R
import com.chad.library.adapter.base.BaseViewHolder
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.tron.BaseMvpFragment
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R as DbR
import com.soldedex.iso.dbcore.constant.BaseChain
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.IWalletSeelectView
import com.soldedex.iso.plugin.base.view.IWalletView
import com.soldedex.iso.uicore.widget.FontTextView
import com.jeremyliao.liveeventbus.LiveEventBus
import app.ui.binding.ToolbarSearchBinding
import app.wallet.flash.AmountFormatUtil
import app.wallet4.WalletListPresenter
import app.wallet4.booleanConsumerA
import app.wallet4.errorPrinterA
import app.listener.ViewStateObserver
import app.listener.ViewClickHandler
import app.dialog3.ClickDispatcher
import app.dialog3.ToastHelper
import app.util.AppUtils.app
import drag.DragListener
import java.math.BigDecimal

class WalletListFragment : BaseMvpFragment<IWalletView, WalletListPresenter>(), IWalletView {

    /**
     * Stays -1 until onViewCreated reads the current wallet id from the database; after that the
     * observeNowWalletId event keeps it up to date.
     */
    private var nowWalletId = -1
    /**
     * Holds the subscription of the latest load, so each new load disposes it first and an earlier
     * query's result no longer reaches getWallets.
     */
    private var walletsQuery: io.reactivex.disposables.Disposable? = null
    /**
     * Holds the network id passed to loadWalletsByNetwork (1 before any load); the JvmName keeps
     * this getter from clashing with the getChainId() override below.
     */
    @get:JvmName("chainIdValue")
    var chainId: Int = 1
    /**
     * Null until onViewCreated, so a getWallets call before then only fills the list and redraws
     * nothing.
     */
    var adapter: WalletAdapter? = null
    private var selectView: IWalletSeelectView? = null
    override val binding: ToolbarSearchBinding by lazy {
        ToolbarSearchBinding.inflate(layoutInflater)
    }

    /**
     * Replaces the contents in place rather than assigning a new list, because the adapter holds
     * this same list object and would otherwise keep showing the old one.
     */
    override fun getWallets(list: List<WalletTable>) {
        wallets.clear()
        wallets.addAll(list)
        // With no wallets there is nothing to edit or search, so both the back and more buttons
        // are hidden.
        if (wallets.isEmpty()) {
            binding.backButton.visibility = View.GONE
            binding.moreButton.visibility = View.GONE
        } else {
            binding.backButton.visibility = View.VISIBLE
            // While the search input is open, the more button stays hidden so it does not reappear
            // beside the input when results arrive.
            if (binding.searchInput.visibility != View.VISIBLE) {
                binding.moreButton.visibility = View.VISIBLE
            }
        }
        adapter?.notifyDataSetChanged()
    }

    override fun createPresenter(): WalletListPresenter {
        return WalletListPresenter()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement IWalletSeelectView; otherwise this cast throws as soon as the
        // fragment attaches.
        selectView = context as IWalletSeelectView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        nowWalletId = DBHelper.getInstance().getNowWalletId()
        binding.resultList.layoutManager = LinearLayoutManager(activity)
        // The adapter gets the fragment's wallets list itself, so getWallets and drag moves change
        // what it shows without a new adapter.
        adapter = WalletAdapter(activity, wallets, presenter as WalletListPresenter, selectView)
        binding.resultList.adapter = adapter
        adapter?.selectedId = nowWalletId

        // Shown whenever the list is empty; the smart_deposit area inside it leaves search mode
        // when tapped (see the listener below).
        adapter?.setEmptyView(R.layout.dialog_wallet_header, binding.resultList)
        // Toggles the shared companion flag and redraws every row so the edit icons appear or
        // disappear together.
        binding.backButton.setOnClickListener {
            editMode = !editMode
            adapter?.notifyDataSetChanged()
        }
        val emptyTxt =
            adapter?.emptyView?.findViewById<LinearLayout>(R.id.smart_deposit)
        emptyTxt?.setOnClickListener { exitSearchMode() }
        // Swaps the title and more button for the search input and clear button; exitSearchMode
        // reverses exactly these four views.
        binding.moreButton.setOnClickListener {
            binding.moreButton.visibility = View.GONE
            binding.titleText.visibility = View.GONE
            binding.searchInput.visibility = View.VISIBLE
            binding.clearButton.visibility = View.VISIBLE
        }
        binding.clearButton.setOnClickListener { exitSearchMode() }
        // The list's add control: create or import a wallet on the listed network.
        binding.footerView.setOnClickListener(ViewClickHandler(this, 26))

        val textView = binding.searchInput
        textView.addTextChangedListener(SearchTextWatcher(this))


        LiveEventBus.get("walletEditMode", Boolean::class.java).observe(this, ViewStateObserver(this, 8) as Observer<Boolean>)

        // editMode is cleared before the redraw at the end of this observer so the rows drop their
        // edit icons.
        LiveEventBus.get("walletEditModeFinish", Boolean::class.java).observe(this, Observer {
            editMode = false
            // Done keeps a dragged order (Cancel puts the edit's starting list back and stores
            // nothing; every open list hears Done, and one the edit left as it was stores nothing):
            // every entry is renumbered, so pos matches list order ([B,C,A] gives B=0, C=1, A=2),
            // and stored as NewWalletListActivity stores its order.
            if (wallets != filteredWallets) {
                for ((index, value) in wallets.withIndex()) {
                    value.pos = index
                }
                (presenter as WalletListPresenter).addDisposable(io.reactivex.Flowable.just(wallets)
                    .flatMap(callbacks.MultiCallback(wallets, 14) as io.reactivex.functions.Function<Any?, org.reactivestreams.Publisher<Boolean>>)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(booleanConsumerA, errorPrinterA, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE))
            }
            // Redraws whether or not an order was stored, so the edit icons disappear in either
            // case.
            adapter?.notifyDataSetChanged()
        })
        LiveEventBus.get("update_wallet_name", WalletTable::class.java).observe(this, Observer {
            adapter?.notifyDataSetChanged()
        })
        // Updates both the fragment's id and the adapter's selectedId so the highlight follows a
        // current wallet chosen elsewhere.
        LiveEventBus.get("observeNowWalletId", Int::class.java).observe(this, Observer {
            nowWalletId = it
            adapter?.selectedId = it
            adapter?.notifyDataSetChanged()
        })
    }


    /**
     * The one list shared by getWallets, the drag callback, the finish-edit observer and the
     * adapter; it must only be changed in place.
     */
    val wallets: MutableList<WalletTable> = mutableListOf()
    val filteredWallets: MutableList<WalletTable> = mutableListOf()

    companion object {
        // Kept in the companion, so one flag is shared by every instance of this fragment and read
        // directly by WalletAdapter.convert.
        var editMode = false
    }

    /**
     * Set by onDragStart and read by onDragEnd; toPosition keeps the index of the last drop.
     */
    private var selectedWallet: WalletTable? = null
    private var toPosition:Int = 0
    var itemTouchHelper: ItemTouchHelper? = null


    /**
     * The more button returns only if there are wallets, matching the rule in getWallets; the text
     * is cleared and the keyboard is hidden using the input's window token.
     */
    fun exitSearchMode() {
        if (wallets.isNotEmpty()){
            binding.moreButton.visibility = View.VISIBLE
        }
        binding.searchInput.visibility = View.GONE
        binding.titleText.visibility = View.VISIBLE
        binding.clearButton.visibility = View.GONE
        binding.searchInput.setText("")
        val editText = binding.searchInput
        (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(editText.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }


    /**
     * A drop moves the wallet in the list (Done stores the order); onDragStart must run
     * before onDragEnd, since onDragEnd moves whichever wallet onDragStart recorded.
     */
    val dragCallback = object : DragListener {
        override fun onDragEnd(from: Int) {
            toPosition = from
            // Removing first, then inserting at the drop index: with [A,B,C], onDragStart(0)
            // records A, and onDragEnd(2) gives [B,C] and then [B,C,A]. The drop index must not
            // exceed the list size after removal, or add throws.
            wallets.remove(selectedWallet!!)
            wallets.add(toPosition, selectedWallet!!)
        }


        // Intermediate moves change nothing; only the drop updates the list.
        override fun onDragMoving() {

        }

        override fun onDragStart(pos: Int) {
            selectedWallet = wallets[pos]
        }
    }

    /**
     * Returns the network id of the last load, or 1 before any load.
     */
    override fun getChainId(): Int {
        return chainId
    }

    /**
     * Sets the title from the network's base chain, loads that network's wallets and leaves search
     * mode. An id that matches no network gives a null base chain and the unknown title.
     */
    fun loadWalletsByNetwork(networkId: Int) {
        var chainName = ""
        val network = Network.getByNetWorkId(networkId)
        val baseChainId = network?.baseChainId
        when (baseChainId) {
            BaseChain.EOS.id -> {
                // An EOS-family network that is not listed here falls back to the EOS name.
                chainName = when (networkId) {
                    Network.EOS.id -> app.getString(DbR.string.eos_name_cn)
                    Network.WAX.id -> app.getString(DbR.string.wax_name_cn)
                    Network.SOLLAZA.id -> app.getString(DbR.string.sollaza_name_cn)
                    else -> app.getString(DbR.string.eos_name_cn)
                }
            }
            BaseChain.ETH.id -> {
                // An ETH-family network that is not listed here uses the network's own chainName.
                chainName = when (networkId) {
                    Network.ETH.id -> app.getString(DbR.string.eth_name_cn)
                    Network.BSC.id -> app.getString(DbR.string.bsc_name_cn)
                    Network.HECO.id -> app.getString(DbR.string.ht_name_cn)
                    Network.OKEX.id -> app.getString(DbR.string.okex_name_cn)
                    Network.POLYGON.id -> app.getString(DbR.string.polygon_name_cn)
                    Network.OPTIMISM.id -> app.getString(DbR.string.optimism_name_cn)
                    else -> network!!.chainName
                }
            }
            BaseChain.BTC.id -> {
                chainName = app.getString(DbR.string.btc_name_cn)
            }
            BaseChain.TRON.id -> {
                chainName = app.getString(DbR.string.tron_name_cn)
            }
            BaseChain.IOST.id -> {
                chainName = app.getString(DbR.string.iost_name_cn)
            }
            else -> {
                chainName = app.getString(DbR.string.unknown)
            }
        }
        binding.titleText.text = chainName
        // Set before the query starts, so getChainId reports the new network while its wallets are
        // still loading.
        chainId = networkId
        val walletPresenter = presenter as WalletListPresenter
        // Query the wallets on the io scheduler and deliver them on the main thread
        walletsQuery?.dispose()
        // The database query runs on the io scheduler and its list is pushed into this
        // ReplaySubject on the main thread; the subscriber below then receives it there.
        val subject = io.reactivex.subjects.ReplaySubject.create<List<WalletTable>>()
        io.reactivex.Observable.create<List<WalletTable>> { emitter ->
            emitter.onNext(DBHelper.getInstance().getWalletsByNetworkId(networkId))
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subject)
        // A failed query only prints its stack trace; the list keeps its previous contents.
        val disposable = subject.subscribe({ getWallets(it) }, { it.printStackTrace() }, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
        walletsQuery = disposable
        // Also registered with the presenter, so the presenter's disposal ends it as well.
        walletPresenter.addDisposable(disposable)
        // Every load resets the search bar, so a new network opens with its title showing.
        exitSearchMode()
    }


    /**
     * Binds each WalletTable in the fragment's list to an item_wallet row: title and subtitle with
     * a copy icon, a network-coloured icon, current-wallet marks, edit and arrow icons, balance
     * and watch flag.
     */
    class WalletAdapter(
        private val context: Context?,
        private val list: List<WalletTable>,
        private val p: WalletListPresenter,
        private val selectView: IWalletSeelectView?
    ) : com.chad.library.adapter.base.BaseQuickAdapter<WalletTable, BaseViewHolder>(R.layout.item_wallet, list) {
        /**
         * The row whose wallet id equals this is marked as current; it is 0 until the fragment
         * sets it.
         */
        var selectedId: Int = 0
        /** The presenter and select view under the names the wallet-row click (dialog3 ClickDispatcher) reads. */
        val presenter get() = p
        val walletSelectView get() = selectView
        override fun convert(helper: BaseViewHolder, item: WalletTable) {

            val walletName = helper.getView<FontTextView>(
                R.id.wallet_name)

            val accountName = helper.getView<FontTextView>(
                R.id.account_name)

            val tvBalance = helper.getView<FontTextView>(
                R.id.balance)

            val currentTag = helper.getView<TextView>(
                R.id.current_tag)

            val checkMark = helper.getView<AppCompatImageView>(
                R.id.check_mark)

            val arrowIcon = helper.getView<AppCompatImageView>(
                R.id.arrow)

            val editIcon = helper.getView<AppCompatImageView>(
                R.id.edit)

            val walletIcon = helper.getView<RelativeLayout>(
                R.id.wallet_icon)

            val watchFlag = helper.getView<FontTextView>(
                R.id.watch)

            val itemRoot = helper.getView<LinearLayout>(
                R.id.item_root)


            // EOS and IOST wallets show the account name as the title, with the selected wallet
            // data's address (empty if absent) below it and the copy icon on the title. Other
            // chains show wallet name over account name, with the copy icon on the second line.
            if (item.network.baseChainId == BaseChain.EOS.id || item.network.baseChainId == BaseChain.IOST.id) {
                walletName?.text = item.accountName
                accountName?.text = item.getSelectedWalletData()?.address ?: ""
                setCopyIcon("account", walletName, accountName)
            } else {
                walletName?.text = item.walletName
                accountName?.text = item.accountName
                setCopyIcon("address", walletName, accountName)
            }

            // -1 means no icon; every branch below assigns one, so in practice only a null context
            // skips the background.
            var icon: Int = -1

            when (Network.getByNetWorkId(item.networkId)?.baseChainId) {
                BaseChain.EOS.id -> {
                    icon = when (item.networkId) {
                        Network.EOS.id -> R.drawable.ic_blue_bg
                        Network.WAX.id -> R.drawable.ic_black_right
                        Network.SOLLAZA.id -> R.drawable.ic_oragin_bg
                        else -> R.drawable.ic_blue_bg
                    }
                }
                BaseChain.ETH.id -> {

                    icon = when (item.networkId) {
                        Network.ETH.id -> R.drawable.ic_bitcoin_circle

                        Network.BSC.id -> R.drawable.ic_yellow_bg

                        Network.OKEX.id -> R.drawable.bg_okex

                        Network.HECO.id -> R.drawable.ic_green_bg

                        Network.POLYGON.id -> R.drawable.bg_polygon

                        Network.OPTIMISM.id -> R.drawable.bg_optimism

                        else -> R.drawable.ic_grey_bg
                    }
                }
                BaseChain.BTC.id -> {
                    icon = R.drawable.ic_white_bg
                }
                BaseChain.TRON.id -> {
                    icon = R.drawable.ic_black_bg
                }
                BaseChain.IOST.id -> {
                    icon = R.drawable.ic_iost_bg
                }
                else -> {
                    icon = R.drawable.ic_unknown_bg
                }
            }
            if (icon != -1 && context != null) {
                walletIcon.setBackgroundResource(icon)
            }

            // The selected row shows a check mark in a floating window and the current tag
            // otherwise; every other row hides both, which matters because rows are recycled.
            if (selectedId == item.id) {
                if (selectView?.isFloatWindow() == true) {
                    checkMark?.visibility = View.VISIBLE
                    currentTag.visibility = View.GONE
                } else {
                    currentTag.visibility = View.VISIBLE
                    checkMark?.visibility = View.GONE
                }
            } else {
                checkMark?.visibility = View.GONE
                currentTag.visibility = View.GONE
            }

            // Reads the companion flag, so every row follows the fragment's edit toggle.
            if (editMode) {
                editIcon?.visibility = View.VISIBLE
            } else
                editIcon?.visibility = View.GONE

            // The arrow is hidden in a floating window and shown otherwise.
            if (selectView?.isFloatWindow() == true) {
                arrowIcon.visibility = View.GONE
            }else {
                arrowIcon.visibility = View.VISIBLE
            }

            // The balance comes from the wallet token whose id matches the token found for this
            // network, passing Token.EOS as the second argument; a missing token counts as "0". A
            // stored balance that is not numeric makes BigDecimal throw.
            val token = Token.getByNetworkId(item.networkId, Token.EOS)
            val walletToken = item.walletTokens.firstOrNull { it.tokenId == token.id }
            val balance = BigDecimal(walletToken?.balance ?: "0")
            if (tvBalance != null) {
                var text: String? = null
                if (context != null) {
                    text = context.getString(
                        DbR.string.dialog_txt_available,
                        ": " + AmountFormatUtil.formatAmount(
                            balance.toPlainString(), when (item.networkId) {
                                // The digit count passed to formatAmount is 8 for BTC, 6 for ETH
                                // and 4 for every other network.
                                Network.BTC.id -> 8
                                Network.ETH.id -> 6
                                else -> 4
                            }
                        ) + " " + token.symbol
                    )
                }
                // With no context the text stays null, so the balance view is cleared rather than
                // left showing a recycled row's value.
                tvBalance.text = text
            }
            // Shown only for watcher wallets; otherwise hidden, since the view may come from a
            // recycled row.
            watchFlag.visibility = if (item.isWatcherWallet()) View.VISIBLE else View.GONE

            // Moves the highlight, then hands the wallet on (dialog3 ClickDispatcher's wallet-row branch).
            itemRoot?.setOnClickListener {
                selectedId = item.id
                notifyDataSetChanged()
                ClickDispatcher(item, this, 24).onClick(it)
            }
        }

        /**
         * Rows are recycled, so the icon and its copy tap are put on one view and taken from the other
         * every time (a tap on the other goes to the row).
         */
        fun setCopyIcon(type: String, t1: TextView, t2: TextView) {
            // setCompoundDrawables draws using the drawable's bounds, so they are set to its
            // intrinsic size first, or the icon would not show.
            val drawable: Drawable? =
                app.getDrawable(R.drawable.ic_copied_text)
            drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)

            if (type == "account") {
                t1.setCompoundDrawables(drawable, null, null, null)
                t2.setCompoundDrawables(null, null, null, null)
                t1.setOnClickListener { copyText(t1.text.toString()) }
                t2.isClickable = false
            } else {
                t1.setCompoundDrawables(null, null, null, null)
                t2.setCompoundDrawables(drawable, null, null, null)
                t2.setOnClickListener { copyText(t2.text.toString()) }
                t1.isClickable = false
            }
        }

        /**
         * Puts the given text on the clipboard and then shows a success toast.
         */
        fun copyText(content: String) {
            val cm: ClipboardManager = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

            // The text is trimmed, so surrounding whitespace is not copied; the clip has a null
            // label.
            val mClipData: ClipData = ClipData.newPlainText(null, content.trim())
            cm.setPrimaryClip(mClipData)

            ToastHelper.instance.show(
                DbR.string.copy_txt,
                ToastHelper.ToastType.SUCCESS
            )
        }

    }


}
