/*
 * Routes LiveData updates for many screens through one Observer class, chosen by an integer case
 * id fixed at construction. On each change, onChanged casts the stored owner to the screen,
 * fragment or presenter that the case id stands for. It also casts the emitted value to the type
 * that case expects, then updates that owner's views, adapters, dialogs or background work. Cases
 * either delegate to a static handler, finish the owner, redraw bound views, or start a coroutine,
 * executor task or Rx pipeline. The owner's type and the value type must match the case id,
 * because every cast here is unchecked against the other cases.
 */
package com.soldedex.iso.plugin.base.presenter

import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import app.tron.BaseDynamicMvpActivity
import app.tron.BaseDynamicMvpFragment
import app.tron.BaseVmActivity

import app.wallet.bean.CustomNetworkBean

import com.alibaba.android.arouter.launcher.ARouter
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.bean.ClockInSuccess
import com.soldedex.iso.netcore.bean.DataResult
import com.soldedex.iso.netcore.bean.DataResultState
import com.soldedex.iso.plugin.btc.presenter.TransferPresenter
import com.jeremyliao.liveeventbus.LiveEventBus

import app.dialog2.DialogManager
import app.dialog2.MessageDialog

import app.util.AppUtils as TaskExecutor

import wallet.FindFragment
import wallet.LoadedStateCoroutine as FindRefreshTask
import wallet.MarketQuotationsFragment
import wallet.PersonalFragment
import wallet.WalletListFragment

import io.solvotec.application.esoProxyPay.ProxyPayHomeActivity
import io.solvotec.application.tron.activity.ResourcesTronActivity
import io.solvotec.application.tron.activity.VoteTronActivity
import io.solvotec.application.view.activity.BoxChargeNotEnoughActivity
import io.solvotec.application.view.activity.BtcConfirmTransferActivity
import io.solvotec.application.view.activity.CustomNetworkCreateActivity
import io.solvotec.application.view.activity.CustomNetworkRECActivity
import io.solvotec.application.view.activity.CustomTokenCreateActivity
import io.solvotec.application.view.activity.DAppApiActivity
import io.solvotec.application.view.activity.LeadActivity
import io.solvotec.application.view.activity.MainActivity
import io.solvotec.application.view.activity.TorraVelManageActivity
import io.solvotec.application.view.activity.PhoneChargeNotEnoughActivity
import io.solvotec.application.view.sollaza.activity.VoteIncomeListActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import app.listener.NewImportSelectFragment

import app.dialog.ClockInSuccessDialog

import app.preload.PreloadInitializer

import app.wallet4.DAppApiPresenter
import app.wallet4.WalletTableLoader as DAppApiPresenterTask
import callbacks.MultiCallback
import app.wallet4.ReceivablesCodePresenter
import app.wallet4.booleanConsumerA
import app.wallet4.errorPrinterA
import app.wallet4.WalletSyncCoroutine

import app.comparator.TickerStompClient

import app.dialog3.ToastHelper

import app.util2.CoreUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers

/**
 * owner must be an instance of the class named in the branch for caseId. A mismatch throws
 * ClassCastException on the first emission, not at construction. caseId 25 and any other unlisted
 * id fall to the wallet list branch.
 */
class SwitchObserver(val owner: Any, val caseId: Int) : Observer<Any?> {

