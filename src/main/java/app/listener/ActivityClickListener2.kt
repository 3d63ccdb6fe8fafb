/*
 * Handles clicks for many unrelated screens with one View.OnClickListener, choosing the action by
 * an integer id fixed when the listener is built. Each branch first casts `instance` to the type
 * its id expects, then acts on it: it may switch views, close the activity, copy text, store a
 * setting, open a route through ARouter, or start background work. The caller must pair each id
 * with an object of the matching type, because a wrong pairing throws ClassCastException only when
 * the click happens. Any id outside 0 to 28 reaches the last branch, which treats `instance` as a
 * ScreenshotsWarnActivity. This class keeps no state of its own; every change lands in the target
 * object, the preference store, LiveEventBus channels or view models.
 */
package app.listener

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.core.app.ActivityCompat
import androidx.lifecycle.viewModelScope
import app.dialog.TokenPickerDialog
import app.dialog3.ToastHelper
import app.image.ShareUtil
import app.permission.FeedbackOrDetailsPermissionRequest
import app.prefs.PreferenceStore
import app.comparator.TickerRepository
import app.ui.binding.ReceivablesShareBinding
import app.util.DialogUtils
import app.util.TextFormatter
import app.util2.CoreUtils
import app.wallet.CustomNetworkViewModel
import app.wallet.addNetworkCoroutine
import app.wallet.bean.CustomNetworkBean
import app.wallet4.QuotationSearchPresenter
import app.wallet4.SearchPresenter
import com.alibaba.android.arouter.launcher.ARouter
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.BaseChain
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.netcore.bean.DAppDetail
import com.soldedex.iso.netcore.bean.ResOrder
import com.jeremyliao.liveeventbus.LiveEventBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import io.solvotec.application.view.activity.CreateWayActivity
import io.solvotec.application.view.activity.CurrencyUnitActivity
import io.solvotec.application.view.activity.CustomNetworkCreateActivity
import io.solvotec.application.view.activity.CustomNetworkListActivity
import io.solvotec.application.view.activity.CustomTokenCreateActivity
import io.solvotec.application.view.activity.DAppCollectActivity
import io.solvotec.application.view.activity.EthTransferDetailsActivity
import io.solvotec.application.view.activity.ExpertPrivateOrKeystoreActivity
import io.solvotec.application.view.activity.FeedbackActivity
import io.solvotec.application.view.activity.FindSearchActivity
import io.solvotec.application.view.activity.ImportAccountActivity
import io.solvotec.application.view.activity.InputAccountNameActivity
import io.solvotec.application.view.activity.IntegralRecordActivity
import io.solvotec.application.view.activity.IostAccountCreateActivity
import io.solvotec.application.view.activity.TorraVelBackupActivity
import io.solvotec.application.view.activity.TorraVelDataManageActivity
import io.solvotec.application.view.activity.TorraVelManageActivity
import io.solvotec.application.view.activity.TorraVelSyncActivity
import io.solvotec.application.view.activity.NewWalletListActivity
import io.solvotec.application.view.activity.PhoneChargeNotEnoughActivity
import io.solvotec.application.view.activity.QuotationEditOptinalActivity
import io.solvotec.application.view.activity.QuotationSearchActivity
import io.solvotec.application.view.activity.ReceivablesCodeActivity
import io.solvotec.application.view.activity.ResOrderActivity
import io.solvotec.application.view.activity.ScanActivity
import io.solvotec.application.view.activity.ScanContentActivity
import io.solvotec.application.view.activity.ScreenshotsWarnActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import permissions.dispatcher.PermissionUtils

/**
 * Both values are fixed for the listener's lifetime, so one listener serves exactly one button
 * role on one target object.
 */
