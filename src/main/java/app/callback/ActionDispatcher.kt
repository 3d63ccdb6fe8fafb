/*
 * Bundles many unrelated RxJava callbacks into one object that can serve as a Consumer, a
 * FlowableOnSubscribe or an ObservableOnSubscribe, with the integer kind choosing the branch
 * inside whichever override Rx calls. The target field usually holds the presenter, view model,
 * activity or fragment the callback works for, argument holds a value captured when the callback
 * was built, and the third input comes from Rx as a delivered value or an emitter. Each kind is
 * handled in only one of the three overrides, so a kind used through the wrong interface either
 * does nothing or, in the Observable subscribe, reaches its else branch.
 */
package app.callback

import android.graphics.Bitmap
import android.graphics.Point
import android.os.Environment
import android.text.Editable
import android.util.SparseArray
import android.webkit.URLUtil
import android.widget.ScrollView
import backup.BackupAccount
import app.wallet5.WalletViewModel as ClaimBonusPresenter
import com.google.gson.GsonBuilder
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.DBRecordHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.BaseChain
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.dao.TokenDao
import com.soldedex.iso.dbcore.table.TransferRecordTable
import com.soldedex.iso.dbcore.table.record.AccountPermissionWaringTable
import com.soldedex.iso.netcore.bean.ClockInSuccess
import com.soldedex.iso.netcore.bean.TransferAccountsReturnBean
import com.soldedex.iso.netcore.bean.tron.response.Transaction
import com.soldedex.iso.plugin.base.presenter.GasSettingPresenter
import com.soldedex.iso.plugin.base.util.SimpleWallet
import com.soldedex.iso.plugin.base.view.IAddressListView
import com.soldedex.iso.plugin.base.view.IWalletCloudBackupUploadView
import com.soldedex.iso.plugin.base.view.IWalletCloudBackupView
import com.soldedex.iso.plugin.eos.presenter.ConfirmFrenchPledgePresenter
import com.soldedex.iso.plugin.eos.presenter.error.HandleResultUtils
import com.soldedex.iso.plugin.iost.presenter.TransferPresenter
import com.soldedex.iso.plugin.iost.presenter.AddEditAccountChangedWatcher
import com.soldedex.iso.plugin.okex.presenter.TransferRecordPresenter
import com.soldedex.iso.plugin.tron.presenter.ConfirmTransferPresenter
import com.soldedex.iso.sdk.PlayTransferActivity
import app.dialog3.LoadingDialog
import app.dialog3.ToastHelper
import app.eos.createAction
import app.eos.EosRpcService as EosChainInfoProvider
import app.eos.EosTransactionBuilder as EosTransaction
import io.solvotec.application.view.activity.TorraVelBackupActivity
import io.solvotec.application.view.activity.TorraVelManageActivity
import io.solvotec.jeos.Name
import io.solvotec.jeos.crypto.ec.EosPrivateKey
import io.solvotec.jeos.net.SolvoTec
import io.solvotec.jeos.net.response.AccountResponse
import io.solvotec.jeos.raw.core.Action
import io.solvotec.jeos.utils.GsonAdapterFactory
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.Locale
import java.util.Objects
import app.api2.tapiService
import app.comparator.AccountPermissionChecker
import app.wallet4.AddressBookPresenter as AddressListPresenter
import app.wallet4.BalanceViewModel as ClockInViewModel
import app.wallet4.PasswordSetCallback as CloudBackupPasswordCallback
import presenter.CloudBackupUploadPasswordCallback
import app.wallet4.EstablishAccountPresenter as ImportPrivateKeyPresenter
import app.wallet4.MultiActionHandler
import app.wallet4.ResponseConsumer as SimpleAuthorizeConsumer
import app.wallet4.SimpleWalletPresenter as SimpleAuthorizePresenter
import app.wallet4.AuthorizeDismissListener as SimpleAuthorizeTipsCallback
import app.wallet4.WalletCloudBackupPresenter
import app.wallet4.WalletCloudBackupUploadPresenter
import app.image.ShareUtil as RecognitionQrCodeUtils
import app.listener.NoOpCallback as QrCodeRecognizeCallback
import app.viewmodel.ShareViewModel
import analytics.Tracker as PointEventHelper
import ua.naiksoftware.stomp.StompClient
import ua.naiksoftware.stomp.dto.LifecycleEvent
import app.listener.TorraVelBackupCallback
import app.listener.DAppFragment as QrCodeImageFragment
import app.listener.StoragePermissions2 as QrCodeImageFragmentPermissionsDispatcher
import app.listener.WeakCallbackRunner as QrCodeImageFragmentSaveBitmapPermissionRequest
import app.util.AppUtils
import utils.requestWriteExternalStorage
import app.wallet4.backupHelper
import permissions.dispatcher.PermissionUtils

