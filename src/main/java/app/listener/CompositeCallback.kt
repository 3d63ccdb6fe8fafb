/*
 * Routes callbacks from several unrelated screens through one class: each interface method
 * switches on type and casts target to the object that type expects, so a wrong pairing of target
 * and type fails with a ClassCastException at call time. The tab onItemClick and onEvent ignore
 * type and always cast target the same way. Two branches build RxJava chains that work on
 * Schedulers.io(), replay results through a ReplaySubject on the main thread, and register the
 * disposable with the owning view model or activity. Each subscribe branch emits a single value
 * and then completes.
 */
package app.listener

import com.alibaba.android.arouter.launcher.ARouter
import io.reactivex.internal.functions.Functions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import com.soldedex.iso.dbcore.DBRecordHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.isGetProxyNewCpu
import com.soldedex.iso.dbcore.table.TransferRecordTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.table.record.DAppDetailTable
import com.soldedex.iso.netcore.api3.ApiResponse
import com.soldedex.iso.netcore.base.BaseRes
import com.soldedex.iso.netcore.bean.CoinApp
import com.soldedex.iso.netcore.bean.GasInfo
import com.soldedex.iso.netcore.bean.GasInfoEIP1559
import com.soldedex.iso.netcore.bean.KycInfo
import com.soldedex.iso.netcore.bean.ResourceGroupBean
import com.soldedex.iso.plugin.eos.presenter.ClickHandler
import com.soldedex.iso.plugin.bsc.presenter.DialogDismissHandler
import app.adapter.AdapterHolder
import app.api.ApiError
import app.api.ApiSuccess
import app.binding.AbstractFourTextBinding
import app.dialog.GasSettingDialog
import app.dialog2.DialogManager
import app.dialog3.MessageDialog
import app.dialog3.ToastHelper
import app.stomp.StompHeartbeatCallback
import app.iost.cpunet.RamManageFragment
import app.util.dataOrNull
import app.util.updateAuditVisibility
import app.wallet.api.ApiErrors
import app.wallet4.DappCategoryPresenter
import app.wallet4.RxActionHandler
import app.wallet4.SearchPresenter
import app.wallet5.RpcUrlSource
import app.wallet5.LockUpViewModel
import app.wallet5.StatusHandler
import io.solvotec.application.view.activity.FindSearchActivity
import io.solvotec.application.view.activity.IdentityAuthActivity
import io.solvotec.application.view.activity.TorraVelManageActivity
import io.solvotec.application.view.activity.ResourcesCpuNetActivity
import io.solvotec.application.view.sollaza.activity.LockUpActivity
import io.solvotec.application.view.iost.activity.TransferDetailsActivity
import io.solvotec.application.view.utils.dapp.DAppTronPresenter
import io.solvotec.auth.activity.AuthActivity
import io.solvotec.auth.activity.AuthFaceDetectActivity
import io.solvotec.auth.activity.FaceLivenessExpActivity
import wallet.FindFragment
import wallet.DappCategoryFragment
import ua.naiksoftware.stomp.HeartBeatTask
import ua.naiksoftware.stomp.dto.StompMessage

/**
 * Shared callback for several screens; [type] selects which screen [target] belongs to.
 */
