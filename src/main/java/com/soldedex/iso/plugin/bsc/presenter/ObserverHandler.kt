/*
 * Routes each LiveData emission to one screen- or presenter-specific reaction, chosen by the
 * integer kind fixed when the observer is built. onChanged casts target and value to the types
 * that branch expects, so a wrong pairing fails with a ClassCastException at the first emission,
 * not when the observer is registered. Most branches update views directly on the calling thread.
 * Kinds 7, 8 and 27 hand the value to RxJava pipelines that work on the io scheduler and deliver
 * on the main thread, and kind 4 launches a coroutine on Dispatchers.IO.
 */
package com.soldedex.iso.plugin.bsc.presenter

import app.wallet.bean.GasValidationError as AccelerateStatus
import android.graphics.Bitmap
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import wallet.AssetsFragment
import app.biometric.BiometricPasswordHelper as PasswordVerifier
import app.listener.ChangePermissionPasswordCallback as PermissionVerifyCallback
import app.listener.SystemSettingRxHandler as SettingResultConsumer
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.NetworkTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.bean.AccountInfoBean
import com.soldedex.iso.netcore.bean.iost.RedeemPos
import com.soldedex.iso.netcore.bean.tron.bean.VoteInfo
import com.soldedex.iso.plugin.base.evm.presenter.PresenterDismissDispatcher
import com.soldedex.iso.plugin.base.view.IFindSearchView
import com.soldedex.iso.plugin.base.view.IUserCentreView
import com.soldedex.iso.plugin.eos.presenter.RedeemOthersPresenter
import app.wallet4.CallbackDispatcher as PresenterFunction
import com.soldedex.iso.sdk.WithdrawalActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import callbacks.MultiCallback as PresenterResultConsumer
import app.dialog3.LoadingDialog
import app.dialog3.ToastHelper
import app.wallet4.NetworkListSource as ListFlowableSource
import app.tron.BaseVmFragment as LoadingFragment
import io.solvotec.application.news.NewsListActivity
import io.solvotec.application.tron.activity.ResourcesTronActivity
import io.solvotec.application.tron.activity.VoteTronActivity
import io.solvotec.application.view.activity.AddressDetailsActivity
import io.solvotec.application.view.activity.AddressListActivity
import io.solvotec.application.view.activity.AssetsTotalActivity
import io.solvotec.application.view.activity.BtcAddressManagementActivity
import io.solvotec.application.view.activity.BtcConfirmTransferActivity
import io.solvotec.application.view.activity.ConfigureWatchWalletActivity
import io.solvotec.application.view.activity.CustomNetworkCreateActivity
import io.solvotec.application.view.activity.CustomNetworkListActivity
import io.solvotec.application.view.activity.CustomTokenCreateActivity
import io.solvotec.application.view.activity.EthTransactionAccelerateActivity
import io.solvotec.application.view.activity.TorraVelBackupActivity
import io.solvotec.application.view.activity.TorraVelDataManageActivity
import io.solvotec.application.view.activity.ModifyPermissionActivity
import io.solvotec.application.view.activity.QuotationEditOptinalActivity
import io.solvotec.application.view.activity.SystemSettingActivity
import io.solvotec.application.view.sollaza.activity.VoteIncomeListActivity
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import app.feature.TaskHandler as NetworkObservableSource
import app.dialog2.DialogManager as PopupManager
import app.wallet4.ErrorHandlers as ErrorConsumers
import app.wallet4.SearchPresenter as FindSearchPresenter
import app.wallet4.NetworkListSource as ListOnSubscribe
import app.wallet4.AddContactsConsumer as PresenterConsumer
import app.wallet4.AddContactsPresenter as RecordListPresenter
import app.wallet4.AddressBookPresenter as RecordSavePresenter
import app.wallet4.UserCentrePresenter
import io.reactivex.Observable
import state.ErrorResult as LoadingState
import app.signal.ControlSignal as NetworkVerifyError
import wallet.ui.WithdrawalAccountClickListener
import wallet.ui.WithdrawalClickListener
import wallet.ui.WithdrawalWalletLoader as WithdrawalWalletsTask
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import kotlinx.coroutines.launch
import app.util.AppUtils

/**
 * LiveData observer shared by several screens; [kind] selects which screen [target] belongs to.
 */