// Shared callback object; [kind] selects which of the callbacks below runs.
class ActionDispatcher(
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
    @JvmField val kind: Int
) : io.reactivex.FlowableOnSubscribe<Any?>, io.reactivex.ObservableOnSubscribe<Any?>, io.reactivex.functions.Consumer<Any?> {

    /**
     * Every override casts target, argument and its parameters to the types its kind expects. A
     * kind paired with the wrong objects fails with ClassCastException. Kinds not listed in a when
     * fall to its else branch, where it has one.
     */
    // a, invoke and g (ExoPlayer internals, kinds 0 to 5): ActionDispatcherLibraryKinds.kt, left out of the build.

    override fun accept(value: Any?) {
        // The when here has no else, so a kind with no branch returns without doing anything.
        // Kinds 16 and 17 cast value to Throwable and so act as error consumers, while the other
        // branches treat value as a delivered item.
        when (kind) {
            // Combines the password captured at construction with the account response delivered
            // by Rx, so the presenter gets both in one call.
            8 -> {
                val self = target as ConfirmFrenchPledgePresenter
                val password = argument as String
                val account = value as AccountResponse
                self.onAccountInfoLoaded(password, account)
            }
            10 -> {
                val self = target as TransferRecordPresenter
                val record = argument as TransferRecordTable
                // The delivered index is nullable and a null becomes 0 before it reaches
                // onRecordUpdated, so a null index and an index of 0 give the same call.
                val lastIndex = value as Int?
                self.onRecordUpdated(record, lastIndex ?: 0)
            }
            14 -> {
                val self = target as AddressListPresenter
                val contacts = argument as List<com.soldedex.iso.dbcore.table.ContactTable>?
                val view = self.getView() as IAddressListView?
                view?.getContactsList(contacts!!);
            }
            // Used as an error handler. The outcome depends on the presenter's accountTable, not
            // on the error. With no account, or an account whose network id is not EOS, it tracks
            // "import" and shows account_not_exist. Only an EOS account goes on to registerAccount
            // with the captured private key.
            16 -> {
                val self = target as ImportPrivateKeyPresenter
                val priKey = argument as String
                val e = value as Throwable
                e.printStackTrace()
                val account = self.accountTable
                if (account == null || account.networkId != Network.EOS.id) {
                    PointEventHelper.getInstance().track("import")
                    ToastHelper.getInstance().show(R.string.account_not_exist)
                } else {
                    ImportPrivateKeyPresenter.registerAccount(self, priKey)
                }
            }
            17 -> {
                val self = target as ClockInViewModel
                val it = argument as ClockInSuccess
                val e = value as Throwable
                // The captured ClockInSuccess is still published to clockInResult on the error
                // path, so observers of that value get a result even when the call failed.
                self.clockInResult.value = it
                e.printStackTrace()
            }
            18 -> {
                val self = target as SimpleAuthorizePresenter
                val contract = argument as SimpleWallet.Contract
                val mResutData = value as String
                // Tracks whether contract.callback was present, so the final check can record the
                // event when no callback exists.
                var isStartCallback = false
                contract.callback?.let {
                    isStartCallback = true
                    // This is a prefix test, so a callback beginning with "https" also takes the
                    // network path. Any other non-null callback gets a success toast whose dismiss
                    // callback is handed the result data.
                    if (it.startsWith("http")) {
                        // Sends the callback a GET with "1" and the result data. The work runs on
                        // the io scheduler and the result arrives on the main thread, where
                        // SimpleAuthorizeConsumer handles success and authorizeFailHandler handles
                        // errors.
                        val disposable =
                            tapiService
                                .getWithParams(it, "1", mResutData).toObservable()
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .subscribe(SimpleAuthorizeConsumer(self, 0), MultiActionHandler.authorizeFailHandler, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
                        // Registering the disposable with the presenter ties the request's
                        // lifetime to it.
                        self.addDisposable(disposable)
                    } else {
                        PointEventHelper.getInstance().track("SimpleAuthorize")
                        ToastHelper.getInstance().show(
                            R.string.account_auth_success,
                            ToastHelper.Type.SUCCESS,
                            1,
                            SimpleAuthorizeTipsCallback(self, mResutData)
                        )
                    }
                }
                // The event is tracked once in the non-http and no-callback paths. The http path
                // records no event in this branch.
                if (!isStartCallback) {
                    PointEventHelper.getInstance().track("SimpleAuthorize")
                }
            }
            19 -> {
                val self = target as WalletCloudBackupPresenter
                val messages = argument as List<*>
                val tips = value as String
                val context = (self.getView() as IWalletCloudBackupView?)?.getContext()
                // The view must be attached, because context is asserted non-null before the
                // loading dialog is shown.
                LoadingDialog(context!!, "setPassword").show()
                val password = self.backupHelper().state.password
                // The password comes from backupHelper state, not from this callback. The
                // delivered tips string and the captured list go into the password callback. The
                // list cast is unchecked because generics are erased, so its elements are not
                // checked here.
                self.setBackupPassword(password, tips, CloudBackupPasswordCallback(self, tips, messages as List<BackupAccount>))
            }
            20 -> {
                val self = target as WalletCloudBackupUploadPresenter
                val messages = argument as List<*>
                val tips = value as String
                val context = (self.getView() as IWalletCloudBackupUploadView?)?.getContext()
                LoadingDialog(context!!, "setPassword").show()
                val password = self.backupHelper().state.password
                // Same steps as kind 19, but for the upload presenter, and the list is passed on
                // without a cast.
                self.setBackupPassword(password, tips, CloudBackupUploadPasswordCallback(self, tips, messages))
            }
            21 -> {
                val self = target as QrCodeImageFragment
                val bitmapStringPair = argument as Pair<Bitmap?, String>
                val index = value as Int?
                if (index != 0) {
                    if (index != 1) {
                        val content = bitmapStringPair.second
                        if (URLUtil.isNetworkUrl(content)) {
                            androidx.camera.core.impl.h_2.j("/main/activity/webview", "url", content)
                        } else {
                            androidx.camera.core.impl.h_2.j("/main/activity/scan/content", "content", content)
                        }
                    } else {
                        val bitmap = bitmapStringPair.first!!
                        RecognitionQrCodeUtils.shareBitmap(
                            self.requireActivity(),
                            bitmap,
                            QrCodeRecognizeCallback()
                        )
                    }
                } else {
                    val bitmap = bitmapStringPair.first!!
                    val activity = self.requireActivity()
                    val permissions = QrCodeImageFragmentPermissionsDispatcher.storagePermissions
                    if (!PermissionUtils.hasSelfPermissions(activity, *permissions)) {
                        // The helper is stored before either request path so the pending save,
                        // holding this fragment and bitmap, can be resumed once the permission
                        // result comes back.
                        QrCodeImageFragmentPermissionsDispatcher.helper =
                            QrCodeImageFragmentSaveBitmapPermissionRequest(self, bitmap)
                        // If any of the storage permissions needs a rationale, the
                        // permission_store_tips explanation is shown through the helper. Otherwise
                        // the permissions are requested directly with request code 1.
                        if (permissions.any { self.shouldShowRequestPermissionRationale(it) }) {
                            QrCodeImageFragmentPermissionsDispatcher.helper?.requestWriteExternalStorage(
                                self.requireActivity(),
                                self.getString(com.soldedex.iso.dbcore.R.string.permission_store_tips)
                            )
                        } else {
                            self.requestPermissions(QrCodeImageFragmentPermissionsDispatcher.storagePermissions, 1)
                        }
                    } else self.saveBitmap(bitmap)
                }
            }
            22 -> {
                val self = target as TorraVelBackupActivity
                val cloudBackupBeans = argument as List<com.soldedex.iso.dbcore.table.WalletTable>
                val it = value as Pair<List<com.soldedex.iso.dbcore.table.WalletTable>, ByteArray>

                // Shows the wallet count followed by the backup text formatted with "（0%）" as the
                // starting progress. With three wallets the text starts with "3".
                self.binding.valueText.text = "${cloudBackupBeans.size}${
                    self.getResources().getString(com.soldedex.iso.dbcore.R.string.backup_txt_backup, "（0%）")
                }"
                // Only the byte array half of the delivered pair is sent, under backupType. The
                // callback keeps the wallet list and the whole pair for the later progress and
                // result handling.
                TorraVelManageActivity.getManager().send(
                    TorraVelManageActivity.backupType,
                    it.second as ByteArray,
                    TorraVelBackupCallback(self, cloudBackupBeans, it)
                )
            }
            // 25 and the last kind (the STOMP client's own lambdas): ActionDispatcherLibraryKinds.kt, left out of the build.
        }
    }

    /**
     * Only kind 9 has a branch. Any other kind returns without touching the emitter, so that
     * Flowable never emits or completes.
     */
    override fun subscribe(emitter: io.reactivex.FlowableEmitter<Any?>) {
        when (kind) {
            9 -> {
                val self = target as TransferPresenter
                val memo = argument as Editable
                // checkAccount receives the emitter and so decides what is emitted for the memo
                // text.
                AddEditAccountChangedWatcher.checkAccount(self, memo, emitter)
            }
            // The last kind (PlayTransferActivity's EOS transfer; EosTransferClient, PlayTransferResultCallback are declared
            // nowhere): ActionDispatcherLibraryKinds.kt, left out of the build.
        }
    }

    /**
     * Unlike the other two overrides, this when has an else branch. Every kind other than 7, 11,
     * 13, 15 and 23 casts target to PermissionStatus there.
     */
    override fun subscribe(q: io.reactivex.ObservableEmitter<Any?>) {
        when (kind) {
            7 -> {
                val address = target as String
                val networkInfo = argument as String
                // The gas price loader drives the emitter itself, using the address and network
                // info captured at construction.
                GasSettingPresenter.loadGasPrice(address, networkInfo, q)
            }
            // Emits nothing and never completes the emitter.
            11 -> Unit // tron ConfirmTransferPresenter.broadcastTransaction (no such member): ActionDispatcherLibraryKinds.kt, left out.
            13 -> {
                val self = target as ShareViewModel
                val scrollView = argument as ScrollView
                // A null capture throws IllegalStateException inside subscribe, which Rx delivers
                // as an error.
                val bitmap = checkNotNull(self.captureBitmap(scrollView))
                // The millisecond timestamp gives each capture its own file name, and the name
                // always ends in ".png".
                val name = "qq_share_${System.currentTimeMillis()}.png"
                // The storage state is read but its result is not used
                Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
                val dir = File("${AppUtils.context.getExternalFilesDir(null)}/solvotec/data/")
                // A path that exists but is not a directory is deleted first so mkdirs can create
                // the directory in its place. An absent path is also not a directory, so it gets
                // mkdirs here as well.
                if (!dir.isDirectory) {
                    dir.delete()
                    dir.mkdirs()
                }
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                var savedPath = ""
                // parentFile is built from dir.path, so it names the same directory as dir.
                val parentFile = File(dir.path)
                if (!parentFile.exists()) {
                    parentFile.mkdirs()
                }
                val path = "${dir.path}/$name"
                val fileImage = File(path)
                // Deleting an existing file with this name makes the stream write a fresh image.
                if (fileImage.exists()) {
                    fileImage.delete()
                }
                var fileOutputStream: FileOutputStream? = null
                try {
                    fileOutputStream = FileOutputStream(fileImage)
                    if (name.isNotEmpty()) {
                        // The format comes from the text after the last dot. For
                        // "qq_share_123.png" that text is "png", so the PNG branch runs. Android
                        // ignores the quality value for PNG.
                        val posSuffix = name.lastIndexOf(".")
                        if (posSuffix != -1 && posSuffix + 1 < name.length) {
                            val fileFormat = name.substring(posSuffix + 1).lowercase(Locale.getDefault())
                            if (fileFormat == "png") {
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
                            } else if (fileFormat == "jpg" || fileFormat == "jpeg") {
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 75, fileOutputStream)
                            }
                        }
                    }
                    // savedPath is set whenever the stream opened, even if neither format matched.
                    // After a FileNotFoundException it stays empty, and that empty string is what
                    // gets emitted.
                    savedPath = path
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                } finally {
                    try {
                        // Close errors are only logged, so they never replace the emitted path.
                        fileOutputStream?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                // Only onNext is called here, with no onComplete.
                q.onNext(savedPath)
            }
            // Emits nothing and never completes the emitter.
            15 -> Unit // WalletRestorePresenter (declared nowhere): ActionDispatcherLibraryKinds.kt, left out of the build.
            23 -> {
                val self = target as ClaimBonusPresenter
                val password = argument as String
                // A missing wallet, wallet token or wallet data row throws IllegalStateException.
                // Only the first data row for the wallet id is used.
                val walletTable = checkNotNull(self.wallet)
                checkNotNull(self.walletToken)
                val walletDataTable = checkNotNull(
                    DBHelper.instance.walletDataDao().getByWalletId(walletTable.id)
                        ?.firstOrNull()
                )
                val eosRpcUrl = walletTable.network.rpcUrl?.toUrl()
                // The stored data is decrypted with the delivered password, and the result is used
                // as the EOS private key text.
                val decrypt = CryptHelper.decrypt(walletDataTable.data, password)
                val eosPrivateKey = EosPrivateKey(decrypt)
                val gson = GsonBuilder()
                    .registerTypeAdapterFactory(GsonAdapterFactory())
                    .disableHtmlEscaping()
                    .create()
                val eos: SolvoTec = io.solvotec.jeos.net.StartFactory.build(EosChainInfoProvider(eosRpcUrl))
                val actor = Name(walletTable.accountName)
                val permission = Name(walletDataTable.permission)
                val contract = "eosio"
                val action = "claimbonus"

                val authorization = mapOf<String, Any?>(
                    "owner" to actor.toString()
                )
                // The authorization string joins actor and permission. For account "abc" and
                // permission "active" it is "abc@active", and the action is eosio's claimbonus.
                val action2: Action = createAction(
                    contract, action, "${actor}@${permission}"
                )
                // The action data is the JSON object {"owner": actor}, using the same account name
                // as the actor.
                action2.data = gson.toJson(authorization)
                // The push result is emitted before completion. Any exception thrown while
                // decrypting, building or pushing reaches Rx as an error instead.
                q.onNext(
                    EosTransaction(action2, eos, eosPrivateKey, EosChainInfoProvider(eosRpcUrl))
                        .pushWithProxy()
                )
                q.onComplete()
            }
            else -> {
                val self = target as AccountPermissionChecker.PermissionStatus
                val walletPermissionWaringTable = argument as AccountPermissionWaringTable
                // Only INVALID_WARING sets invalidAlertState. Every other status sets
                // activeAlertState, so each call flags exactly one of the two alert states.
                if (self == AccountPermissionChecker.PermissionStatus.INVALID_WARING) {
                    walletPermissionWaringTable.invalidAlertState = 1
                } else {
                    walletPermissionWaringTable.activeAlertState = 1
                }
                val hcDB = DBRecordHelper.getInstance().db
                // The record is written back through the DAO, and the value returned by update is
                // emitted before completion.
                val count = hcDB.accountPermissionWaringDao().update(walletPermissionWaringTable)
                q.onNext(count)
                q.onComplete()
            }
        }
    }
}