class ActivityClickListener2(val instance: Any?, val id:Int) : View.OnClickListener{
    /**
     * The clicked view is read only by branch 9, which uses its tag; every other branch ignores
     * it.
     */
    override fun onClick(view: View) {

        when(id){
            // Hides the first two containers, shows the row layout and stores 1 in createWayTag to
            // record which layout is active.
            0 ->{instance as CreateWayActivity
                instance.apply {
                    binding.roundLabel.visibility = View.GONE
                    binding.containerLayout.visibility = View.GONE
                    binding.rowLayout.visibility = View.VISIBLE
                    createWayTag = 1
                }
            }
            1 ->{instance as CurrencyUnitActivity
                instance.apply {
                    // Resets the legal currency to USD in three steps: it saves the preference,
                    // posts on the bus so observers of that channel update, and then reloads the
                    // list so the marked row matches.
                    PreferenceStore.putString("com.soldedex.iso.data.legal", "USD")
                    LiveEventBus.get("observeLegalCurrencyType", String::class.java).post("USD")
                    loadCurrencyUnit()
                }
            }
            2 ->{instance as CustomNetworkCreateActivity
                // The fields are checked in order: name, RPC, chain id, then the risk checkbox.
                // The first failing check shows its own toast, so each click shows at most one
                // toast. Symbol and explorer URL may be left empty.
                var canVerify = when {
                    instance.binding.codeInput.text.toString().isEmpty() -> {
                        ToastHelper.instance.show(R.string.custom_network_hit_name)
                        false
                    }
                    instance.binding.phoneInput.text.toString().isEmpty() -> {
                        ToastHelper.instance.show(R.string.custom_network_hit_rpc)
                        false
                    }
                    instance.binding.accountInput.text.toString().isEmpty() -> {
                        ToastHelper.instance.show(R.string.custom_network_hit_id)
                        false
                    }
                    else -> {
                        if (instance.binding.rememberCheckBox.isChecked) true else {
                            ToastHelper.instance.show(R.string.custom_network_hit_risk)
                            false
                        }
                    }
                }
                if (canVerify) {
                    // Connectivity is checked only after validation passes, so an offline user who
                    // left a field empty sees the field toast first.
                    if (!CoreUtils.isNetworkConnected(instance)) {
                        ToastHelper.instance.show(R.string.pelase_check_network)
                        return
                    }
                    instance.apply {
                        // Every custom network saved here is tagged with the ETH chain, whatever
                        // the user entered.
                        var chain = BaseChain.ETH
                        // The suffix is always appended, so the input "Test" is stored as "Test
                        // Chain".
                        val name = binding.codeInput.text.toString() + " Chain"
                        val rpcUrl = binding.phoneInput.text.toString()
                        val chainId = binding.accountInput.text.toString()
                        // An empty symbol field falls back to the chain's name.
                        val symbol = if (binding.emailInput.text.toString().isEmpty()) chain.name else binding.emailInput.text.toString()
                        val explorerUrl = binding.passwordInput.text.toString()
                        // Throws ClassCastException if the activity's view model is not a
                        // CustomNetworkViewModel.
                        val networkViewModel = viewModel as CustomNetworkViewModel
                        // An already selected network is updated, otherwise a new one is added
                        networkViewModel.selectedNetwork.value?.let { network ->
                            val customNetworkBean = CustomNetworkBean(
                                network.networkId, chain.id, name, rpcUrl, chainId, symbol, explorerUrl
                            )
                            // Reuses the selected network's networkId so the existing record is
                            // saved over. The work runs on Dispatchers.IO inside viewModelScope,
                            // so it is cancelled when the view model is cleared.
                            networkViewModel.viewModelScope.launch(Dispatchers.IO) {
                                app.wallet.SaveNetworkCoroutine(networkViewModel, customNetworkBean).run()
                            }
                        }?: run {
                            // A new network is built with id 0, while the update path above keeps
                            // the existing networkId.
                            val customNetworkBean = CustomNetworkBean(
                                0, chain.id, name, rpcUrl, chainId, symbol, explorerUrl
                            )
                            networkViewModel.viewModelScope.launch(Dispatchers.IO) {
                                networkViewModel.addNetworkCoroutine(customNetworkBean)
                            }
                        }
                    }
                }
            }
            // Branches 3, 4, 5, 8, 11, 17, 21, 25, 27 and 28 only close their activity.
            3 ->{instance as CustomNetworkListActivity
                instance.finish()
            }
            4 ->{instance as CustomTokenCreateActivity
                instance.finish()
            }
            5 ->{instance as DAppCollectActivity
                instance.finish()
            }
            // Here `instance` is a list item, not an activity. Its id is passed as the "turnOut"
            // extra, and a null instance throws at `!!`.
            6 ->{instance as DAppDetail.RecommendAppListBean?
                ARouter.getInstance().build("/main/activity/dapp/details")
                    .withInt("turnOut", instance?.id!!)
                    .navigation()
            }
            7 ->{instance as EthTransferDetailsActivity
                (instance.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).apply {
                    // The text is passed through TextFormatter before it is copied, and the clip
                    // has no label.
                    var fromAddress = TextFormatter.toPlainText(instance.binding.valueSix.text.toString())
                    setPrimaryClip(ClipData.newPlainText(null, fromAddress))
                    ToastHelper.instance.show(R.string.copy_txt, ToastHelper.Type.SUCCESS)
                }
            }
            8 ->{instance as ExpertPrivateOrKeystoreActivity
                instance.finish()
            }
            9 ->{instance as FeedbackActivity
                // Only the slot whose tag equals the number of picked previews opens the picker.
                // With two previews, the tag "2" triggers it. A tag that does not parse as an Int
                // throws NumberFormatException.
                if (view.getTag().toString().toInt() == instance.previewPaths.size) {
                    val permissions = StoragePermissions.storagePermissionList
                    // If permission is already granted, the picker opens at once. If a rationale
                    // is due, the agreement dialog wraps the request. Otherwise the system asks
                    // directly with request code 2, and the activity's permission callback
                    // receives the result.
                    if (PermissionUtils.hasSelfPermissions(instance, *permissions)) {
                        instance.openImagePicker()
                    } else {
                        if (PermissionUtils.shouldShowRequestPermissionRationale(instance, *permissions)) {
                            DialogUtils.showAgreementDialog(FeedbackOrDetailsPermissionRequest(instance),instance , instance.getString(R.string.permission_store_tips))
                            } else {
                            ActivityCompat.requestPermissions(instance, permissions, 2)
                        }
                    }
                }
            }
            // The raw search text goes to the presenter unchanged.
            10 ->{instance as FindSearchActivity
                (instance.getPresenter() as SearchPresenter).openUrl(instance.binding.searchInput.text.toString())
            }
            11 ->{instance as ImportAccountActivity
                instance.finish()
            }
            12 ->{instance as InputAccountNameActivity
                // Offers a fixed set of four tokens, and TokenSelectedAction handles the pick.
                val lists = arrayListOf(
                    Token.EOS, Token.WAX, Token.SOLLAZA, Token.IOST
                )
                TokenPickerDialog(instance, lists, TokenSelectedAction(instance)).show()
            }
            13 ->{instance as IntegralRecordActivity
                // Opens a fixed address through the activity's own openUrl.
                instance.openUrl("https://api.wallet.example/dappstore/app/redirect/10000673")
            }
            14 ->{instance as IostAccountCreateActivity
                // Passing a request code returns the route's result to this activity's
                // onActivityResult.
                ARouter.getInstance().build("/main/activity/establish/account/history")
                    .navigation(instance, 0xc8)
            }
            15 ->{instance as TorraVelBackupActivity
                instance.apply {
                    // allSelected decides whether the fragment selects every usable entry or
                    // clears the selection.
                    if (allSelected) walletFragment.selectAllUsable() else walletFragment.clearSelection()
                }
            }
            16 ->{instance as TorraVelDataManageActivity
                // The backup screen opens before this activity finishes, and only when
                // needsBackup() reports it is needed. The screen closes in either case.
                if (TorraVelManageActivity.getInstance().needsBackup()) {
                    ARouter.getInstance().build("/main/activity/memory/box/backup").navigation()
                }
                instance.finish()
            }
            17 ->{instance as TorraVelSyncActivity
                instance.finish()
            }
            18 ->{instance as ImportSelectFragment
                // Navigation goes through the fragment's host activity, so the result with code
                // 200 goes to the activity and not to the fragment.
                ARouter.getInstance().build("/main/activity/import").withInt("select", 0).withInt("chain_id",instance.chainId)
                    .navigation(instance.activity, 200)
            }
            19 ->{instance as NewImportSelectFragment
                // If no listener is set, the click does nothing.
                instance.listener?.onImportClick()
            }
            20 ->{instance as NewWalletListActivity
                instance.apply {
                    ARouter.getInstance().build("/main/activity/new/import/select")
                        .withInt("chain_id", networkId!!)
                        .navigation(this, 200)
                }
            }
            21 ->{instance as PhoneChargeNotEnoughActivity
                instance.finish()
            }
            22 ->{instance as QuotationEditOptinalActivity
                instance.apply {
                    // Reordered tickers are published, and "optinaledit" is posted, only when
                    // moving is true. Otherwise the screen closes with no changes.
                    if (moving) {
                        TickerRepository.tickers.value = tickerList
                        LiveEventBus.get("optinaledit", Boolean::class.java).post(true)
                    }
                    finish()
                }
            }
            23 ->{instance as QuotationSearchActivity
                val presenter = instance.getPresenter() as QuotationSearchPresenter
                // Deletes the recent search records on the IO scheduler, then reloads all tickers
                // on the main thread. An error is only printed and skips the reload.
                val disposable = Completable.create { emitter ->
                    com.soldedex.iso.dbcore.DBRecordHelper.getInstance().db.quotationDao().deleteQuotationRecentlyList()
                    emitter.onComplete()
                }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        presenter.loadAllTickers()
                    }, {
                        it.printStackTrace()
                    })
                // Registering the disposable with the presenter lets the work be disposed together
                // with the presenter.
                presenter.addDisposable(disposable)
            }
            24 ->{instance as ReceivablesCodeActivity
                // Renders the share layout off screen and shares it as a bitmap
                var content: ReceivablesShareBinding =
                    ReceivablesShareBinding.inflate(LayoutInflater.from(instance), FrameLayout(instance), true)
                content.root.apply {
                    // Every value is copied from the activity's visible views, so the image
                    // matches what is on screen at click time.
                    content.tokenNameText.text = instance.binding.titleText.text.toString()
                    content.accountNameText.text = instance.binding.submitButton.text.toString()
                    content.addressText.text = instance.binding.tipText.text.toString()
                    content.tokenIcon.setImageDrawable(instance.binding.scanIcon.drawable)
                    content.qrCodeImage.setImageDrawable(instance.binding.eyeIcon.drawable)
                    // Measuring with UNSPECIFIED lets the layout take its natural size, and
                    // layout() then places it at 0,0 with that size. Without these two steps the
                    // view would have zero size and the drawing cache would hold nothing to share.
                    measure(
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )
                    layout(0, 0, this.measuredWidth, this.measuredHeight)
                    // The cache is built without auto-scaling. The root must be a RelativeLayout,
                    // or the cast below throws.
                    buildDrawingCache(false)
                    ShareUtil.shareBitmap(
                        instance,
                        (content.root as RelativeLayout).drawingCache,
                        NoOpCallback()
                    )
                }
            }
            25 ->{instance as ResOrderActivity
                instance.finish()
            }
            26 ->{instance as ResOrder
                // The order's trxId is appended to the explorer address, which opens in the in-app
                // webview route.
                ARouter.getInstance().build("/main/activity/webview")
                    .withString("url", "https://bloks.io/transaction/${instance.trxId}")
                    .navigation()
            }
            27 ->{instance as ScanActivity
                instance.finish()
            }
            28 ->{instance as ScanContentActivity
                instance.finish()
            }
            else ->{instance as ScreenshotsWarnActivity
                instance.apply {
                    // Nothing happens unless all three confirmation boxes are checked.
                    if (binding.optionOne.isChecked && binding.optionTwo.isChecked && binding.optionThree.isChecked) {
                        // The "mdata" extra is forwarded as read and may be null.
                        intent.getStringExtra("mdata").run {
                            // isWord selects the route. The word route sends the value as
                            // "mnemonic" with its own request code, and the other route sends it
                            // as "mdata" with code 200.
                            if (isWord) {
                                ARouter.getInstance().build("/main/activity/backups/words")
                                    .withString("mnemonic", this)
                                    .navigation(instance, 0x64)
                            } else {
                                ARouter.getInstance().build("/main/activity/back/private")
                                    .withString("mdata", this)
                                    .navigation(instance, 200)
                            }
                        }
                    }
                }
            }
        }
    }
}
