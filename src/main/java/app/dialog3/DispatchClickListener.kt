/*
 * Turns a click into one of 23 numbered actions, 0 through 22, plus a fallback, all inside a
 * single onClick. The constructor stores an opaque target, an argument and the kind. onClick casts
 * the first two to whatever that kind expects and then acts on them. The actions close dialogs,
 * send results back, navigate through the router, restyle payment layouts, open an image preview,
 * or start Rx tasks whose disposables the presenter keeps. Some branches touch state that outlives
 * the listener: the static click counters on BleDeviceHelper, the static image engine on
 * SelectorConfig and the presenters' disposable lists.
 */
package app.dialog3

import app.ui.holder.BindingViewHolder
import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.listener.DAppFragment
import app.keypair.WalletInfo
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.RpcUrl
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.NetworkTable
import com.soldedex.iso.dbcore.table.RpcUrlTable
import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.dbcore.table.TransferRecordTable
import com.soldedex.iso.dbcore.table.WalletDataTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.table.record.AccountTable
import com.soldedex.iso.dbcore.table.record.DAppDetailTable
import com.soldedex.iso.dbcore.table.record.KeyPairGeneratorRecordTable
import com.soldedex.iso.netcore.bean.CustomNetworkChainInfo
import com.soldedex.iso.netcore.bean.ResourceGroupBean
import com.soldedex.iso.netcore.bean.tron.response.DelegatedInfo
import config.AgreementConfig as EmptyDialogListener
import com.soldedex.iso.plugin.eos.presenter.ConfirmFrenchPledgePresenter
import com.luck.picture.lib.PictureExternalPreviewActivity
import app.util.BleDeviceHelper
import app.util2.CoreUtils
import app.util.AppUtils
import app.util.TextFormatter
import app.dispatch.TaskDispatcher as MultiConsumer
import app.binding.EditLayoutBinding as DialogEditBinding
import app.dialog3.InputHintDialog as EditDialog
import app.dialog3.SpannedDialog as TipDialog
import app.dialog3.SpannedDialog as AlertTipDialog
import app.dialog3.ClickDispatcher as ConfirmActionListener
import app.binding.EditRowBinding
import app.biometric.BiometricPasswordHelper
import app.image.PickerImageEngine as ImageEngine
import io.reactivex.internal.operators.flowable.FlowableInternalHelper
import app.wallet.flash.formatAmount
import app.vote.UnFreezeOthersListener
import io.reactivex.internal.functions.Functions
import io.solvotec.application.tron.activity.UnFreezeOthersActivity
import io.solvotec.application.view.activity.AddressListActivity
import io.solvotec.application.view.activity.ConfirmFrenchBuyActivity
import io.solvotec.application.view.activity.ConfirmFrenchPledgeActivity
import io.solvotec.application.view.activity.CustomNetworkListActivity
import io.solvotec.application.view.activity.CustomNetworkRECActivity
import io.solvotec.application.view.activity.CustomTokenListActivity
import io.solvotec.application.view.activity.DAppCollectActivity
import io.solvotec.application.view.activity.DappDetailsActivity
import io.solvotec.application.view.activity.EstablishAccountHistoryActivity
import io.solvotec.application.view.activity.FeedbackActivity
import io.solvotec.application.view.activity.KeyPairGeneratorHistoryActivity
import io.solvotec.application.view.activity.PowerManageActivity
import io.solvotec.application.view.activity.RpcEditActivity
import io.solvotec.application.view.sollaza.activity.LockUpActivity
import io.solvotec.dappsdk.Request
import io.solvotec.dappsdk.Response
import app.ui.binding.BaseDialogBinding
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import io.reactivex.android.schedulers.AndroidSchedulers
import com.luck.picture.lib.entity.LocalMedia
import app.wallet4.DAppCollectPresenter
import app.wallet4.ViewActionConsumer
import app.wallet4.MultiTaskSubscriber
import app.wallet4.EstablishAccountPresenter
import app.wallet4.ImportResultHandler
import app.wallet4.CallbackDispatcher as PresenterTask
import app.wallet4.RpcEditPresenter
import router.Router
import io.reactivex.schedulers.Schedulers
import com.luck.picture.lib.config.PictureSelectionConfig as SelectorConfig
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.subjects.ReplaySubject
import wallet.WalletSelectFragment
import java.lang.ref.WeakReference
import java.net.URL
import java.util.Objects