class ObserverHandler(val target: Any, val kind: Int) : Observer<Any?> {
    /**
     * The suppression covers the generic casts such as List<WalletTable> and Result<Int>, whose
     * element types are not checked at run time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        // Each instance always takes the same branch. Any kind not listed, including a negative
        // one, reaches the else branch.
        when (kind) {
            // Kinds 0 to 3 pass the cast value, which may be null, to static functions on their
            // presenters.
            0 -> TransferPresenter.setAccountText(target as TransferPresenter, value as String?)
            1 -> RedeemOthersPresenter.onNumChanged(target as RedeemOthersPresenter, value as Int?)
            2 -> com.soldedex.iso.plugin.iost.presenter.RedeemOthersPresenter.onRedeemPosReceived(
                target as com.soldedex.iso.plugin.iost.presenter.RedeemOthersPresenter,
                value as RedeemPos?
            )
            3 -> com.soldedex.iso.plugin.polygon.presenter.TransferPresenter.onAddressSelected(
                target as com.soldedex.iso.plugin.polygon.presenter.TransferPresenter,
                value as String?
            )
            4 -> {
                val activity = target as WithdrawalActivity
                val wallets = value as List<WalletTable>
                // An empty list shows the bottom bar, hides the content and wires the confirm and
                // cancel buttons. A list of two wallets hides the bar and hands both wallets to
                // the loader.
                val empty = wallets.isEmpty()
                activity.binding.bottomBar.visibility = if (empty) View.VISIBLE else View.GONE
                activity.binding.contentLayout.visibility = if (!empty) View.VISIBLE else View.GONE
                if (empty) {
                    activity.binding.confirmButton.setOnClickListener(WithdrawalAccountClickListener(activity, 1))
                    activity.binding.cancelButton.setOnClickListener(WithdrawalClickListener(activity, 1))
                }
                if (wallets.isNotEmpty()) {
                    // The loader runs in the activity's lifecycleScope, so it is cancelled when
                    // that scope ends. It receives the same list instance.
                    activity.lifecycleScope.launch(Dispatchers.IO) { WithdrawalWalletsTask(activity, wallets).load() }
                }
            }
            5 -> {
                val fragment = target as LoadingFragment<*>
                val state = value as LoadingState?
                if (state != null) {
                    when (state.code) {
                        // Code 0 dismisses using the same "loading" tag string that code 1 gives
                        // the dialog.
                        0 -> PopupManager.getInstance().dismiss("loading")
                        // When the state carries no message, the loading text from resources is
                        // shown.
                        1 -> LoadingDialog(
                            fragment.context,
                            "loading",
                            state.msg ?: fragment.getString(R.string.stby_get_data_loading)
                        ).show()
                        2 -> ToastHelper.getInstance().show(state.msg, ToastHelper.Type.NONE, 1, null)
                        3 -> ToastHelper.getInstance().show(state.msg, ToastHelper.Type.SUCCESS, 0, null)
                    }
                }
            }
            6 -> {
                val activity = target as NewsListActivity
                val news = value as List<com.soldedex.iso.netcore.bean.NewsBean>
                // The adapter gets a new mutable copy, so later changes to it leave the emitted
                // list alone. The refresh spinner stops only after the data is set.
                activity.adapter.news = news.toMutableList()
                activity.adapter.notifyDataSetChanged()
                activity.binding.refreshLayout.finishRefresh()
            }
            7 -> {
                val presenter = target as RecordListPresenter
                val list = value as List<NetworkTable>?
                val disposable = io.reactivex.Flowable.create(ListFlowableSource(list), io.reactivex.BackpressureStrategy.BUFFER)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(PresenterConsumer(presenter, 1))
                // The list is wrapped in a buffered Flowable that runs on the io scheduler and
                // delivers to the presenter's consumer on the main thread. The disposable is
                // handed to the presenter.
                presenter.addDisposable(disposable)
            }
            8 -> {
                val presenter = target as RecordSavePresenter
                val list = value as List<NetworkTable>?
                val flowable = io.reactivex.Flowable.create(ListOnSubscribe(list), io.reactivex.BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                // This is the same pipeline as kind 7, but items must pass the PresenterFunction
                // predicate before they reach the result consumer.
                val function = PresenterFunction(presenter, 12)
                val disposable = flowable.filter(function).subscribe(PresenterResultConsumer(presenter, 3))
                presenter.addDisposable(disposable)
            }
            9 -> {
                val presenter = target as FindSearchPresenter
                // Null records are skipped. The view is cast as nullable, so a null view does
                // nothing.
                val records = value as MutableList<com.soldedex.iso.dbcore.table.record.DappSearchRecordTable>?
                records?.run {
                    (presenter.view as IFindSearchView?)?.onRecentRecords(this)
                }
            }
            10 -> {
                val presenter = target as UserCentrePresenter
                // If the view or its mail text view is null, the value is dropped. A null mail is
                // assigned to text unchanged.
                val mail = value as String?
                (presenter.view as IUserCentreView?)?.gettvMail()?.run {
                    this.text = mail
                }
            }
            11 -> {
                val activity = target as ResourcesTronActivity
                // A null amount leaves the frozen hint unchanged.
                val amount = value as BigDecimal?
                amount?.run {
                    activity.updateFrozenHint(this)
                }
            }
            12 -> {
                val activity = target as VoteTronActivity
                // Both counts are shown through toString, with no formatting.
                val info = value as VoteInfo
                activity.binding.priceText.text = info.totalVoteCount.toString()
                activity.binding.remarkText.text = info.votesCount.toString()
            }
            // Kinds 13, 14, 23 and 24 finish their activity on any emission. The value itself is
            // never read.
            13 -> {
                (target as AddressDetailsActivity).finish()
            }
            14 -> {
                (target as AddressListActivity).finish()
            }
            15 -> {
                val activity = target as AssetsTotalActivity
                val total = value as String
                activity.totalAmount = total
                activity.updateTotalAmount()
                val adapter = activity.binding.rv.adapter as AssetsTotalActivity.WalletAdapter
                // This wallet list is not the emitted value. It comes from the view model's
                // current visible wallets, or is empty if that LiveData holds no value yet.
                val wallets: List<WalletTable> =
                    activity.viewModel.visibleWalletsLiveData.value.orEmpty()
                adapter.wallets.clear()
                adapter.wallets.addAll(wallets)
                adapter.notifyDataSetChanged()
            }
            16 -> {
                val activity = target as BtcAddressManagementActivity
                val addresses = value as List<Nothing>
                // Clearing and then adding replaces the contents in place rather than swapping in
                // a new list object.
                activity.addressList.clear()
                activity.addressList.addAll(addresses)
                activity.adapter.notifyDataSetChanged()
            }
            17 -> {
                val activity = target as BtcConfirmTransferActivity
                // true shows the dialog and false dismisses it. A null value fails the Boolean
                // cast.
                val loading = value as Boolean
                if (loading) activity.loadingDialog.show() else activity.loadingDialog.dismiss()
            }
            18 -> {
                val activity = target as ConfigureWatchWalletActivity
                // A null bitmap shows an error toast whose last argument is a
                // PresenterDismissDispatcher bound to the activity. A non-null bitmap fills the
                // icon instead.
                val bitmap = value as Bitmap?
                bitmap?.let {
                    activity.binding.iconImage.setImageBitmap(it)
                } ?: ToastHelper.getInstance().show(
                    AppUtils.getApp().getString(R.string.senior_txt_watch_wallet_qrcode_error),
                    ToastHelper.Type.INFO, 0,
                    PresenterDismissDispatcher(activity, 10)
                )
            }
            19 -> {
                val activity = target as CustomNetworkCreateActivity
                val result = value as Result<Int>
                // On success, the Int is posted to the onCustomNetworkChanged channel before the
                // screen finishes.
                result.onSuccess {
                    LiveEventBus.get("onCustomNetworkChanged", Int::class.java).post(it)
                    activity.finish()
                }.onFailure {
                    // Each of the four error objects is matched by equality and maps to its own
                    // message. Any other exception shows the generic save-failure text.
                    activity.showToast(
                        when (it) {
                            NetworkVerifyError.Timeout -> activity.getString(R.string.custom_network_verify_has_wallet_data)
                            NetworkVerifyError.Retry -> activity.getString(R.string.custom_network_verify_already_exists)
                            NetworkVerifyError.Closed -> activity.getString(R.string.custom_network_verify_invalid_chain_id)
                            NetworkVerifyError.Cancelled -> activity.getString(R.string.custom_network_verify_invalid_rpc_node)
                            else -> activity.getString(R.string.save_fail)
                        }
                    )
                }
            }
            20 -> {
                val activity = target as CustomNetworkListActivity
                val networks = value as List<NetworkTable>
                activity.networks.clear()
                activity.networks.addAll(networks)
                activity.adapter.notifyDataSetChanged()
                // The subtitle shows only for an empty list. For example, zero networks shows it
                // and one network hides it.
                activity.binding.subtitleText.visibility = if (networks.isNotEmpty()) View.GONE else View.VISIBLE
            }
            21 -> {
                val activity = target as CustomTokenCreateActivity
                val loading = value as Boolean
                // This is the same show-and-dismiss pattern as kind 17, but it goes through the
                // activity's presenter.
                if (loading) activity.presenter.show() else activity.presenter.dismiss()
            }
            22 -> {
                val activity = target as EthTransactionAccelerateActivity
                val status = value as AccelerateStatus?
                when (status) {
                    // For these statuses the too-low tip shows and the confirm button is disabled,
                    // drawn faded. Every other status, including null, enables it.
                    AccelerateStatus.GasLimitTooLow, AccelerateStatus.GasPriceTooLow, AccelerateStatus.MaxPriorityTooLow,
                    AccelerateStatus.MaxFeeTooLow, AccelerateStatus.GasFeeTooLow -> {
                        activity.binding.hintText.visibility = View.VISIBLE
                        activity.binding.badgeView.isEnabled = false
                        activity.binding.badgeView.alpha = 0.4f
                    }
                    else -> {
                        activity.binding.hintText.visibility = View.GONE
                        activity.binding.badgeView.isEnabled = true
                        activity.binding.badgeView.alpha = 1f
                    }
                }
            }
            23 -> {
                (target as TorraVelBackupActivity).finish()
            }
            24 -> {
                (target as TorraVelDataManageActivity).finish()
            }
            25 -> {
                val activity = target as ModifyPermissionActivity
                // A null permission throws here, before the verifier starts. Otherwise the
                // verifier gets the fragment manager, a callback bound to the activity and
                // permission, and true.
                val permission = (value as AccountInfoBean.PermissionsBean?)!!
                PasswordVerifier.authenticateSafely(
                    activity.supportFragmentManager,
                    PermissionVerifyCallback(activity, permission),
                    true
                )
            }
            26 -> {
                val activity = target as QuotationEditOptinalActivity
                // A null value throws. false is ignored, and only true triggers a refresh.
                val changed = (value as Boolean?)!!
                if (changed) activity.refreshData()
            }
            27 -> {
                val activity = target as SystemSettingActivity
                val network = value as NetworkTable?
                val source = NetworkObservableSource(network, activity, 4)
                // The ReplaySubject subscribes to the source first and keeps every item. The
                // consumer subscribed below therefore still receives items emitted before it
                // attached.
                val subject = ReplaySubject.create<Any?>()
                Observable.create(source)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subject)
                // Errors go to the print handler, and the completion and subscription hooks do
                // nothing. The disposable is registered with the activity.
                val disposable = subject.subscribe(SettingResultConsumer(activity, 2), ErrorConsumers.printErrorHandler, Functions.EMPTY_ACTION, Functions.emptyConsumer())
                activity.addDisposable(disposable)
            }
            28 -> {
                val activity = target as VoteIncomeListActivity
                // This only ends the load-more spinner; the emitted value is not read.
                activity.binding.refreshLayout.finishLoadMore()
            }
            else -> {
                val fragment = target as AssetsFragment
                // Reads the legal-currency preference, with "CNY" as the default.
                val currency = app.prefs.PreferenceStore.get("com.soldedex.iso.data.legal", "CNY") as String
                // Only "CNY" maps to ¥. "USD" and any other code, for example "EUR", get $.
                fragment.currencySymbol = when (currency) {
                    "CNY" -> "¥"
                    "USD" -> "$"
                    else -> "$"
                }
                // The adapter is redrawn after the symbol changes, and the tips label is then
                // reformatted with that same symbol.
                fragment.tokenAdapter.notifyDataSetChanged()
                fragment.binding.assetTop.tvAssetsTips.text = fragment.getString(R.string.assets_txt_assets, fragment.currencySymbol)
            }
        }
    }

}