class CompositeCallback(@JvmField val target: Any, @JvmField val type: Int) : com.scwang.smartrefresh.layout.listener.OnLoadMoreListener,
    io.reactivex.functions.Consumer<Any?>, AdapterHolder.TabItemClickCallback, io.reactivex.functions.Predicate<Any>, AdapterHolder.TabSelectCallback,
    io.reactivex.ObservableOnSubscribe<Any>, StompHeartbeatCallback {
    /**
     * Type 0 pages search results in FindSearchActivity; any other type reloads the lock-up status
     * of LockUpActivity.
     */
    override fun onLoadMore(refreshLayout: com.scwang.smartrefresh.layout.api.RefreshLayout) {
        when (type) {
            0 -> {
                (target as FindSearchActivity).apply {
                    val presenter = getPresenter() as SearchPresenter
                    val inputText = binding.searchInput.text.toString()
                    // The last result's id becomes the paging cursor, falling back to -1 when
                    // there are no results; for example, results ending in id 57 set selectedIndex
                    // to 57.
                    val lastId = presenter.searchResults.lastOrNull()?.id
                    presenter.selectedIndex = lastId ?: -1
                    // An empty query cannot page, so the results are cleared and the view is told
                    // that loading finished with no more data.
                    if (inputText.isEmpty()) {
                        presenter.searchResults.clear()
                        presenter.getView()?.apply {
                            onLoadMoreFinish()
                            onLoadMoreFinishWithNoMoreData(true)
                            onDappSearchChanged()
                        }
                    } else {
                        // Otherwise the same text is searched again, with selectedIndex already
                        // updated above.
                        presenter.search(inputText)
                    }
                }
            }

            else -> {
                // The subscription runs StatusHandler(vm, 1) on Schedulers.io() and is added to the view
                // model's disposables, so it is dropped along with vm.
                val vm = (target as LockUpActivity).viewModel as LockUpViewModel
                val source = StatusHandler(vm, 1)
                // ReplaySubject keeps what it has emitted, so the subscriber added below still
                // receives items that arrive before it subscribes.
                val subject = io.reactivex.subjects.ReplaySubject.create<Any>()
                io.reactivex.Observable.create(source).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subject)
                // Items are ignored and only errors reach RpcUrlSource(vm).
                vm.addDisposable(
                    subject.subscribe(Functions.emptyConsumer(), RpcUrlSource(vm), Functions.EMPTY_ACTION, Functions.emptyConsumer())
                )
            }
        }
    }

    /**
     * The value's type depends on type: KycInfo, a box name string, a nullable wallet, a gas
     * response, a bitmap, an API response, or a Throwable in the default branch.
     */
    override fun accept(t: Any?) {
        when (type) {
            1 -> {
                (target as IdentityAuthActivity).kycInfo = t as KycInfo
            }

            2 -> {
                val activity = target as TorraVelManageActivity
                // boxName is held on the class, not the instance, so every TorraVelManageActivity
                // sees the last value set.
                TorraVelManageActivity.boxName = t as String
                // The helper is shown first. Its title is then set both on the field and on the
                // title view if that view exists, so the visible text changes even when the view
                // was built earlier.
                activity.uiHelper.show()
                val helper = activity.uiHelper
                val title = activity.getString(R.string.box_manage_txt_syn_password)
                helper.title = title
                helper.titleView?.text = title
                val subject = io.reactivex.subjects.ReplaySubject.create<Any>()
                // The source runs on Schedulers.io() and delivers on AndroidSchedulers.mainThread(); the disposable is tied
                // to the activity.
                io.reactivex.Observable.create(RxActionHandler.ERROR_PRINTER_9).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subject)
                // Successful items go to TorraVelSyncConsumer2 and errors go to
                // RxActionHandler.ERROR_PRINTER_0.
                activity.addDisposable(
                    subject.subscribe(TorraVelSyncConsumer2(activity), RxActionHandler.ERROR_PRINTER_0, Functions.EMPTY_ACTION, Functions.emptyConsumer())
                )
            }

            4 -> {
                (target as ResourcesCpuNetActivity).apply {
                    val wallet = t as WalletTable?
                    val switchView = binding.btnProxyPaySwitch
                    // The proxy-pay switch is only considered for an EOS wallet; a null wallet or
                    // any other network hides it.
                    if (wallet != null && wallet.networkId == Network.EOS.id) {
                        updateAuditVisibility(switchView)
                    } else {
                        switchView.visibility = View.GONE
                    }
                    // The marker follows the switch's final visibility. It shows only when the
                    // switch is visible and isGetProxyNewCpu() is not true, so a null result also
                    // shows it.
                    if (binding.btnProxyPaySwitch.visibility == View.VISIBLE) {
                        binding.ivProxyNewCpu.visibility =
                            if (isGetProxyNewCpu() == true) View.GONE else View.VISIBLE
                    } else {
                        binding.ivProxyNewCpu.visibility = View.GONE
                    }
                }
            }

            5 -> {
                val dialog = target as GasSettingDialog
                // dataOrNull gives null for a failed response, and in that case the dialog is left
                // untouched.
                val info = (t as ApiResponse<BaseRes<GasInfoEIP1559>>).dataOrNull()
                if (info != null) {
                    dialog.gasInfoEip1559 = info
                    // The list is reversed, so tab 0 gets the last entry; with 3 entries tab 0
                    // gets entry 2. Tabs without an AbstractFourTextBinding tag are skipped.
                    if ((info as Any) is GasInfo) {
                        (info as Any as GasInfo).list.reversed().forEachIndexed { index, bean ->
                            val tab = dialog.binding.tabs.getTabAt(index)
                            val tabView = tab?.tag as? AbstractFourTextBinding
                            if (tab != null && tabView != null) {
                                // The standard price list binds fee and seconds, while the
                                // EIP-1559 branch below binds suggestedMaxFeePerGas and
                                // minWaitTimeEstimate.
                                dialog.bindTab(tabView, index, bean.fee, bean.seconds)
                                // The bean is kept on the custom view's tag, paired with the tab
                                // at the same index.
                                tab.customView?.tag = bean
                            }
                        }
                    } else {
                        info.list.reversed().forEachIndexed { index, bean ->
                            val tab = dialog.binding.tabs.getTabAt(index)
                            val tabView = tab?.tag as? AbstractFourTextBinding
                            if (tab != null && tabView != null) {
                                dialog.bindTab(tabView, index, bean.suggestedMaxFeePerGas, bean.minWaitTimeEstimate)
                                tab.customView?.tag = bean
                            }
                        }
                    }
                }
            }

            11 -> {
                (target as TransferDetailsActivity).apply {
                    // A null bitmap clears the icon.
                    binding.iconImage.setImageBitmap(t as Bitmap?)
                }
            }

            15 -> {
                val activity = target as AuthActivity
                val response = t as ApiResponse<*>?
                DialogManager.getInstance().dismissByTag("uploadIDCardInfo")
                // errMsgs stays empty for a null response, a successful wrapper with a null body,
                // or any other response subtype, so the dialog then shows an empty message.
                var errMsgs: String? = ""
                when (response) {
                    is ApiSuccess<*> -> {
                        val data = response.body as BaseRes<*>?
                        if (data != null) {
                            if (data.isSuccess) {
                                // On success the status becomes 1. isLocal is true only when the
                                // selected country is found in countryList and its id is 44; a
                                // missing list or country gives false.
                                activity.kycAuditStatus = 1
                                val isLocal = activity.countryList?.find {
                                    it.id == activity.selectedCountryId
                                }?.id == 44
                                val intent = Intent(activity, FaceLivenessExpActivity::class.java)
                                intent.putExtra("isLocal", isLocal)
                                activity.startActivity(intent)
                                // Returning here skips the error dialog.
                                return
                            }
                            // A body that reports failure supplies the message shown below.
                            errMsgs = ApiErrors.getErrorMessage(data)
                        }
                    }

                    is ApiError -> {
                        errMsgs = response.message
                    }
                }
                MessageDialog(
                    activity,
                    "kycErrorDialog",
                    activity.getString(R.string.dialog_txt_title_hint),
                    errMsgs,
                    null,
                    ClickHandler.authDefaultClick
                ).show()
            }

            else -> {
                (target as AuthFaceDetectActivity).also {
                    (t as Throwable).printStackTrace()
                    // The throwable is printed, then a network-error toast is shown with
                    // DialogDismissHandler bound to this activity.
                    ToastHelper.getInstance().show(
                        R.string.http_err_network,
                        ToastHelper.ToastType.INFO,
                        0,
                        DialogDismissHandler(it, 13)
                    )
                }
            }
        }
    }

    /**
     * Ignores type: it opens the collect popup in FindFragment for the clicked DAppDetailTable,
     * anchored on the clicked view.
     */
    override fun onItemClick(CallBackview: View, o: Any?) {
        (target as FindFragment).showCollectPopup(o as DAppDetailTable, CallBackview, 2)
    }

    /**
     * Type 3 and the default branch both send a ResourceGroupBean to the buy confirmation route
     * with the wallet's account name and request code 83. Type 8 opens the tapped CoinApp through
     * the category presenter.
     */
    override fun onItemClick(item: Any?) {
        when (type) {
            3 -> {
                val fragment = target as app.listener.RamManageFragment
                val bean = item as ResourceGroupBean
                val postcard = ARouter.getInstance().build("/main/activity/confirm/french/buy")
                    .withParcelable("resgroupbean_key", bean)
                // A null wallet passes a null account name extra.
                postcard.withString("account_name_key", fragment.wallet?.accountName)
                    .navigation(fragment.activity, 83)
            }

            8 -> {
                (target as DappCategoryFragment).apply {
                    (getPresenter() as DappCategoryPresenter).openDapp(item as CoinApp)
                }
            }

            else -> {
                val fragment = target as RamManageFragment
                val bean = item as ResourceGroupBean
                val postcard = ARouter.getInstance().build("/main/activity/confirm/french/buy")
                    .withParcelable("resgroupbean_key", bean)
                postcard.withString("account_name_key", fragment.wallet?.accountName)
                    .navigation(fragment.activity, 83)
            }
        }
    }

    override fun subscribe(q: io.reactivex.ObservableEmitter<Any>) {
        when (type) {
            12 -> {
                (target as CoinApp).apply {
                    // Official DApps emit false. Others emit the stored isOpenAlert flag for their
                    // id, or true when no record exists.
                    if (isOfficial) {
                        q.onNext(false)
                    } else {
                        // The database read runs on whichever thread subscribes.
                        val byDappId = DBRecordHelper.getInstance().db.dappDetailDao().getByDappId(id)
                        q.onNext(byDappId?.isOpenAlert ?: true)
                    }
                    q.onComplete()
                }
            }

            else -> {
                // The TRON node URL for the DApp: the wallet network's own RPC URL, else the default.
                val tronWallet = (target as DAppTronPresenter).wallet
                // check throws IllegalStateException when the presenter has no TRON wallet, and
                // Observable.create delivers that as onError instead of a URL.
                check(tronWallet != null && tronWallet.networkId == Network.TRON.id) { "please import wallet" }
                q.onNext(tronWallet.queryNetwork().queryRpcUrl()?.toUrl() ?: com.soldedex.iso.dbcore.constant.RpcUrl.TRON.toUrl())
                q.onComplete()
            }
        }
    }

    /**
     * Forwards each event string to target, which must be a FlowableEmitter<String>.
     */
    override fun onEvent(event: Any) {
        @Suppress("UNCHECKED_CAST")
        (target as io.reactivex.FlowableEmitter<String>).onNext(event as String)
    }

    override fun test(any: Any): Boolean {
        return when (type) {
            // Type 7 passes only while the record's status is 1 or 4, whatever Long was emitted;
            // for example, status 2 returns false. Other types defer to the heartbeat task's check
            // of the StompMessage.
            7 -> {
                val record = target as TransferRecordTable
                any as Long
                record.status == 1 || record.status == 4
            }

            else -> {
                (target as HeartBeatTask).consumeHeartBeat(any as StompMessage)
            }
        }
    }
}