/**
 * One listener class serves many screens, and kind picks the branch. target and argument are cast
 * with "as" inside each branch, so a kind paired with the wrong objects throws ClassCastException
 * on click. Any kind not listed below, including negatives and values above 22, falls into the
 * WalletSelectFragment branch.
 */
class DispatchClickListener(
    val target: Any?,
    val argument: Any?,
    val kind: Int,
) : View.OnClickListener {
    /**
     * The kind is fixed when the listener is built, so every click on a view always takes the same
     * branch. A null view only breaks the branches that read it, which are 17 and the copy path of
     * 22; they dereference it with !!.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val item = target as ChainWalletDialog.WalletItemAdapter
                val holder = argument as ChainWalletDialog.AccountItemHolder
                val listener = item.outer.callback
                // The row's WalletTable is stored as the tag on nameView, so this cast fails if
                // the tag was never set or holds another type.
                val tag = holder.nameView.tag as WalletTable
                val picker = listener as DismissAdapter
                // The selected wallet goes to the callback first, then cResume runs, and only
                // after that is the dialog dismissed. Code that handles the selection can still
                // reach the open dialog.
                picker.callback.callback.onWalletSelected(tag)
                val callback = picker.callback.callback
                tag.network
                callback.cResume()
                // Dismissing comes last, so an exception thrown in the callback leaves the dialog
                // on screen.
                picker.callback.dialog.dismiss()
            }
            // The WalletInfo's name is resolved through Token.getByChainName, with Token.EOS
            // passed as the second argument, and the resulting token is handed to openChainPage.
            1 -> {
                ((target as WalletSelectDialog.ChainCardAdapter).openChainPage(Token.getByChainName(
                    (argument as WalletInfo).name,
                    Token.EOS
                )))
            }
            2 -> {
                val item = target as EditRowBinding
                val holder = argument as InputDialog
                // Only a completely empty field is rejected. The text is not trimmed, so "  "
                // passes and is delivered as-is. An empty field leaves the dialog open and calls
                // no listener.
                if (!TextUtils.isEmpty(item.editText.text.toString())) {
                    // The listener is optional. When it is null nothing is reported, but the
                    // dialog is still dismissed on the next line.
                    holder.onConfirmListener?.onConfirm(item.editText.text.toString())
                    holder.dismiss()
                }
            }
            3 -> {
                val item = target as TipDialog
                // The wrapped listener may be null. When present, it gets the same clicked view
                // before the dialog closes.
                val holder = argument as View.OnClickListener?
                holder?.onClick(view)
                // The dialog is dismissed whether or not a listener was supplied.
                item.dismiss()
            }
            4 -> {
                val item = target as EditDialog
                val holder = argument as DialogEditBinding
                // The input is trimmed before delivery, so "  abc " arrives as "abc". This branch
                // never dismisses the dialog, so closing it is left to the listener.
                item.listener?.onInput(holder.input.text.toString().trim())
            }
            5 -> {
                val item = target as PictureExternalPreviewActivity
                val holder = argument as Dialog
                // The dialog is dismissed only while the preview activity is still alive. A
                // finishing activity leaves the dialog call out.
                if (!item.isFinishing) {
                    holder.dismiss()
                }
            }
            6 -> {
                val item = target as UnFreezeOthersActivity
                val holder = argument as DelegatedInfo
                // The recipient address of the delegation, together with the fixed resource name
                // "ENERGY", is captured into the listener that runs after biometric or password
                // authentication.
                val to = holder.to
                BiometricPasswordHelper.authenticate(item.supportFragmentManager, UnFreezeOthersListener(item, "ENERGY", to), true)
            }
            7 -> {
                val item = target as AddressListActivity.ContactIndexItem
                val holder = argument as AddressListActivity.ContactIndexAdapter
                // A route with type 1 that pre-fills the contact's name and memo. Both become null
                // extras when the item has no contact.
                val postcard = Router.getInstance().build("/main/activity/account/address/list/add/contacts")
                    .withInt("type", 1)
                    .withString("contactsName", item.contact?.name)
                    .withString("describe", item.contact?.memo)
                // The contact id falls back to 0 when there is no contact. The adapter's addName,
                // addNetwork and isOperation values travel with it.
                postcard.withInt("nameId", item.contact?.id ?: 0)
                    .withString("addName", holder.addName)
                    .withInt("addNetwork", holder.addNetwork)
                    .withBoolean("operation", holder.isOperation)
                    .navigation()
            }
            8 -> {
                val item = target as ConfirmFrenchBuyActivity
                val holder = argument as ResourceGroupBean
                // The price label is "$ " followed by the formatted dollarPrice. Branch 9 builds
                // the same label from the yuan price instead.
                item.binding.tvPrice.text =
                    StringBuilder().append("$ ").append(holder.dollarPrice.formatAmount()).toString()
                // The label, the paymentType of 8 and the colors below must change together.
                // Branch 9 is the mirror case with paymentType 1.
                item.binding.tvPayType.setText(R.string.paypal_title)
                (item.getPresenter() as ConfirmFrenchPledgePresenter).paymentType = 8
                // The unselected layout gets the #fff2f8ff fill with a #DCDCDC stroke, and the
                // selected one gets #E2FEE8 with #57E073. Branch 9 uses the same two pairs with
                // the layouts swapped.
                item.binding.layoutWechatPay.delegate.setBackgroundColor(Color.parseColor("#fff2f8ff"))
                item.binding.layoutWechatPay.delegate.setStrokeColor(Color.parseColor("#DCDCDC"))
                item.binding.layoutPaypal.delegate.setBackgroundColor(Color.parseColor("#E2FEE8"))
                item.binding.layoutPaypal.delegate.setStrokeColor(Color.parseColor("#57E073"))
            }
            9 -> {
                val item = target as ConfirmFrenchPledgeActivity
                val holder = argument as ResourceGroupBean
                // The label is "¥ " followed by the formatted price field, so selecting this
                // option shows a different amount than branch 8.
                item.binding.tvPrice.text =
                    StringBuilder().append("¥ ").append(holder.price.formatAmount()).toString()
                item.binding.tvPayType.setText(R.string.create_way_wx_pay)
                (item.getPresenter() as ConfirmFrenchPledgePresenter).paymentType = 1
                item.binding.layoutPaypal.delegate.setBackgroundColor(Color.parseColor("#fff2f8ff"))
                item.binding.layoutPaypal.delegate.setStrokeColor(Color.parseColor("#DCDCDC"))
                item.binding.layoutWechatPay.delegate.setBackgroundColor(Color.parseColor("#E2FEE8"))
                item.binding.layoutWechatPay.delegate.setStrokeColor(Color.parseColor("#57E073"))
            }
            10 -> {
                val item = target as NetworkTable
                val holder = argument as CustomNetworkListActivity
                // The table row's id is sent as editNetworkId, and the activity is passed as the
                // navigation context.
                Router.getInstance().build("/main/activity/main/custom/network/crate")
                    .withInt("editNetworkId", item.id)
                    .navigation(holder)
            }
            11 -> {
                val item = target as CustomNetworkChainInfo
                val holder = argument as CustomNetworkRECActivity
                // The selected chain info goes back to the screen that launched this activity
                // under the "info" extra.
                val intent = Intent()
                intent.putExtra("info", item)
                // The result is set with RESULT_OK before finish, so the caller receives it in its
                // activity result.
                holder.setResult(Activity.RESULT_OK, intent)
                holder.finish()
            }
            12 -> {
                val item = target as TokenTable
                val holder = argument as CustomTokenListActivity
                Router.getInstance().build("/main/activity/main/custom/token/crate")
                    .withInt("editTokenId", item.id)
                    .navigation(holder)
            }
            13 -> {
                val item = target as DAppFragment
                val holder = argument as Request
                // The request is answered with code 10000, the message "success" and data clicked
                // = 1.
                val response = Response(10000, "success")
                response.putData("clicked", 1)
                // The response is sent back to the JavaScript side for the same request object it
                // came with.
                item.callbackJs(holder, response)
            }
            14 -> {
                // Only the pair's second element is used, and it must be a DAppDetailTable. The
                // first element is ignored.
                val item = target as DAppCollectActivity
                val holder = argument as Pair<*, *>
                (item.getPresenter() as DAppCollectPresenter).showCollectDialog(holder.second as DAppDetailTable)
            }
            15 -> {
                val item = target as DappDetailsActivity
                val holder = argument as RecyclerView.ViewHolder
                // With no image URLs, the click does nothing.
                if (item.imageUrls.size > 0) {
                    // Each URL becomes one LocalMedia whose path, compressPath and cutPath all
                    // point to the same URL. Three URLs give a three-item list in the same order.
                    val selectList = ArrayList<LocalMedia>()
                    val size = item.imageUrls.size
                    for (i in 0 until size) {
                        val media = LocalMedia()
                        media.path = item.imageUrls[i]
                        media.compressPath = item.imageUrls[i]
                        media.cutPath = item.imageUrls[i]
                        selectList.add(media)
                    }
                    // The activity is held through a WeakReference and read again before each use
                    // below.
                    val reference = WeakReference<Activity>(item)
                    WeakReference<Fragment>(null)
                    // Reset the shared selector configuration to its defaults before previewing
                    val config = SelectorConfig.getCleanInstance()
                    // This is the shared static configuration. Every field written here stays set
                    // for later users of SelectorConfig.
                    config.chooseMode = 1
                    config.isCamera = false
                    config.themeStyleId = 2131952722
                    config.selectionMode = 2
                    config.maxSelectNum = 9
                    config.minSelectNum = 0
                    config.maxVideoSelectNum = 1
                    config.minVideoSelectNum = 0
                    config.videoQuality = 1
                    config.language = -1
                    config.compressQuality = 90
                    config.videoMaxSecond = 0
                    config.videoMinSecond = 0
                    config.filterMinFileSize = 0L
                    config.filterMaxFileSize = 1024L
                    config.recordVideoSecond = 60
                    config.recordVideoMinSecond = 0
                    config.minimumCompressSize = 80
                    config.imageSpanCount = 4
                    config.isCompress = false
                    config.focusAlpha = false
                    config.enablePreview = true
                    config.enablePreviewAudio = false
                    config.zoomAnim = true
                    config.enableCrop = false
                    config.hideBottomControls = false
                    config.rotateEnabled = false
                    config.showCropFrame = true
                    config.showCropGrid = true
                    config.scaleEnabled = false
                    config.previewEggs = false
                    config.returnEmpty = true
                    config.compressSavePath = ""
                    config.suffixType = ""
                    config.cameraFileName = ""
                    config.specifiedFormat = ""
                    config.renameCompressFileName = ""
                    config.renameCropFileName = ""
                    config.outPutCameraPath = ""
                    config.cameraImageFormat = ""
                    config.cameraVideoFormat = ""
                    config.selectionMedias = ArrayList()
                    config.titleBarBackgroundColor = 0
                    config.pictureStatusBarColor = 0
                    config.upResId = 0
                    config.downResId = 0
                    config.circleStrokeWidth = 0
                    config.cameraPath = ""
                    config.originalPath = ""
                    config.requestedOrientation = -1
                    config.animationMode = -1
                    // chooseMode and themeStyleId are written a second time. These last
                    // assignments are the values left in config.
                    config.chooseMode = 1
                    config.themeStyleId = 2131951970
                    val engine = ImageEngine.getInstance()
                    // The engine is a static field, so it is replaced only when it differs from
                    // the current instance.
                    if (SelectorConfig.imageEngine != engine) {
                        SelectorConfig.imageEngine = engine
                    }
                    // The tapped row's adapter position becomes the preview's start index. Tapping
                    // the second of three images gives position 1. An unbound holder reports
                    // RecyclerView.NO_POSITION, which is -1.
                    val index = holder.bindingAdapterPosition
                    // When isFastClick reports a rapid repeat, no preview is started.
                    if (!CoreUtils.isFastClick()) {
                        // If the weak reference has been cleared, requireNonNull throws a
                        // NullPointerException with this message instead of starting anything.
                        Objects.requireNonNull(reference.get(), "Starting the PictureSelector Activity cannot be empty ")
                        val activity = reference.get()
                        val intent = Intent(activity, PictureExternalPreviewActivity::class.java)
                        intent.putParcelableArrayListExtra("previewSelectList", selectList)
                        intent.putExtra("position", index)
                        intent.putExtra("directory_path", "/custom_file")
                        reference.get()!!.startActivity(intent)
                        reference.get()!!.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                    }
                }
            }
            16 -> {
                val item = target as EstablishAccountHistoryActivity
                val holder = argument as AccountTable
                // The cast ties this branch to an activity whose presenter is an
                // EstablishAccountPresenter. Any other presenter throws here.
                val presenter = item.getPresenter() as EstablishAccountPresenter
                // The account and its chain's name (the wallet's name prefix: "EOS" gives "EOS -Wallet")
                // are stored on the presenter before the task is built and run on the IO scheduler.
                presenter.accountTable = holder
                presenter.walletNamePrefix = Network.getByNetWorkId(holder.networkId)?.chainName ?: ""
                // The task runs on the IO scheduler and results return on the main thread.
                // ImportResultHandler gets each item, ViewActionConsumer gets errors, and
                // RequestMax asks for all items without limit.
                val disposable = Flowable.create(PresenterTask(presenter, 4), BackpressureStrategy.BUFFER)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        ImportResultHandler(presenter, 0),
                        ViewActionConsumer(presenter, 1),
                        Functions.EMPTY_ACTION,
                        FlowableInternalHelper.RequestMax.INSTANCE
                    )
                // The presenter keeps the subscription, so it can dispose it when its view goes
                // away.
                presenter.addDisposable(disposable)
            }
            17 -> {
                val item = target as FeedbackActivity
                val holder = argument as RecyclerView.Adapter<*>
                // The row index is parsed from the view's tag string. A missing tag throws
                // NullPointerException, and a non-numeric tag throws NumberFormatException.
                val pos = view!!.tag.toString().toInt()
                // uploadedData and previewPaths are parallel lists, so the same index is removed
                // from both. If their sizes differ, the removals fall out of step.
                item.uploadedData.removeAt(pos)
                item.previewPaths.removeAt(pos)
                // The counter shows the remaining previews against a maximum of 4. Removing index
                // 1 from three previews shows "2/4".
                item.binding.emptyText.text = item.previewPaths.size.toString() + "/4"
                holder.notifyDataSetChanged()
            }
            18 -> {
                val item = target as KeyPairGeneratorHistoryActivity
                val holder = argument as KeyPairGeneratorRecordTable
                // The private key is only read here and handed to the confirm listener. Nothing is
                // copied before the user confirms the risk warning.
                val key = holder.privateKey
                val contentStr = TextFormatter.fromHtml(item.getString(R.string.wallet_copy_privateKey_Alert_content))
                val titleStr = item.getString(R.string.wallet_risk_warning)
                val sureText = item.getString(R.string.dialog_txt_sure)
                val cancelText = item.getString(R.string.dialog_txt_cancel)
                // The confirm action is a ClickDispatcher built with kind 17 that carries the
                // activity and the key. It is passed in the confirm-listener position after the
                // cancel listener.
                val confirmListener = ConfirmActionListener(item, key, 17)
                // Cancelling closes the warning through the shared EmptyDialogListener instance
                // and does nothing else.
                val cancelListener = EmptyDialogListener.INSTANCE
                AlertTipDialog(
                    item,
                    "copyAlert",
                    titleStr,
                    contentStr,
                    cancelText,
                    sureText,
                    cancelListener,
                    confirmListener,
                    false,
                    null,
                ).show()
            }
            19 -> {
                val item = target as Ref.BooleanRef
                val holder = argument as InputPasswordDialog
                // The flag is read when the click happens, not when the listener is built. The
                // dialog opens only if the flag is true at that moment.
                if (item.element) {

                    holder.show()

                }
            }
            20 -> {
                val item = target as PowerManageActivity.PermissionAdapter
                val holder = argument as WalletDataTable
                // onDataClick runs in a coroutine tied to the activity's lifecycleScope, so the
                // work is cancelled once that lifecycle is destroyed.
                item.activity.lifecycleScope.launch {
                    item.onDataClick(holder)
                }
            }
            21 -> {
                val item = target as RpcEditActivity
                val holder = argument as BindingViewHolder<*>
                val presenter = item.getPresenter() as RpcEditPresenter
                // The holder's binding must be a BaseDialogBinding, and its inputField holds the
                // entered URL.
                val editText = (holder.binding as BaseDialogBinding).inputField
                val s = editText.text.toString().trim()
                // Blank text, or text that RpcUrl.matchUrl rejects, shows a toast and adds
                // nothing.
                if (s.isBlank() || !RpcUrl.matchUrl(s)) {
                    ToastHelper.getInstance().show(R.string.please_check_rpc_network)
                    return
                }
                // The URL is parsed from the untrimmed text. A parse failure returns silently,
                // with no toast.
                val url = try {
                    URL(editText.text.toString())
                } catch (e: Exception) {
                    return
                }
                val networkId = presenter.networkTable.id
                val type = url.protocol
                val domain = url.host + url.path
                // URL.port is -1 when the text has no explicit port, so the port becomes "". An
                // explicit 8443 gives "8443".
                val port = if (url.port > 0) url.port.toString() else ""
                // The row stores the presenter's current network id, the scheme as type, host plus
                // path as domain, and the port string from above.
                val table = RpcUrlTable(0, networkId, type, domain, port, true)
                val task = PresenterTask(table, 12)
                // Results are relayed through a replay subject so the subscription below can be disposed
                val subject = ReplaySubject.create<Any?>()
                // The insert task runs on the IO scheduler and its results are delivered on the
                // main thread.
                Observable.create(task)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { presenter.addDisposable(it) }
                    .subscribe(subject)
                // TaskDispatcher with kind 3 gets the presenter, the edit field and the new row
                // for each result. Errors go to RPC_ERROR_HANDLER.
                val disposable = subject.subscribe(
                    MultiConsumer(presenter, editText, table, 3),
                    MultiTaskSubscriber.RPC_ERROR_HANDLER,
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer()
                )
                // Both the upstream and the subject subscriptions end up in the presenter's
                // disposables.
                presenter.addDisposable(disposable)
            }
            22 -> {
                val item = target as TransferRecordTable
                val holder = argument as LockUpActivity.RecordAdapter
                // Any status other than 4 opens the details page. Status 4 only counts clicks
                // toward copying.
                if (item.status != 4) {
                    // The direction decides who is sender and receiver. For an outgoing record,
                    // self is transfer_name and other is receivables_name; for an incoming one
                    // they are swapped.
                    Router.getInstance().build("/main/activity/transfer/details")
                        .withInt("status", item.status)
                        .withInt("type", 1)
                        .withString("transfer_name", if (item.out) item.self else item.other)
                        .withString("receivables_name", if (item.out) item.other else item.self)
                        .withString("amount", item.quantity)
                        .withString("remarks_name", item.memo)
                        .withString("order_id", item.trxId)
                        .withInt("network", item.networkId)
                        .withString("order_time", AppUtils.formatDateTimeSeconds(item.time))
                        .navigation()
                } else {
                    // Five clicks, each within 200 ms of the previous one, copy the transaction id
                    if (if (BleDeviceHelper.clickCount == 0) {
                            // The counters live on BleDeviceHelper, so every listener instance
                            // shares one count and one timestamp. The first click starts the count
                            // at 1.
                            BleDeviceHelper.clickCount = 1
                            BleDeviceHelper.lastClickTime = System.currentTimeMillis()
                            false
                        } else {
                            // Clicks at 0, 150, 300, 450 and 600 ms bring the count from 1 to 5,
                            // and the fifth one copies and resets the count to 0.
                            if (System.currentTimeMillis() - BleDeviceHelper.lastClickTime < 200) {
                                BleDeviceHelper.clickCount = BleDeviceHelper.clickCount + 1
                                BleDeviceHelper.lastClickTime = System.currentTimeMillis()
                                if (BleDeviceHelper.clickCount >= 5) {
                                    BleDeviceHelper.clickCount = 0
                                    true
                                } else {
                                    false
                                }
                            } else {
                                // A gap of 200 ms or more restarts the count at 1 instead of 0, so
                                // that click counts as the first of a new run.
                                BleDeviceHelper.clickCount = 1
                                BleDeviceHelper.lastClickTime = System.currentTimeMillis()
                                false
                            }
                        }

                    ) {
                        // The view supplies the context for the clipboard service. A null view
                        // throws here.
                        val clipboard: ClipboardManager =
                            view!!.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

                        var clip: ClipData? = null

                        // The clip carries only the transaction id and has no label.
                        clip = ClipData.newPlainText(null, item.trxId)

                        clipboard.setPrimaryClip(clip)
                        ToastHelper.getInstance().show(R.string.copy_txt, ToastHelper.Type.SUCCESS)
                    }
                }
            }
            else -> {
                // Reached for every kind outside 0 through 22. The toast names the chain of the
                // selected wallet's network.
                val item = target as WalletSelectFragment
                val holder = argument as WalletSelectFragment.WalletBean
                ToastHelper.getInstance().show(
                    item.getString(
                        R.string.wallet_backup_token_cannot_use_tips,
                        holder.walletTable.network.chainName
                    )
                )
            }
        }
    }
}
