/*
 * Routes results and events from RxJava streams, a consent dialog, a label list, a scroll view and
 * a wallet list back into the presenter, activity, view or data object held in target. Each
 * interface method casts target to the one type it serves. accept and the Observable subscribe
 * choose a branch by kind, while the other callbacks ignore kind. The subscribe and apply methods
 * run database reads and writes and then emit, so the thread they run on is set by the stream that
 * uses them. A target that does not match the chosen branch fails with a ClassCastException.
 */
package app.wallet4

import android.graphics.Color
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import app.dialog.SelectTokenDialog
import app.dialog2.DialogManager
import app.dialog3.ConfirmCheckDialog
import app.dialog3.ToastHelper
import app.image.ImageLoader
import app.image.LogUtil
import app.util.dataOrNull
import app.market.WalletBackupAdapter
import app.util.AppUtils
import app.ui.binding.ProfileBinding
import com.donkingliang.labels.LabelsView
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.DBRecordHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.NetworkTable
import com.soldedex.iso.dbcore.table.RpcUrlTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.table.WalletTokenTable
import com.soldedex.iso.dbcore.table.record.DAppDetailTable
import com.soldedex.iso.netcore.api3.ApiResponse
import com.soldedex.iso.netcore.base.BaseRes
import com.soldedex.iso.netcore.bean.CircleCustomerBean
import com.soldedex.iso.netcore.bean.PageBean
import com.soldedex.iso.netcore.bean.ResOrder
import com.soldedex.iso.netcore.bean.ScoreRecordBean
import com.soldedex.iso.netcore.bean.SystemNoticeBean
import com.soldedex.iso.netcore.bean.TokenDetail
import com.soldedex.iso.plugin.base.view.ISystemNoticeDetailView
import com.soldedex.iso.plugin.base.view.ITokenDetailView
import io.solvotec.application.view.activity.ApplyAgentActivity
import java.util.LinkedList

/**
 * Shared callback whose behaviour is chosen by [kind]; [target] is the object the callback works on.
 */