    /**
     * Needed for the generic casts to List and Result below, whose type arguments cannot be
     * checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(it: Any?) {
        // Cases 0 to 3 only forward the owner and the value, cast to Int? or String?, to each
        // presenter's static handler, so null values reach those handlers unchanged.
        when (caseId) {
            0 -> WalletPresenter.onWalletIdChanged(this.owner as WalletPresenter<*>, it as Int?)
            1 -> TransferPresenter.onAddressResult(this.owner as TransferPresenter, it as String?)
            2 -> com.soldedex.iso.plugin.eos.presenter.TransferPresenter.onAccountSelected(
                this.owner as com.soldedex.iso.plugin.eos.presenter.TransferPresenter, it as String?
            )
            3 -> com.soldedex.iso.plugin.eth.presenter.TransferPresenter.onAccountAddressSet(
                this.owner as com.soldedex.iso.plugin.eth.presenter.TransferPresenter, it as String?
            )
            4 -> (this.owner as BaseVmActivity<*>).finish()
            5 -> (this.owner as BaseDynamicMvpActivity).loadData()
            6 -> BaseDynamicMvpFragment.onRetry(this.owner as BaseDynamicMvpFragment)
            7 -> {
                val activity = this.owner as ProxyPayHomeActivity
                // A null result gives a null state, which falls to the empty branch like every
                // state other than Success and Error.
                val state = (it as DataResult<*>?)?.state
                when (state) {
                    // Only Success reloads the log rows. Error just stops the pull-to-refresh
                    // spinner, so the old rows stay visible.
                    DataResultState.Success -> {
                        activity.logAdapter.notifyDataSetChanged()
                        activity.binding.refreshLayout.finishRefresh()
                    }
                    DataResultState.Error -> activity.binding.refreshLayout.finishRefresh()
                    else -> {}
                }
            }
            8 -> {
                val presenter = this.owner as ReceivablesCodePresenter
                // When the presenter has no view, or the view gives no lifecycle owner, nothing is
                // started. The coroutine is tied to that owner's lifecycle and is cancelled with
                // it.
                val lifecycleOwner = presenter.view?.getLifecycleOwner()
                if (lifecycleOwner != null) {
                    lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) { WalletSyncCoroutine(presenter).run() }
                }
            }
            9 -> {
                val activity = this.owner as ResourcesTronActivity
                // The value is cast to a non-null Boolean, so this case needs a true or false
                // emission. On success both inputs are cleared so the same amounts are not sent
                // again.
                if (it as Boolean) {
                    ToastHelper.getInstance().show(R.string.tron_unfreeze_balance_success)
                    activity.binding.amountInput.setText("")
                    activity.binding.receiverInput.setText("")
                } else {
                    ToastHelper.getInstance().show(R.string.tron_unfreeze_balance_fail)
                }
            }
            // Resets the vote selection in order: the list is emptied first so updateSelectedCount
            // sees zero, the footer panel is hidden and its label reset, then autoRefresh reloads
            // the list.
            10 -> {
                val activity = this.owner as VoteTronActivity
                activity.selectedList.clear()
                activity.updateSelectedCount()
                activity.binding.footerLayout.visibility = View.GONE
                activity.binding.nameText.setText(activity.getString(R.string.tron_vote_selected_panel_open))
                activity.binding.refreshLayout.autoRefresh()
            }
            11 -> (this.owner as BoxChargeNotEnoughActivity).finish()
            12 -> {
                val activity = this.owner as BtcConfirmTransferActivity
                // Null and -1 both mean no record id. Only another value, for example 5, opens the
                // transfer record route with walletTokenId 5. The activity finishes in every case.
                val transferRecordWalletTokenId = it as Int?
                if (transferRecordWalletTokenId != null && transferRecordWalletTokenId != -1) {
                    ARouter.getInstance().build("/main/activity/transfer/record")
                        .withInt("walletTokenId", transferRecordWalletTokenId!!).navigation()
                }
                activity.finish()
            }
            13 -> {
                // Switches the create screen into edit mode for an existing network: new title,
                // hidden hint, and the action text restyled as a delete action.
                val activity = this.owner as CustomNetworkCreateActivity
                activity.binding.titleText.setText(activity.getString(R.string.custom_network_title_edit))
                activity.binding.hintText.visibility = View.GONE
                activity.binding.actionText.setBackgroundResource(2131231772)
                activity.binding.actionText.setTextColor(Color.parseColor("#F95151"))
                activity.binding.actionText.setText(activity.getString(R.string.delete))
                val bean = it as CustomNetworkBean
                // replace removes every " Chain" in the name, not just a trailing one, so "Test
                // Chain" fills the input as "Test".
                activity.binding.codeInput.setText(bean.networkName.replace(" Chain", ""))
                // The inputs receive, in this order, the RPC URL, chain id, main symbol and
                // explorer URL.
                activity.binding.phoneInput.setText(bean.networkRpcUrl)
                activity.binding.accountInput.setText(bean.networkChainId)
                activity.binding.emailInput.setText(bean.networkMainSymbol)
                activity.binding.passwordInput.setText(bean.networkExplorerUrl)
            }
            14 -> {
                val activity = this.owner as CustomNetworkRECActivity
                // Both the activity's list and the adapter's items are cleared before adding, so
                // each emission replaces the rows instead of appending duplicates.
                val list = it as List<com.soldedex.iso.netcore.bean.CustomNetworkChainInfo>
                activity.networks.clear()
                activity.networks.addAll(list)
                val adapter = activity.adapter
                adapter.items.clear()
                adapter.items.addAll(activity.networks)
                adapter.notifyDataSetChanged()
            }
            15 -> {
                val activity = this.owner as CustomTokenCreateActivity
                val result = it as Result<Unit>
                // A success Result has no exception. It posts true on the "onCustomTokenChanged"
                // bus so other screens can react, then closes. A failure keeps the screen open and
                // shows the error text.
                val error = result.exceptionOrNull()
                if (error == null) {
                    LiveEventBus.get("onCustomTokenChanged", java.lang.Boolean.TYPE).post(true)
                    activity.finish()
                } else {
                    activity.showToast(activity.getErrorMessage(error))
                }
            }
            16 -> {
                val activity = this.owner as DAppApiActivity
                // getPresenter is cast to DAppApiPresenter, so this activity must be set up with
                // that presenter type. The emitted value itself is ignored.
                val presenter = activity.getPresenter() as DAppApiPresenter
                TaskExecutor.execute(DAppApiPresenterTask(presenter))
            }
            17 -> {
                val activity = this.owner as LeadActivity
                val application = activity.application
                // GlobalScope with the application object means the preload is not cancelled when
                // this activity finishes, and it holds no reference to the activity.
                GlobalScope.launch(Dispatchers.IO) { PreloadInitializer(application).run() }
            }
            18 -> {
                val activity = this.owner as TorraVelManageActivity
                // A null value counts as disconnected, so it both shows the alert and sets the
                // not-connected status text.
                val connected = it as Boolean? ?: false
                // The dialogs tracked by tag are dismissed before the disconnect alert may be
                // shown, so none of them stays over it.
                DialogManager.getInstance().dismissByTag("inputBoxPwd")
                DialogManager.getInstance().dismissByTag("firstBackupAlertDialog")
                DialogManager.getInstance().dismissByTag("changeName")
                DialogManager.getInstance().dismissByTag("pleaseInputPwd")
                // The alert is only shown for a disconnect. The status text below is updated for
                // both states.
                if (!connected) {
                    MessageDialog(
                        activity,
                        "alertDisConnectDialog",
                        activity.getString(R.string.tips),
                        activity.getString(R.string.box_dis_connect_alert_content),
                        activity.getString(R.string.i_know),
                        com.soldedex.iso.plugin.eos.presenter.ClickHandler.noOpClick,
                        false
                    ).show()
                }
                activity.binding.boxStatusText.setText(if (connected) R.string.box_connected else R.string.box_not_connected)
            }
            // A null value is passed straight to setText, which leaves the search input empty.
            19 -> (this.owner as NewImportSelectFragment).binding.searchInput.setText(it as String?)
            20 -> (this.owner as PhoneChargeNotEnoughActivity).finish()
            21 -> (this.owner as VoteIncomeListActivity).binding.refreshLayout.finishRefresh()
            22 -> {
                val fragment = this.owner as FindFragment
                fragment.binding.refreshLayout.finishRefresh()
                // The spinner is stopped before the task launches, so it does not wait for the
                // task. The task runs in the fragment's lifecycleScope and is cancelled when the
                // fragment is destroyed.
                fragment.lifecycleScope.launch(block = FindRefreshTask(fragment))
            }
            23 -> {
                val fragment = this.owner as MarketQuotationsFragment
                val mainActivity = fragment.activity as? MainActivity
                // Connects only when all three hold: the host is not a MainActivity or is resumed,
                // the fragment is visible, and the network is up. A null host activity passes the
                // first check.
                if ((mainActivity == null || mainActivity.isResumed) && !fragment.hidden &&
                    CoreUtils.isNetworkConnected(fragment.context)
                ) {
                    TickerStompClient.connect()
                }
            }
            24 -> {
                val fragment = this.owner as PersonalFragment
                val success = it as ClockInSuccess
                // A fragment with no activity has no fragment manager, so the dialog is skipped.
                val fragmentManager = fragment.activity?.supportFragmentManager
                if (fragmentManager != null) {
                    val dialog = ClockInSuccessDialog()
                    val bundle = Bundle()
                    // The dialog reads its data from the "info" argument and is shown with the tag
                    // "clockInfo".
                    bundle.putSerializable("info", success)
                    dialog.arguments = bundle
                    dialog.show(fragmentManager, "clockInfo")
                }
            }
            else -> {
                // This branch serves caseId 25 and any unlisted id, so its owner must be a
                // WalletListFragment.
                val fragment = this.owner as WalletListFragment
                val presenter = fragment.presenter
                // The cast requires wallets to be an ArrayList at runtime, not just any List.
                val walletList = fragment.wallets as ArrayList<WalletTable>
                // Submit the current wallet list to an Rx pipeline owned by the presenter
                val disposable: io.reactivex.disposables.Disposable = io.reactivex.Flowable.just(walletList).flatMap(MultiCallback(walletList, 25) as io.reactivex.functions.Function<ArrayList<WalletTable>, org.reactivestreams.Publisher<Boolean>>)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(booleanConsumerA, errorPrinterA, Functions.EMPTY_ACTION, io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE)
                // Registering the subscription with the presenter lets the presenter dispose it
                // together with its other subscriptions.
                presenter.addDisposable(disposable)
                val adapter = fragment.adapter
                if (adapter != null) {
                    // Leaving edit mode redraws the rows. The more and edit controls return and
                    // the clear button hides.
                    WalletListFragment.editMode = false
                    // editMode is read through the WalletListFragment class, so turning it off
                    // affects every place that reads it, not just this fragment.
                    adapter.notifyDataSetChanged()
                }
                // The three visibility changes run even when the adapter is null, so the toolbar
                // leaves edit mode in either case.
                fragment.binding.moreButton.visibility = View.VISIBLE
                fragment.binding.clearButton.visibility = View.GONE
                fragment.binding.backButton.visibility = View.VISIBLE
            }
        }
    }

}
