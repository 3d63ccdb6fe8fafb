/*
 * Routes many unrelated callbacks through one object. Methods that switch on kind cast target to
 * the type that kind selects; the other interface methods always cast target to one fixed type.
 * The Observable and Flowable subscribe overloads do blocking work such as database reads,
 * re-encryption, JSON building and gzip, then emit one item and complete. accept reacts to a
 * result or an error, and the refresh, load-more, scroll, header, selection and item-click
 * overrides drive screen state. A router whose target does not match its kind, or the method it is
 * handed to, fails with a ClassCastException at the first cast.
 */
package app.wallet4

import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.view.View

import androidx.core.widget.NestedScrollView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import app.market.AccountAdapter as BackupLocalWalletAdapter
import wallet.WalletSelectFragment as TorraVelBackupItems
import com.google.gson.Gson
import com.soldedex.iso.chain.bitcoin.usecase.BtcAddressType
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.table.record.DappSearchRecordTable
import com.soldedex.iso.netcore.api3.ApiResponse
import com.soldedex.iso.netcore.base.BaseRes
import com.soldedex.iso.plugin.base.view.IFindSearchView
import com.soldedex.iso.plugin.base.view.ITransferHistoryView
import com.soldedex.iso.plugin.base.view.IUserCentreView
import com.soldedex.iso.plugin.bsc.presenter.DialogDismissHandler as BscCallbacks
import com.soldedex.iso.plugin.eos.presenter.DispatchingObserver as EosCallbacks
import com.soldedex.iso.uicore.widget.pinnedheader.PinnedHeaderRecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import app.dialog.FeedbackTypeFragment as RequestDialog
import app.util.ActivityStack as DisplayUtils
import app.listener.PermissionBeanBuilder as ModifyPermissionTask
import app.comparator.ExpandableItem as ItemGroup
import app.comparator.DappLauncher as WalletSelectBridge
import app.image.ImageLoader
import app.dialog2.DialogManager
import app.qrcode.QrCodes as QrCodeEncoder
import app.wallet4.SystemNoticePresenter as TokenDetailPresenter
import app.wallet4.SettingPagePresenter as TransferHistoryPresenter
import app.wallet4.SimpleWalletPresenter as SimpleTransferPresenter
import app.wallet4.SearchPresenter as FindSearchPresenter
import app.wallet4.DappSearchRecordNavCallback as DappNavigationCallback
import app.adapter.AdapterHolder as SearchRecordAdapter
import state.ErrorResult as ViewState
import app.prefs.PreferenceStore
import app.callback.DAppCollectionToggler as DbTasks
import app.util.AppUtils
import app.tron.BaseViewModel as TronViewModel
import app.dispatch3.UnfreezeBalanceViewModel as UnFreezeOthersViewModel
import app.dispatch3.EventDispatcher as ViewModelCallbacks
import app.wallet5.RecordsHandler as VoteIncomeCallbacks
import app.wallet5.RecordsPageLoader as VoteIncomeConsumer
import app.wallet5.TokenRecordViewModel as VoteIncomeViewModel
import kotlinx.coroutines.launch
import app.dialog3.ActionMenuDialog as DappMenuDialog
import app.dialog3.ToastHelper

import io.solvotec.application.tron.activity.TransferDetailsActivity
import io.solvotec.application.tron.activity.UnFreezeOthersActivity
import io.solvotec.application.view.activity.AddressDetailsActivity
import io.solvotec.application.view.activity.BackupCloudWalletActivity
import io.solvotec.application.view.activity.BackupLocalWalletActivity
import io.solvotec.application.view.activity.DAppApiActivity
import io.solvotec.application.view.activity.DappDetailsActivity
import io.solvotec.application.view.activity.FindSearchActivity
import io.solvotec.application.view.activity.GainInvitationCodeActivity
import io.solvotec.application.view.activity.ImportAccountActivity
import io.solvotec.application.view.activity.IntegralRecordActivity
import io.solvotec.application.view.activity.LeadActivity
import io.solvotec.application.view.activity.TorraVelBackupActivity
import io.solvotec.application.view.activity.TorraVelManageActivity
import io.solvotec.application.view.activity.ModifyPermissionActivity
import io.solvotec.application.view.activity.QuotationSearchActivity
import io.solvotec.application.view.activity.ResOrderActivity
import io.solvotec.application.view.activity.SystemNoticeActivity
import io.solvotec.application.view.activity.SystemSettingActivity
import io.solvotec.application.view.sollaza.activity.VoteIncomeListActivity
import io.solvotec.dappsdk.Request