class CallbackDispatcher(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : io.reactivex.functions.Consumer<Any?>,
    io.reactivex.ObservableOnSubscribe<Any?>,
    io.reactivex.functions.Predicate<Any?>,
    io.reactivex.FlowableOnSubscribe<Any?>,
    io.reactivex.CompletableOnSubscribe,
    ConfirmCheckDialog.CheckDialogCallback,
    io.reactivex.functions.Function<Any?, Any?>,
    LabelsView.OnLabelClickListener,
    NestedScrollView.OnScrollChangeListener,
    WalletBackupAdapter.WalletSelectionListener {

    /** Kind 27: a producer label of AgentDetailsActivity; the first commit gives the click no job. */
    override fun onLabelClick(label: android.widget.TextView, data: Any, position: Int) {}

    /**
     * Ignores kind and always treats target as WalletCloudBackupPresenter. A true result opens
     * face authentication with the presenter's request code. A false result stops there and only
     * shows the toast.
     */
    override fun onCheckedChanged(v: Boolean) {
        val presenter = target as WalletCloudBackupPresenter
        if (v) {
            presenter.view?.jumpFaceAuth(presenter.faceAuthRequestCode)
        } else {
            ToastHelper.getInstance().show(R.string.cloud_backup_plzz_aggree_authorization)
        }
    }

    /**
     * Any kind not listed below, including the kinds the Observable subscribe handles, falls to
     * the else branch, which treats target as WalletListPresenter.
     */
    @Suppress("UNCHECKED_CAST")
    override fun accept(v: Any?) {
        when (kind) {
            0 -> {
                val p = target as AddContactsPresenter
                val result = v as String
                p.view?.getUpdateResult(result)
            }
            5 -> {
                val p = target as FeedbackPresenter
                val result = v as String
                // The value must look like "label,id". For example, "Other,4" sets feedbackTypeId
                // to 4 and shows "Other". A value without a comma throws
                // IndexOutOfBoundsException, and a second part that is not a number throws
                // NumberFormatException.
                p.feedbackTypeId = result.split(",")[1].toInt()
                p.view?.getFeedbackType()?.text = result.split(",")[0]
            }
            6 -> {
                val p = target as InputAccountPresenter
                val table = v as NetworkTable?
                p.network = table
                p.isEosNetwork = table?.chainId == Network.EOS.chainId
                // Runs after network and isEosNetwork are assigned, so the input mode is rebuilt
                // from the new selection.
                p.refreshInputMode()
                // The account switch is visible only while the selected network's chainId equals
                // the EOS chainId. It is hidden for any other network and for a null table.
                if (p.network?.chainId == Network.EOS.chainId) {
                    p.view?.acccountSwitch()?.visibility = View.VISIBLE
                } else {
                    p.view?.acccountSwitch()?.visibility = View.GONE
                }
            }
            7 -> {
                val p = target as IntegralRecordPresenter
                val response = v as ApiResponse<*>
                // The refresh indicator and the "record" dialog are closed before the body is
                // checked, so both the success path and the error toast leave the screen idle.
                p.view?.refreshLayout?.finishRefresh()
                DialogManager.getInstance().dismissByTag("record")
                val bean = (response as ApiResponse<BaseRes<Any?>>).dataOrNull() as PageBean<ScoreRecordBean>?
                if (bean != null) {
                    p.view?.getResultIntegral(bean)
                } else {
                    ToastHelper.getInstance().show(response.quickErrorMessage())
                }
            }
            8 -> {
                val p = target as WalletSearchPresenter
                // The full wallet list (RxActionHandler's loader); the current wallet is marked.
                p.view?.setNowWalletId(DBHelper.getInstance().nowWalletId)
                p.view?.setWalletData((v as List<WalletTable>).toMutableList())
            }
            9 -> {
                val p = target as QuotationSearchPresenter
                val ex = v as Throwable
                // A throwable without a message reaches the view as an empty string.
                p.view?.onFail(ex.message ?: "")
            }
            10 -> {
                val p = target as ReceivablesCodePresenter
                val list = v as List<WalletTokenTable>
                var selectedIndex = -1
                // Keeps the last index whose token name equals the shown symbol. For names [EOS,
                // ETH, EOS] with "EOS" shown, selectedIndex ends at 2. With no match it stays -1.
                for (index in 0 until list.size) {
                    val name = list[index].token.name
                    val text = p.view?.tvSymbol?.text
                    if (name == text) {
                        selectedIndex = index
                    }
                }
                // The cast needs the emitted list to be an ArrayList at runtime. Any other List
                // implementation throws here.
                val tokens = list as ArrayList<WalletTokenTable>
                val title = p.view?.getContext()?.getString(R.string.choose_receive_type).toString()
                val dialog = SelectTokenDialog(tokens, title, false)
                dialog.selectedIndex = selectedIndex
                // The listener receives the same list, presenter and dialog so it can act on the
                // chosen row and close the dialog.
                dialog.listener = ReceiveTypeSelectListener(list, p, dialog)
                dialog.show((p.view?.getContext() as AppCompatActivity).supportFragmentManager, "select")
            }
            11 -> {
                val p = target as ResOrderPresenter
                val response = v as ApiResponse<*>
                // Both the load-more and refresh indicators are stopped whatever the response
                // holds, because this consumer handles both kinds of load.
                p.view?.onLoadMoreFinish()
                p.view?.onRefreshFinish()
                val bean = (response as ApiResponse<BaseRes<Any?>>).dataOrNull() as PageBean<*>?
                if (bean != null) {
                    // Only the first page replaces the list and sets the empty or filled status;
                    // a later page adds its rows after the shown ones.
                    if (p.pageNo == 1) {
                        p.orders.clear()
                        p.orders.addAll(bean.list as List<ResOrder>)
                        if (p.orders.isEmpty()) {
                            p.view?.onDataStatus(0)
                        } else {
                            p.view?.onDataStatus(1)
                        }
                    } else {
                        p.orders.addAll(bean.list as List<ResOrder>)
                    }
                    p.view?.onOrdersChanged()
                    // pageNo advances only when the server says more pages exist. If page 1 is not
                    // the last page, pageNo becomes 2 and the next load asks for page 2. On the
                    // last page pageNo stays put and load-more is closed.
                    if (bean.isLastPage) {
                        p.view?.onLoadMoreFinishWithNoMoreData()
                    } else {
                        p.pageNo++
                    }
                } else {
                    ToastHelper.getInstance().show(response.quickErrorMessage())
                }
            }
            13 -> {
                val p = target as RpcEditPresenter
                @Suppress("UNUSED_VARIABLE")
                val success = v as Boolean
                // The emitted flag is never read, so the view is reset from networkTable whether
                // the save reported true or false.
                p.view?.setNetwork(p.networkTable)
            }
            15 -> {
                val etRpcUrl = target as EditText
                // The emitted value is not inspected. Any emission clears the field, closes the
                // "useCustomRpc" dialog and reports success.
                etRpcUrl.setText("")
                DialogManager.getInstance().dismissByTag("useCustomRpc")
                ToastHelper.getInstance().show(R.string.success)
            }
            17 -> {
                val p = target as SimpleWalletPresenter
                val list = v as List<WalletTable>
                // The item list is replaced rather than merged, so wallets missing from the new
                // list disappear from the selection.
                p.items.clear()
                p.items.addAll(list)
                if (list.isEmpty()) {
                    // With no wallets the selection is cleared, and showNowWallet below receives
                    // null.
                    p.walletTable = null
                    ToastHelper.getInstance().show(
                        AppUtils.getApp().getString(R.string.please_exchange_wallet_hint, Token.EOS.symbol)
                    )
                } else {
                    val wallet = p.walletTable
                    // The current wallet is kept only when it exists and its networkId is the EOS
                    // token's networkId. Otherwise the first listed wallet replaces it. For
                    // example, a selected wallet on another network switches to list.first().
                    if (wallet == null || wallet.networkId != Token.EOS.networkId) {
                        p.walletTable = list.first()
                    }
                }
                p.view?.showNowWallet(p.walletTable)
            }
            18 -> {
                val p = target as SystemNoticePresenter
                val response = v as ApiResponse<*>
                DialogManager.getInstance().dismissByTag("test")
                val res = response.quickBody() as BaseRes<*>?
                val code = res?.code
                // A null body or null data ends silently, with no toast and no view update.
                if (res != null) {
                    val data = res.data as SystemNoticeBean?
                    if (data != null) {
                        // The message is toasted only when data is present and the code is not
                        // 1000. Code 1000 passes the notice to the view cast as
                        // ISystemNoticeDetailView.
                        if (code == null || code != 1000) {
                            ToastHelper.getInstance().show(res.message)
                        } else {
                            (p.view as ISystemNoticeDetailView?)?.onNoticeDetailChanged(data)
                        }
                    }
                }
            }
            19 -> {
                val p = target as NoticePresenter
                // A null throwable only stops the two indicators. No stack trace is printed.
                val throwable = v as Throwable?
                p.view?.onRefreshFinish()
                p.view?.onLoadMoreFinish()
                throwable?.printStackTrace()
            }
            20 -> {
                val p = target as SystemNoticePresenter
                val response = v as ApiResponse<*>
                DialogManager.getInstance().dismissByTag("test")
                val res = response.quickBody() as BaseRes<*>?
                if (res != null) {
                    // A failed body or missing data is only logged, with nothing sent to the view.
                    // A null body logs the response's error message instead.
                    if (!res.isSuccess || res.data == null) {
                        LogUtil.logInfo(res.message)
                        return
                    }
                    (p.view as ITokenDetailView?)?.onCoinDetail(res.data!! as TokenDetail)
                    return
                }
                LogUtil.logInfo(response.quickErrorMessage())
            }
            21 -> {
                val p = target as WalletTokenPresenter
                val pair = v as Pair<*, *>
                p.view?.setNowWallet(p.nowWallet)
                val first = pair.first as List<WalletTokenTable>?
                if (first != null) {
                    // When the first list is present, the main token is moved to the front before
                    // the list reaches the view.
                    val list = p.setMainTokenToFistPosition(first.toMutableList())
                    p.view?.setData(list)
                }
                // pair.second must be a non-null list. A null second value throws on this cast.
                p.view?.setMoreData(pair.second as List<WalletTokenTable>)
                // The search looks through both lists, as shown.
                p.displayTokens.clear()
                // The cast binds to pair.second before the plus, so displayTokens holds the first
                // list (or nothing) followed by the second list.
                p.displayTokens.addAll(first.orEmpty() + pair.second as List<WalletTokenTable>)
            }
            23 -> {
                val p = target as UserCentrePresenter
                val bean = v as CircleCustomerBean
                // The profile is filled only while userName is still empty. Later emissions leave
                // the shown name and avatar unchanged.
                if (p.userName.isEmpty()) {
                    p.userName = bean.customerNick
                    p.view?.gettvCentreName()?.text = bean.customerNick
                    p.view?.getivHead()?.let { ImageLoader.load(bean.customerAvatar, it) }
                }
            }
            else -> {
                val p = target as WalletListPresenter
                val list = v as List<WalletTable>
                p.view?.getWallets(list)
            }
        }
    }

    /**
     * Ignores kind and the incoming value. It inserts every wallet in the target list and then
     * returns a Flowable that emits true once, after the insert has run.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): Any? {
        val list = target as ArrayList<WalletTable>
        val dao = DBHelper.instance.walletDao()
        val tables = list.toTypedArray()
        dao.insertAll(*tables)
        return io.reactivex.Flowable.just(true)
    }

    /**
     * Ignores kind. The title bar is styled in three bands: at or above the top, within the bar's
     * height, and past it. In the middle band only the background alpha changes, so the status bar
     * mode, icon and title color keep whatever the last outer band set.
     */
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val activity = target as ApplyAgentActivity
        if (scrollY <= 0) {
            activity.binding.titleBar.setBackgroundColor(Color.argb(0, 255, 255, 255))
            activity.setStatusBarMode(false)
            activity.binding.ivBack.setImageResource(2131231234)
            activity.binding.tvTitle.setTextColor(ContextCompat.getColor(activity, 2131100516))
        } else if (scrollY > 0 && scrollY <= activity.binding.titleBar.height) {
            // Fade the title bar in while the header scrolls under it
            val alpha = (255 * (scrollY.toDouble() / activity.binding.titleBar.height)).toInt()
            activity.binding.titleBar.setBackgroundColor(Color.argb(alpha, 255, 255, 255))
        } else {
            activity.binding.titleBar.setBackgroundColor(Color.argb(255, 255, 255, 255))
            activity.setStatusBarMode(true)
            activity.binding.tvTitle.setTextColor(ContextCompat.getColor(activity, 2131100515))
            activity.binding.ivBack.setImageResource(2131231233)
        }
        // Runs in every band, so the header moves up exactly as far as the content has scrolled.
        activity.binding.layoutHeader.translationY = -scrollY.toFloat()
    }

    /**
     * Ignores kind. A null accountTable or networkId, or a missing network row, throws through the
     * !! checks. Within Flowable.create, that reaches the subscriber as an error instead of an
     * emission.
     */
    override fun subscribe(emitter: io.reactivex.FlowableEmitter<Any?>) {
        val p = target as EstablishAccountPresenter
        val dao = DBHelper.instance.db.networkDao()
        val networkTable = dao.getById(p.accountTable?.networkId!!)
        // Both queries run on the network row before it is emitted, so the subscriber receives the
        // row after they have finished.
        networkTable?.queryBaseChain()
        networkTable?.queryRpcUrl()
        emitter.onNext(networkTable!!)
        emitter.onComplete()
    }

    /**
     * Ignores kind and the value. It passes items only while the view's lifecycle has not reached
     * DESTROYED, and it drops them when there is no view or lifecycle owner.
     */
    override fun test(value: Any): Boolean {
        val p = target as AddressBookPresenter
        val currentState = p.view?.getLifecycleOwner()?.lifecycle?.currentState
        if (currentState != null) {
            return currentState != Lifecycle.State.DESTROYED
        }
        return false
    }

    @Suppress("UNCHECKED_CAST")
    override fun subscribe(emitter: io.reactivex.ObservableEmitter<Any?>) {
        // Kinds 1, 3, 12 and 14 have their own branches. Every other kind treats target as a
        // WalletTokenTable.
        when (kind) {
            1 -> {
                val p = target as AddressDetailsPresenter
                val item =
                    DBHelper.getInstance().db.contactDao().getById(p.addressId!!)
                // queryNetwork runs on every address of the contact before the contact is emitted.
                item?.queryContactAddresses()?.forEach { contactAddressTable ->
                    contactAddressTable.queryNetwork()
                }
                emitter.onNext(item!!)
                emitter.onComplete()
            }
            3 -> {
                val p = target as LinkedList<Pair<*, DAppDetailTable>>
                val item = mutableListOf<DAppDetailTable>()
                // Each pair's DAppDetailTable is changed in place: its position becomes sort and
                // it is marked as collected. The third entry, for example, is stored with sort 2.
                p.forEachIndexed { index, pair ->
                    val copyServiceItem = pair.second
                    copyServiceItem.sort = index
                    copyServiceItem.isCollection = true
                    item.add(copyServiceItem)
                }
                DBRecordHelper.getInstance().db.dappDetailDao()
                    .insertAll(*item.toTypedArray())
                emitter.onNext(true)
                emitter.onComplete()
            }
            12 -> {
                val p = target as RpcUrlTable
                // Emits true when no stored RPC URL matches this network, protocol, host and port,
                // and false when one does. A null port throws before the lookup.
                emitter.onNext(
                    DBHelper.getInstance().db.rpcUrlDao()
                        .getByIndex(p.networkId, p.protocol, p.host, p.port!!) == null
                )
                emitter.onComplete()
            }
            14 -> {
                val p = target as NetworkTable
                DBHelper.getInstance().db.networkDao().insert(p)
                emitter.onNext(true)
                emitter.onComplete()
            }
            else -> {
                val p = target as WalletTokenTable
                // An id of 0 emits false without writing anything. Any other id clears select,
                // sets state to 2 on the same instance the caller holds, and writes that row back
                // before emitting true.
                if (p.id == 0) {
                    emitter.onNext(false)
                } else {
                    p.select = false
                    p.state = 2
                    DBHelper.instance.walletTokenDao().updateAll(p)
                    emitter.onNext(true)
                }
                emitter.onComplete()
            }
        }
    }

    /**
     * Ignores kind. Completion and errors are left to RpcSettingPresenter.loadWalletAndNetworks,
     * which receives both the presenter and the emitter.
     */
    override fun subscribe(emitter: io.reactivex.CompletableEmitter) {
        RpcSettingPresenter.loadWalletAndNetworks(target as RpcSettingPresenter, emitter)
    }
}

// The title bar, back icon, title and header that onScrollChange moves, as ApplyAgentActivity's binding holds them.
private val ProfileBinding.titleBar get() = blurView
private val ProfileBinding.ivBack get() = closeButton
private val ProfileBinding.tvTitle get() = titleText
private val ProfileBinding.layoutHeader get() = contentPanel