import java.io.ByteArrayOutputStream
import java.util.zip.GZIPOutputStream

import org.json.JSONArray
import org.json.JSONObject

/**
 * Shared callback object: [kind] selects which screen's handler runs, [target] is its receiver.
 */
public class EventRouter(
    val target: Any,
    val kind: Int
) : io.reactivex.CompletableOnSubscribe, io.reactivex.functions.Consumer<Any>, io.reactivex.ObservableOnSubscribe<Any>, io.reactivex.FlowableOnSubscribe<Any>, com.scwang.smartrefresh.layout.listener.OnRefreshListener, PinnedHeaderRecyclerView.OnPinnedHeaderClickListener,
    BackupLocalWalletAdapter.OnSelectionChangedListener, NestedScrollView.OnScrollChangeListener,
    SearchRecordAdapter.TabItemClickCallback, com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {

    /**
     * Each kind branch emits exactly one item and then completes. If a cast or a !! throws inside
     * this method, Observable.create passes the exception to the subscriber as an error, so
     * nothing is emitted.
     */
    override fun subscribe(emitter: io.reactivex.ObservableEmitter<Any>) {
        when (kind) {
            2 -> {
                val b2 = target as TokenDetailPresenter
                // getInt returns 0 when the bundle has no tokenIdKey entry, but a missing view or
                // bundle leaves tokenId null, and the !! on the next line then throws.
                val tokenId = b2.view?.getBundle()?.getInt("tokenIdKey")
                val table = DBHelper.getInstance().db.tokenDao().getById(tokenId!!)!!
                // The network is loaded before emitting, so this lookup runs on the subscribing
                // thread and not in the observer.
                table.queryNetwork()
                emitter.onNext(table)
                emitter.onComplete()
            }

            20 -> {
                val b2 = target as TorraVelBackupActivity
                // allCount is reset to 0 at the start and set to the final queue size at the end,
                // so a read during the scan sees 0.
                b2.allCount = 0

                val networks = DBHelper.getInstance().db.networkDao().getAll()
                val walletList = DBHelper.getInstance().db.walletDao().getAll()
                val uploadList = arrayListOf<WalletTable>()
                walletList.forEach wallets@{
                    // Both query calls fill it.network and it.walletData, and every step below
                    // reads them.
                    it.queryNetwork()
                    it.queryWalletData()
                    // BTC and USDT wallets are reduced to a single walletData entry before they
                    // are compared with the remote list.
                    if (it.network.chainName == Network.BTC.chainName ||
                        it.network.chainName ==
                        Network.USDT.chainName
                    ) {
                        // For a SegWit-capable wallet, only the first entry whose weight parses as
                        // LegacyAddress is kept, and its address becomes accountName. If no entry
                        // matches, the wallet keeps all of its entries unchanged.
                        if (it.isSupportBtcSegWit()) {
                            val data =
                                it.walletData.firstOrNull { w ->
                                    BtcAddressType.parse(w.weight) ==
                                        BtcAddressType.LegacyAddress
                                }
                            if (data != null) {
                                it.accountName = data.address
                                it.walletData.clear()
                                it.walletData.add(data)
                            }
                        } else {
                            // Otherwise the first entry takes the account name as its address and
                            // gets a fixed permission string chosen by chain: one for BTC, another
                            // for USDT. An empty walletData list is left as it is.
                            val data = it.walletData.firstOrNull()
                            if (data != null) {
                                data.address = it.accountName
                                data.permission =
                                    if (it.network.chainName == Network.BTC.chainName) {
                                        "m'44/0'/0'/0/0"
                                    } else {
                                        "m'44/200'/0'/0/0"
                                    }
                                it.walletData.clear()
                                it.walletData.add(data)
                            }
                        }
                    }
                    // Watcher wallets are never queued for upload.
                    if (it.isWatcherWallet().not()) {
                        // The wallet is matched against b2.wallets by chain name and account name.
                        // With no match, the whole wallet is queued.
                        val walletData =
                            b2.wallets.firstOrNull { wt ->
                                wt.network.chainName == it.network.chainName && wt.accountName ==
                                    it.accountName
                            }
                        if (walletData == null) {
                            uploadList.add(it)
                        } else {
                            // With a match, the wallet is queued on the first address that is
                            // absent from the match, and return@wallets then leaves this wallet,
                            // so it is added at most once. Example: local addresses A and B,
                            // remote has only A, so B misses and the wallet is added once.
                            it.walletData.forEach { td ->
                                val d =
                                    walletData.walletData.firstOrNull { tt ->
                                        tt.address == td.address
                                    }
                                if (d == null) {
                                    uploadList.add(it)
                                    return@wallets
                                }
                            }
                        }
                    }
                }
                // Only queued wallets are re-keyed, and the rows are changed in memory; this
                // branch writes nothing back through DBHelper. A null localPassword makes the !!
                // throw, which ends the stream with an error.
                uploadList.forEach {
                    it.walletData.forEach { w ->
                        if (w.mnemonic.isNullOrEmpty().not()) {
                            // The mnemonic is decrypted with the local password and re-encoded
                            // with the SHA-512 of boxPassword. If decrypt returns null, the old
                            // ciphertext is kept as it was.
                            val mm = com.soldedex.iso.dbcore.CryptHelper.decrypt(
                                w.mnemonic!!,
                                TorraVelManageActivity.localPassword!!
                            )
                            if (mm != null) {
                                w.mnemonic = CryptHelper.encode(
                                    mm,
                                    CryptHelper.getSha512FromString(TorraVelManageActivity.boxPassword)
                                )
                            }
                        }
                        if (w.data.isNotEmpty()) {
                            // data is re-encrypted the same way, but with boxPassword passed
                            // directly rather than hashed.
                            val d = CryptHelper.decryptNotMatchPassword(
                                w.data,
                                TorraVelManageActivity.localPassword!!
                            )
                            w.data = CryptHelper.encryptNotMatchPassword(d, TorraVelManageActivity.boxPassword!!)
                        }
                    }
                }
                // allCount now equals the number of queued wallets.
                b2.allCount = uploadList.size
                val data = arrayListOf<Any>()
                // Groups follow the order of the networks list. A header carries the network icon
                // and chain name, and its children are the queued wallets whose networkId equals
                // the network id. Groups with no children are dropped. Example: networks [BTC,
                // TRX] with only a TRX wallet queued gives one group. A queued wallet with no
                // matching network is counted in allCount but appears in no group.
                networks.forEach {
                    val header = TorraVelBackupItems.TypeBean(it.icon, it.chainName)
                    val multi = ItemGroup<Any, Any>(header)
                    uploadList.forEach { w ->
                        if (w.networkId == it.id) {
                            multi.addChild(TorraVelBackupItems.WalletBean(w, true))
                        }
                    }
                    if (multi.hasChildren()) {
                        data.add(multi)
                    }
                }
                emitter.onNext(data)
                emitter.onComplete()
            }

            else -> {
                // The default branch expects target to be a list of WalletTable rows. Any other
                // element type fails the cast at the next step.
                val list = target as ArrayList<*>
                // The backup has the shape {updateTime: millis, data: [{accountName, name, type:
                // chain name, permissions: [{auth, cipher_keys, key}]}]}. cipher_keys takes each
                // entry's data exactly as it is stored.
                val backupJson = JSONObject()
                backupJson.put("updateTime", System.currentTimeMillis())
                val walletJson = JSONArray()
                list.forEach {
                    val wallet = it as WalletTable
                    val item = JSONObject()
                    item.put("accountName", wallet.accountName)
                    item.put("name", wallet.walletName)
                    item.put("type", wallet.network.chainName)

                    val accountList = JSONArray()
                    wallet.walletData.forEach { a ->
                        val account = JSONObject()
                        account.put("auth", a.permission)
                        account.put("cipher_keys", a.data)
                        account.put("key", a.address)
                        accountList.put(account)
                    }
                    item.put("permissions", accountList)
                    walletJson.put(item)
                }
                backupJson.put("data", walletJson)
                // Kotlin's toByteArray encodes the JSON as UTF-8 before it is compressed.
                val data = backupJson.toString()
                val byteArrayOutputStream = ByteArrayOutputStream()
                val gZIPOutputStream = GZIPOutputStream(byteArrayOutputStream)
                gZIPOutputStream.write(data.toByteArray())
                // Closing the gzip stream writes its trailer, so the bytes must be read only after
                // close; reading earlier would give an incomplete archive.
                gZIPOutputStream.close()
                val compressed = byteArrayOutputStream.toByteArray()
                for (value in compressed) {
                }
                val bytes = byteArrayOutputStream.toByteArray()
                // The input list is emitted together with the compressed bytes, so the subscriber
                // gets both in one item.
                val pair = Pair(list, bytes)
                emitter.onNext(pair)
                emitter.onComplete()
            }
        }
    }

    /**
     * Emits one item per kind and then completes. Errors from casts or !! reach the subscriber
     * through Flowable.create.
     */
    override fun subscribe(emitter: io.reactivex.FlowableEmitter<Any>) {
        when (kind) {
            5 -> {
                val b2 = target as TransferDetailsActivity
                // The QR code encodes the text of textFour at 95dp converted to pixels. A null
                // bitmap makes the !! below throw.
                val bitmap = QrCodeEncoder.createQrCode(
                    b2.binding.textFour.text.toString(),
                    DisplayUtils.dp2px(b2, 95f)
                )

                emitter.onNext(bitmap!!)
                emitter.onComplete()
            }

            else -> {
                val b2 = target as ImportAccountActivity
                // The chain_id extra defaults to 0 when it is absent. A null network skips both
                // query calls, and then the !! throws when emitting.
                val network = DBHelper.instance.db.networkDao().getById(b2.intent.getIntExtra("chain_id", 0))
                network?.queryBaseChain()
                network?.queryRpcUrl()
                emitter.onNext(network!!)
                emitter.onComplete()
            }
        }
    }

    /**
     * Serves as the success consumer for some kinds and the error consumer for others, so the type
     * o is cast to depends on the branch.
     */
    override fun accept(o: Any?) {
        when (kind) {
            1 -> {
                val b2 = target as SimpleTransferPresenter
                o as ApiResponse<*>
                // The dialog tagged SimpleTransfer is dismissed before the success toast. The
                // toast also receives a BscCallbacks built on the same presenter.
                DialogManager.getInstance().dismiss("SimpleTransfer")
                ToastHelper.getInstance()
                    .show(R.string.account_txt_success, ToastHelper.ToastType.SUCCESS, 1, BscCallbacks(b2, 8))
            }

            3 -> {
                val b2 = target as TransferHistoryPresenter
                // The cast is unchecked, so element types are not verified here. The list reaches
                // the view only if one is attached.
                @Suppress("UNCHECKED_CAST")
                val list = o as List<Nothing>
                val view = b2.getView() as ITransferHistoryView?
                view?.getList(list)
            }

            4 -> {
                val b2 = target as UserCentrePresenter
                o as ApiResponse<*>
                // The upload dialog is dismissed first, whether or not the response succeeded.
                DialogManager.getInstance().dismiss("upload_img")
                // A null body counts as failure and falls through to the toast with
                // quickErrorMessage.
                val apiResponse = o.quickBody() as BaseRes<*>?

                if (apiResponse?.isSuccess == true) {
                    ToastHelper.getInstance().show(
                        (b2.view as IUserCentreView?)?.getContext()?.resources?.getString(R.string.centre_info_modify_success),
                        ToastHelper.ToastType.SUCCESS
                    )
                    // The name label, the avatar and the modified flag change only when the view
                    // supplies a head image view. The nickname update below runs either way.
                    b2.view?.getivHead()?.let { iv ->
                        b2.view?.gettvCentreName()?.text = b2.userName
                        ImageLoader.load(b2.userToken?.userAvatar, iv)
                        b2.modified = true
                    }
                    b2.userToken?.userNick = b2.userName
                    // The nickname is set before serializing, so the stored JSON and the
                    // login_state post both carry the new name. A null token is stored as an empty
                    // string.
                    val json = Gson().toJson(b2.userToken)
                    PreferenceStore.put("key_token", b2.userToken?.token ?: "")
                    PreferenceStore.put("key_user_token", json)
                    LiveEventBus
                        .get("login_state", String::class.java)
                        .post(json)
                } else {
                    ToastHelper.getInstance().show(o.quickErrorMessage())
                }
            }

            7 -> {
                val b2 = target as TronViewModel
                // The payload is ignored; this kind only hides the view state.
                b2.hideState()
            }

            8 -> {
                val b2 = target as UnFreezeOthersViewModel
                o as Throwable
                b2.hideState()
                var text = ""
                val msg = o.message
                // The error message is matched by substring. The two unfreeze-timing messages map
                // to specific texts, and anything else, including a null or blank message, leaves
                // text blank. Example: a message containing "It's not time to unfreeze(Energy)."
                // posts ViewState(2, energy text); any other message calls showError.
                if (msg.isNullOrBlank().not()) {
                    if (msg!!.contains("It's not time to unfreeze(Energy).")) {
                        text = AppUtils.getApp().getString(R.string.tron_freeze_energy_not_time)
                    } else if (msg.contains("It's not time to unfreeze(BANDWIDTH).")) {
                        text = AppUtils.getApp().getString(R.string.tron_freeze_bandwidth_not_time)
                    }
                }
                if (text.isBlank()) {
                    b2.showError(R.string.tron_unfreeze_balance_fail)
                } else {
                    b2.postState(ViewState(2, text))
                }
                // The stack trace is printed after the screen state has already been updated.
                o.printStackTrace()
            }

            9 -> {
                val b2 = target as AddressDetailsActivity
                o as String
                ToastHelper.getInstance().show(o)
                // The message is shown as a toast, then the activity finishes.
                b2.finish()
            }

            12 -> {
                val b2 = target as DAppApiActivity
                o as String
                // The string codes "0" to "6" each map to one action, and any other string falls
                // back to DAPP_DETAIL. A null payload fails the String cast.
                val option = when (o) {
                    "0" -> DappMenuDialog.MenuAction.TOGGLE_ACCOUNT
                    "1" -> DappMenuDialog.MenuAction.BROWSER
                    "2" -> DappMenuDialog.MenuAction.REFRESH
                    "3" -> DappMenuDialog.MenuAction.COPY_URL
                    "4" -> DappMenuDialog.MenuAction.COLLECT
                    "5" -> DappMenuDialog.MenuAction.TOGGLE_SCREEN
                    "6" -> DappMenuDialog.MenuAction.TOGGLE_FULL_SCREEN
                    else -> DappMenuDialog.MenuAction.DAPP_DETAIL
                }
                // Branches are keyed by the position of the option in MenuType's declaration.
                when (option.ordinal) {
                    1 -> {
                        b2.reloadPage()
                    }

                    3 -> {
                        // Runs only when dappDetail is loaded. The DbTasks work runs on the io
                        // scheduler and its result is delivered on the main thread to
                        // ViewModelCallbacks(b2, 5).
                        b2.dappDetail?.let {
                            io.reactivex.Flowable.create(DbTasks(it.id, 4), io.reactivex.BackpressureStrategy.BUFFER)
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(ViewModelCallbacks(b2, 5))
                        }
                    }

                    4 -> {
                        // Sends a request of the form {"params":{"fullScreen": x}}, where x is the
                        // opposite of the current fullScreen flag.
                        if (b2.fullScreen) {
                            val jsonString = JSONObject()
                            val params = JSONObject()
                            params.put("fullScreen", false)
                            jsonString.put("params", params)
                            b2.changeFullScreen(Request(jsonString))
                        } else {
                            val jsonString = JSONObject()
                            val params = JSONObject()
                            params.put("fullScreen", true)
                            jsonString.put("params", params)
                            b2.changeFullScreen(Request(jsonString))
                        }
                    }

                    5 -> {
                        // Only landscape switches to portrait. Every other orientation value,
                        // including unspecified, becomes landscape.
                        if (b2.requestedOrientation == SCREEN_ORIENTATION_LANDSCAPE) {
                            b2.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
                        } else {
                            b2.requestedOrientation = SCREEN_ORIENTATION_LANDSCAPE
                        }
                    }

                    6 -> {
                        // Opens wallet selection filtered by chain type, using an empty string
                        // when coinApp is null. The subject stored in WalletSelectBridge reloads
                        // this page when it is completed.
                        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/main/activity/main/walletselect")
                            .withString(
                                "chainType",
                                (b2.getPresenter() as DAppApiPresenter).coinApp?.chainTypes ?: ""
                            ).navigation()
                        val subject = io.reactivex.subjects.CompletableSubject.create()
                        subject.subscribe(b2::reloadPage)
                        WalletSelectBridge.dappSubject = subject
                    }

                    7 -> {
                        // A null coinApp or id makes the !! throw before navigation.
                        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/main/activity/dapp/details")
                            .withInt("turnOut", (b2.getPresenter() as DAppApiPresenter).coinApp?.id!!).navigation()
                    }
                }
            }

            13 -> {
            }

            16 -> {
                val b2 = target as GainInvitationCodeActivity
                o as String
                // The payload is split at commas into code and text. Example: "AB12,Invite" gives
                // code AB12 and text Invite. A payload without a comma throws at index 1, and
                // parts after the second comma are dropped.
                val invitationCodeStr = o.split(",")
                b2.invitationCode = invitationCodeStr[0]
                b2.invitationText = invitationCodeStr[1]
            }

            19 -> {
                val b2 = target as LeadActivity
                b2.dealNav()
            }

            26 -> {
                val b2 = target as SystemSettingActivity
                o as Throwable
                // On error the displayed value is cleared rather than left stale.
                b2.binding.valueText.text = ""
                o.printStackTrace()
            }

            27 -> {
                val b2 = target as RequestDialog
                o as Throwable
                // The network-check toast uses the dialog's view context and is skipped when the
                // view is gone. The dialog is then dismissed.
                ToastHelper.getInstance().show(b2.view?.getContext()?.resources?.getString(R.string.pelase_check_network))
                b2.dismiss()
            }

            else -> {
                val b2 = target as VoteIncomeViewModel
                o as Throwable
                // On error the page counter steps back by one before the error toast and
                // the loaded state false.
                b2.page--
                o.printStackTrace()
                b2.showError(R.string.data_error_tip)
                b2.loaded.postValue(false)
            }
        }
    }

    /**
     * Maps the clicked header to its group through groupIndex and flips that group's expanded
     * flag. A full notifyDataSetChanged is used because expanding or collapsing changes row
     * counts. The list then scrolls so the header sits at the top with offset 0.
     */
    override fun onHeaderClick(position: Int) {
        val b2 = target as BackupCloudWalletActivity
        val adapter = b2.adapter
        val realPosition = adapter.headers[position].groupIndex
        adapter.groups[realPosition].expanded = !adapter.groups[realPosition].expanded
        adapter.notifyDataSetChanged()
        val layout = b2.layoutManager
        layout.scrollToPositionWithOffset(position, 0)
    }

    override fun onLoadMore(refreshLayout: com.scwang.smartrefresh.layout.api.RefreshLayout) {
        when (kind) {
            18 -> {
                val b2 = target as IntegralRecordActivity
                // refreshing is cleared before requesting page b2.page, so the load is not treated
                // as a refresh.
                b2.refreshing = false
                (b2.getPresenter() as IntegralRecordPresenter).loadRecords(b2.page)
            }

            else -> {
                val b2 = target as SystemNoticeActivity
                (b2.getPresenter() as NoticePresenter).loadNotices()
            }
        }
    }

    override fun onRefresh(refreshLayout: com.scwang.smartrefresh.layout.api.RefreshLayout) {
        when (kind) {
            6 -> {
                val b2 = target as UnFreezeOthersActivity
                (b2.viewModel as UnFreezeOthersViewModel).loadDelegations()
            }

            23 -> {
                val b2 = target as QuotationSearchActivity
                (b2.getPresenter() as QuotationSearchPresenter).pageIndex = 1
                (b2.getPresenter() as QuotationSearchPresenter).searchByContent(b2.binding.searchInput.text.toString().trim())
            }

            24 -> {
                val b2 = target as ResOrderActivity
                val wrapper = b2.getPresenter() as ResOrderPresenter
                // pageNo is reset to 1 before the orders are reloaded.
                wrapper.pageNo = 1
                wrapper.loadOrders()
            }

            else -> {
                val b2 = target as VoteIncomeListActivity
                val viewModel = b2.viewModel as VoteIncomeViewModel
                // A refresh loads the first page again.
                val source = ViewModelCallbacks(viewModel, 18)
                // The ReplaySubject is subscribed to the upstream first and the consumer attaches
                // afterwards. Replay keeps every item emitted in between, so the io work cannot
                // outrun the consumer. Only the consumer's subscription to the subject is
                // registered with addDisposable.
                val observer = io.reactivex.subjects.ReplaySubject.create<Any>()
                io.reactivex.Observable.create(source).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(observer)
                viewModel.addDisposable(
                    observer.subscribe(
                        VoteIncomeConsumer(viewModel),
                        VoteIncomeCallbacks(viewModel, 1),
                        io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                        io.reactivex.internal.functions.Functions.emptyConsumer()
                    )
                )
            }
        }
    }

    override fun onSelectionCountChanged(count: Int, total: Int) {
        val b2 = target as BackupLocalWalletActivity
        // The label shows the selected count. One drawable is used when count equals total and
        // another otherwise; with an empty list, 0 equals 0 and the first drawable shows.
        b2.binding.tvSelectedCount.text = b2.getString(R.string.wallet_backup_choosed_howmany_wallet, count)
        b2.binding.tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(
            if (count == total) 2131231425 else 2131231424,
            0,
            0,
            0
        )
    }

    fun onConfirm() {
        val b2 = target as ModifyPermissionActivity
        // The task runs in the activity's lifecycleScope and is cancelled when the activity is
        // destroyed. The observer is attached after launch, but LiveData still delivers any value
        // already set once the observer is active.
        val b = MutableLiveData<Any>()
        @Suppress("UNCHECKED_CAST")
        b2.lifecycleScope.launch { ModifyPermissionTask(b2, b as MutableLiveData<com.soldedex.iso.netcore.bean.AccountInfoBean.PermissionsBean>).build() }
        b.observe(b2, EosCallbacks(b2, 19))
    }

    override fun onScrollChange(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        val b2 = target as DappDetailsActivity

        // scrollY is already in pixels but goes through dp2px again, so the threshold depends on
        // density. Example: at density 2, scrollY 350 becomes 700 and shows the blur view.
        if (DisplayUtils.dp2px(b2, scrollY.toFloat()) >= 700) {
            b2.binding.blurView.visibility = View.VISIBLE
        } else {
            b2.binding.blurView.visibility = View.GONE
        }
    }

    override fun onItemClick(item: Any?) {
        val b2 = target as FindSearchActivity
        val groupWrapper = b2.getPresenter() as FindSearchPresenter
        // A null item or a non-record item fails this cast. The url and chainTypes are passed to
        // the DApp page, and DappNavigationCallback receives the record and the presenter.
        val record = item as DappSearchRecordTable
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/main/activity/dapp/api")
            .withString("url", record.url).withString("chainType", record.chainTypes)
            .navigation((groupWrapper.view as IFindSearchView?)?.getContext(), DappNavigationCallback(record, groupWrapper))
    }

    override fun subscribe(emitter: io.reactivex.CompletableEmitter) {
        val b2 = target as com.soldedex.iso.dbcore.table.WalletDataTable
        // The wallet data rows are deleted before walletId is set as the current wallet. An
        // exception before onComplete reaches the subscriber as an error.
        DBHelper.instance.walletDataDao().deleteAll(b2)
        DBHelper.getInstance().setNowWalletId(b2.walletId)
        emitter.onComplete()
    }
}
