package app.callback

import android.graphics.Bitmap
import android.graphics.Point
import android.os.Environment
import android.text.Editable
import android.util.SparseArray
import android.webkit.URLUtil
import android.widget.ScrollView
import backup.BackupAccount
import bonus.ClaimBonusPresenter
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
import eos.EosActionFactory
import eos.EosChainInfoProvider
import eos.EosTransaction
import eos.EosTransferClient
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
import presenter.AddressListPresenter
import presenter.ClockInViewModel
import presenter.CloudBackupPasswordCallback
import presenter.CloudBackupUploadPasswordCallback
import presenter.ImportPrivateKeyPresenter
import presenter.PresenterErrorConsumer
import presenter.SimpleAuthorizeConsumer
import presenter.SimpleAuthorizePresenter
import presenter.SimpleAuthorizeTipsCallback
import app.wallet4.WalletCloudBackupPresenter
import app.wallet4.WalletCloudBackupUploadPresenter
import presenter.WalletRestorePresenter
import qrcode.RecognitionQrCodeUtils
import scan.QrCodeRecognizeCallback
import app.viewmodel.ShareViewModel
import stats.PointEventHelper
import transfer.PlayTransferResultCallback
import ua.naiksoftware.stomp.StompClient
import ua.naiksoftware.stomp.dto.LifecycleEvent
import app.listener.TorraVelBackupCallback
import ui.QrCodeImageFragment
import ui.QrCodeImageFragmentPermissionsDispatcher
import ui.QrCodeImageFragmentSaveBitmapPermissionRequest
import app.util.AppUtils
import utils.requestWriteExternalStorage

// Shared callback object; [kind] selects which of the callbacks below runs.
class ActionDispatcher(
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
    @JvmField val kind: Int
) : t4.q_2.a_2<Any?>, t4.q_2.b_2<Any?>, io.reactivex.FlowableOnSubscribe<Any?>, io.reactivex.ObservableOnSubscribe<Any?>, p4.d.g_2.a_2<Nothing>, io.reactivex.functions.Consumer<Any?> {

    /**
     * Every override casts target, argument and its parameters to the types its kind expects. A
     * kind paired with the wrong objects fails with ClassCastException. Kinds not listed in a when
     * fall to its else branch.
     */
    override fun a(
        blockIndexBase: Int,
        trackGroup: d4.n0_2,
        threadStartIndex: IntArray
    ): List<Nothing> {
        when (kind) {
            5 -> {
                val self = target as p4.d.c_2
                val cancelled = argument as String
                d8.e_2.s(4, "initialCapacity")
                var elements = arrayOfNulls<Any>(4)
                var size = 0
                for (i in 0 until trackGroup.a) {
                    // threadStartIndex needs at least trackGroup.a entries, or this throws
                    // ArrayIndexOutOfBoundsException.
                    val startIndex = threadStartIndex[i]
                    val info = p4.d.f_2(blockIndexBase, trackGroup, i, self, startIndex, cancelled)
                    // The array grows only when full, to the capacity that y4.s_2.b_2.b returns.
                    // Only the first size slots are then turned into the list.
                    if (elements.size < size + 1) {
                        elements = Arrays.copyOf(elements, y4.s_2.b_2.b(elements.size, size + 1))
                    }
                    elements[size] = info
                    size++
                }
                return y4.u_2.u(elements, size)
            }
            else -> {
                val self = target as p4.d.c_2
                val adaptiveThreshold = argument as IntArray
                // blockIndexBase must be a valid index into the IntArray passed as argument.
                val baseThreshold = adaptiveThreshold[blockIndexBase]
                var blendedThreshold = Int.MAX_VALUE
                // If either viewport value is Int.MAX_VALUE, no threshold is computed. It then
                // stays Int.MAX_VALUE and every track passes isWithinThreshold below.
                if (self.i != Int.MAX_VALUE && self.j_2 != Int.MAX_VALUE) {
                    for (i in 0 until trackGroup.a) {
                        val format = trackGroup.c[i]
                        val width = format.q
                        val height = format.r
                        // Formats with a zero or negative side are left out of the threshold
                        // search.
                        if (width > 0 && height > 0) {
                            // The viewport is turned to the video's orientation when allowed
                            val viewportWidth: Int
                            val viewportHeight: Int
                            // The swap happens only when self.k is set and exactly one of format
                            // and viewport is wider than tall.
                            if (self.k && (width > height) != (self.i > self.j_2)) {
                                viewportWidth = self.j_2
                                viewportHeight = self.i
                            } else {
                                viewportWidth = self.i
                                viewportHeight = self.j_2
                            }
                            // Fits the format's aspect ratio inside the viewport and rounds the
                            // other side up with (a + b - 1) / b. Example: a 1000x500 format in an
                            // 800x600 viewport gives 1000*600 >= 500*800, so the size is (800,
                            // (400000 + 999) / 1000) = (800, 400).
                            val maxVideoSize = if (width * viewportHeight >= height * viewportWidth) {
                                Point(viewportWidth, (height * viewportWidth + width - 1) / width)
                            } else {
                                Point((width * viewportHeight + height - 1) / height, viewportHeight)
                            }
                            val pixelCount = format.q * format.r
                            // A format qualifies when both sides reach 98% of the fitted size,
                            // truncated (800 * 0.98 = 784). Among qualifying formats,
                            // blendedThreshold keeps the smallest pixel count.
                            if (format.q >= (maxVideoSize.x * 0.98f).toInt()
                                && format.r >= (maxVideoSize.y * 0.98f).toInt()
                                && pixelCount < blendedThreshold
                            ) {
                                blendedThreshold = pixelCount
                            }
                        }
                    }
                }

                d8.e_2.s(4, "initialCapacity")
                var elements = arrayOfNulls<Any>(4)
                var size = 0
                for (i in 0 until trackGroup.a) {
                    val blockWeight = trackGroup.c[i].let {
                        // A side of -1 gives a weight of -1. Such a track passes only when no
                        // threshold was computed.
                        if (it.q != -1 && it.r != -1) it.q * it.r else -1
                    }
                    val isWithinThreshold =
                        blendedThreshold == Int.MAX_VALUE || (blockWeight != -1 && blockWeight <= blendedThreshold)
                    val info = p4.d.h_2(
                        blockIndexBase,
                        trackGroup,
                        i,
                        self,
                        threadStartIndex[i],
                        baseThreshold,
                        isWithinThreshold
                    )
                    if (elements.size < size + 1) {
                        elements = Arrays.copyOf(elements, y4.s_2.b_2.b(elements.size, size + 1))
                    }
                    elements[size] = info
                    size++
                }
                return y4.u_2.u(elements, size)
            }
        }
    }

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val self = target as c3.g1_2
                val reverse = argument as p4.i_2
                val listener = p1 as c3.i1_2.c_2
                listener.Q(self.h, reverse)
            }
            1 -> (p1 as d3.b_2).U()
            2 -> (p1 as d3.b_2).apply {
                T()
                K()
            }
            else -> (p1 as d3.b_2).D0()
        }
    }

    override fun g(p1: Any?, p2: t4.l_2) {
        val self = target as d3.e0_2
        val c = p1 as d3.b_2
        val array = self.e
        val newArray = SparseArray<d3.b_2.a_2>(p2.c())
        for (i in 0 until p2.c()) {
            val id = p2.b(i)
            val obj = array[id]
            // An id in p2 with no entry in self.e throws NullPointerException here, before
            // app.runner.M() is reached.
            Objects.requireNonNull(obj)
            newArray.append(id, obj)
        }
        app.runner.M()
    }

    override fun accept(p1: Any?) {
        when (kind) {
            8 -> {
                val self = target as ConfirmFrenchPledgePresenter
                val password = argument as String
                val account = p1 as AccountResponse
                ConfirmFrenchPledgePresenter.onAccountInfoLoaded(self, password, account)
            }
            10 -> {
                val self = target as TransferRecordPresenter
                val record = argument as TransferRecordTable
                // lastIndex may be null.
                val lastIndex = p1 as Int?
                TransferRecordPresenter.onRecordUpdated(self, record, lastIndex)
            }
            14 -> {
                val self = target as AddressListPresenter
                val contacts = argument as List<String>?
                val view = self.getView() as IAddressListView?
                view?.getContactsList(contacts!!);
            }
            16 -> {
                val self = target as ImportPrivateKeyPresenter
                val priKey = argument as String
                val e = p1 as Throwable
                e.printStackTrace()
                val account = self.account
                // Only an existing EOS account falls back to importing by the key. A missing
                // account or any other network logs "import" and shows the not-exist tip.
                if (account == null || account.networkId != Network.EOS.id) {
                    PointEventHelper.getInstance().onEvent("import")
                    ToastHelper.getInstance().show(R.string.account_not_exist)
                } else {
                    ImportPrivateKeyPresenter.importByPrivateKey(self, priKey)
                }
            }
            17 -> {
                val self = target as ClockInViewModel
                val it = argument as ClockInSuccess
                val e = p1 as Throwable
                // The value is published even though this path receives an error.
                self.clockInSuccess.value = it
                e.printStackTrace()
            }
            18 -> {
                val self = target as SimpleAuthorizePresenter
                val contract = argument as SimpleWallet.Contract
                val mResutData = p1 as String
                var isStartCallback = false
                contract.callback?.let {
                    isStartCallback = true
                    // startsWith("http") also matches "https". Such callbacks are posted through
                    // tapiService. Any other callback shows the success tip instead.
                    if (it.startsWith("http")) {
                        val disposable =
                            tapiService
                                .authorizeCallback(it, "1", mResutData).b()
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .subscribe(SimpleAuthorizeConsumer(self, 0), PresenterErrorConsumer(self, 15), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
                        // The presenter keeps the subscription so it can be disposed with the
                        // others.
                        self.addDisposable(disposable)
                    } else {
                        PointEventHelper.getInstance().onEvent("SimpleAuthorize")
                        ToastHelper.getInstance().show(
                            R.string.account_auth_success,
                            ToastHelper.Type.SUCCESS,
                            1,
                            SimpleAuthorizeTipsCallback(self, mResutData)
                        )
                    }
                }
                // The event is logged here only when the contract has no callback. The http branch
                // logs no event.
                if (!isStartCallback) {
                    PointEventHelper.getInstance().onEvent("SimpleAuthorize")
                }
            }
            19 -> {
                val self = target as WalletCloudBackupPresenter
                val messages = argument as List<*>
                val tips = p1 as String
                val context = (self.getView() as IWalletCloudBackupView?)?.context
                // Throws if the view is detached. The loading dialog is shown before the backup
                // starts.
                LoadingDialog(context!!, "setPassword").show()
                val password = self.backupHelper().state.password
                self.backupWithPassword(password, tips, CloudBackupPasswordCallback(self, tips, messages))
            }
            20 -> {
                val self = target as WalletCloudBackupUploadPresenter
                val messages = argument as List<*>
                val tips = p1 as String
                val context = (self.getView() as IWalletCloudBackupUploadView?)?.context
                LoadingDialog(context!!, "setPassword").show()
                val password = self.backupHelper().state.password
                self.backupWithPassword(password, tips, CloudBackupUploadPasswordCallback(self, tips, messages))
            }
            21 -> {
                val self = target as QrCodeImageFragment
                val bitmapStringPair = argument as Pair<Bitmap?, String>
                val index = p1 as Int?
                if (index != 0) {
                    if (index != 1) {
                        val content = bitmapStringPair.second
                        if (URLUtil.isNetworkUrl(content)) {
                            androidx.camera.core.impl.h_2.j("/main/activity/webview", "url", content)
                        } else {
                            androidx.camera.core.impl.h_2.j("/main/activity/scan/content", "content", content)
                        }
                    } else {
                        // Indexes 0 and 1 need a non-null bitmap.
                        val bitmap = bitmapStringPair.first!!
                        RecognitionQrCodeUtils.recognitionByBitmapOnSuccessNew(
                            self.getActivity(),
                            bitmap,
                            QrCodeRecognizeCallback()
                        )
                    }
                } else {
                    val bitmap = bitmapStringPair.first!!
                    val activity = self.requireActivity()
                    val permissions = QrCodeImageFragmentPermissionsDispatcher.PERMISSION_SAVEBITMAP
                    if (!lh.b_2.a(activity, *permissions)) {
                        // The request holding the bitmap is stored before either prompt is shown.
                        QrCodeImageFragmentPermissionsDispatcher.PENDING_SAVEBITMAP =
                            QrCodeImageFragmentSaveBitmapPermissionRequest(self, bitmap)
                        // If any permission needs a rationale, the tip text is shown first.
                        // Otherwise the system dialog is requested with code 1.
                        if (permissions.any { self.shouldShowRequestPermissionRationale(it) }) {
                            QrCodeImageFragmentPermissionsDispatcher.PENDING_SAVEBITMAP?.requestWriteExternalStorage(
                                self.requireActivity(),
                                self.getString(com.soldedex.iso.dbcore.R.string.permission_store_tips)
                            )
                        } else {
                            self.requestPermissions(QrCodeImageFragmentPermissionsDispatcher.PERMISSION_SAVEBITMAP, 1)
                        }
                    } else self.saveBitmap(bitmap)
                }
            }
            22 -> {
                val self = target as TorraVelBackupActivity
                val cloudBackupBeans = argument as List<*>
                val it = p1 as Pair<*, *>

                // The text is the count followed by the formatted string. For example, 3 beans
                // give "3" plus the backup text with "（0%）".
                self.getBinding().tvBackupProgress.text = "${cloudBackupBeans.size}${
                    self.getResources().getString(com.soldedex.iso.dbcore.R.string.backup_txt_backup, "（0%）")
                }"
                // The pair's second value must be a ByteArray.
                TorraVelManageActivity.getManager().send(
                    TorraVelManageActivity.backupType,
                    it.second as ByteArray,
                    TorraVelBackupCallback(self, cloudBackupBeans, it)
                )
            }
            25 -> {
                val self = target as StompClient
                val topics = argument as List<String?>
                val event = p1 as LifecycleEvent
                StompClient.b(self, topics, event)
            }
            else -> {
                val self = target as StompClient
                val topic = argument as String
                val e = p1 as Throwable
                StompClient.n(self, topic, e)
            }
        }
    }

    override fun subscribe(p1: io.reactivex.FlowableEmitter<Any?>) {
        when (kind) {
            9 -> {
                val self = target as TransferPresenter
                val memo = argument as Editable
                AddEditAccountChangedWatcher.checkAccount(self, memo, p1)
            }
            else -> {
                val self = target as PlayTransferActivity
                val pwd = argument as String
                val transferActionsBean = TransferAccountsReturnBean()
                // The RPC URL is null when no EOS RPC is configured.
                val eosRpcUrl = Network.EOS.queryRpcUrl()?.toUrl()
                val contract = HashMap<String, Any?>()
                val tokenDao: TokenDao = androidx.appcompat.view.b_2.c(DBHelper.Companion)
                // When no token matches, the precision falls back to Token.EOS below.
                val coinToken = tokenDao.getByNetworkIdAndAddressAndSymbol(
                    Network.EOS.id,
                    self.playTransBean!!.code,
                    self.tokenPair.second
                )
                val split = self.playTransBean?.quantity?.let { AppUtils.splitQuantity(it, "") }
                // A missing or unparsable amount becomes zero.
                val quantity =
                    split?.first?.toBigDecimalOrNull() ?: BigDecimal.ZERO

                // setScale without a rounding mode throws ArithmeticException if the amount has
                // more decimals than the precision. With precision 4, "1.2" becomes "1.2000".
                contract["quantity"] =
                    quantity.setScale(
                        (coinToken ?: Token.EOS).getPrecision()
                    ).toPlainString() + ' ' + split?.second
                contract["memo"] = self.playTransBean!!.memo
                contract["authorization"] = self.walletData!!.permission
                contract["contract"] = self.playTransBean!!.code

                // A wrong password fails here, before any transfer is built or pushed.
                val privateKey = CryptHelper.decrypt(self.walletData!!.data, pwd)
                val eos = EosTransferClient(eosRpcUrl, EosPrivateKey(privateKey))
                // The result must be an EosTransaction, or the cast throws.
                val actionResult =
                    (eos.transfer(self.wallet!!.accountName, self.playTransBean!!.to, contract) as EosTransaction).push()
                // The emitter p1 goes into the callback, so results reach the subscriber from
                // there.
                HandleResultUtils().handle(
                    actionResult,
                    Token.EOS.getSymbol(), "",
                    PlayTransferResultCallback(transferActionsBean, p1, self, actionResult)
                )
            }
        }
    }

    override fun subscribe(q: io.reactivex.ObservableEmitter<Any?>) {
        when (kind) {
            7 -> {
                val address = target as String
                val networkInfo = argument as String
                GasSettingPresenter.loadGasPrice(address, networkInfo, q)
            }
            11 -> {
                val self = target as ConfirmTransferPresenter
                val transfer = argument as Transaction
                ConfirmTransferPresenter.broadcastTransaction(self, transfer, q)
            }
            13 -> {
                val self = target as ShareViewModel
                val scrollView = argument as ScrollView
                // Throws IllegalStateException if the capture returns null.
                val bitmap = checkNotNull(self.captureBitmap(scrollView))
                // The millisecond timestamp keeps files from different calls from overwriting each
                // other.
                val name = "qq_share_${System.currentTimeMillis()}.png"
                // The storage state is read but its result is not used
                Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
                val dir = File("${AppUtils.context.getExternalFilesDir(null)}/solvotec/data/")
                // A non-directory at this path is deleted and replaced with a directory.
                if (!dir.isDirectory) {
                    dir.delete()
                    dir.mkdirs()
                }
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                var savedPath = ""
                val parentFile = File(dir.path)
                if (!parentFile.exists()) {
                    parentFile.mkdirs()
                }
                val path = "${dir.path}/$name"
                val fileImage = File(path)
                if (fileImage.exists()) {
                    fileImage.delete()
                }
                var fileOutputStream: FileOutputStream? = null
                try {
                    fileOutputStream = FileOutputStream(fileImage)
                    // The name always ends in ".png", so the PNG branch runs. The 100 quality
                    // value is ignored for lossless PNG.
                    if (name.isNotEmpty()) {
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
                    // This stays "" when the file cannot be opened, so subscribers get an empty
                    // path on failure.
                    savedPath = path
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                } finally {
                    try {
                        fileOutputStream?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                q.onNext(savedPath)
            }
            15 -> {
                val accountInfoList = target as List<*>
                val restorePresenter = argument as WalletRestorePresenter
                val usableAccounts = ArrayList<BackupAccount>()
                // Accounts whose chain type Network.canUse rejects are dropped. They appear in
                // neither the restored nor the failed list.
                for (item in accountInfoList) {
                    val account = item as BackupAccount
                    if (Network.canUse(account.chainType)) {
                        usableAccounts.add(account)
                    }
                }
                val restored = ArrayList<BackupAccount>()
                val failed = ArrayList<BackupAccount>()
                for (account in usableAccounts) {
                    try {
                        // Chains built on EOS are picked by base chain id, with Token.EOS as the
                        // lookup default. Others are matched by network id, and BTC and USDT both
                        // use importBtcAccount.
                        if (Token.getByChainName(account.chainType, Token.EOS).queryNetwork().baseChainId
                            == BaseChain.EOS.id
                        ) {
                            restorePresenter.importEosAccount(account)
                        } else {
                            val networkId = account.networkId()
                            if (networkId == Token.BTC.networkId) {
                                restorePresenter.importBtcAccount(account)
                            } else if (networkId == Token.USDT.networkId) {
                                restorePresenter.importBtcAccount(account)
                            } else if (networkId == Token.ETH.networkId
                                || networkId == Token.BSC.networkId
                                || networkId == Token.HECO.networkId
                                || networkId == Token.OKEX.networkId
                                || networkId == Token.POLYGON.networkId
                                || networkId == Token.OPTIMISM.id
                            ) {
                                restorePresenter.importEvmAccount(account)
                            } else if (networkId == Token.TRON.networkId) {
                                restorePresenter.importTronAccount(account)
                            } else if (networkId == Token.IOST.networkId) {
                                restorePresenter.importIostAccount(account)
                            }
                        }
                        // An account with an unmatched network id imports nothing but is still
                        // saved and counted as restored.
                        restorePresenter.saveAccount(account)
                        restored.add(account)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        failed.add(account)
                    }
                }
                val result = Pair(restored, failed)
                // Only the failed list is emitted. The restored list is built but not sent.
                q.onNext(result.second)
                q.onComplete()
            }
            23 -> {
                val self = target as ClaimBonusPresenter
                val password = argument as String
                // Throws if wallet is null. walletToken is only checked for null, not used.
                val walletTable = checkNotNull(self.wallet)
                checkNotNull(self.walletToken)
                // Uses the first data row for the wallet and throws if none exists.
                val walletDataTable = checkNotNull(
                    DBHelper.instance.walletDataDao().getByWalletId(walletTable.id)
                        .firstOrNull()
                )
                val eosRpcUrl = walletTable.network.rpcUrl?.toUrl()
                val decrypt = CryptHelper.decrypt(walletDataTable.data, password)
                val eosPrivateKey = EosPrivateKey(decrypt)
                // HTML escaping is off, so the JSON action data keeps characters such as '=' as
                // written.
                val gson = GsonBuilder()
                    .registerTypeAdapterFactory(GsonAdapterFactory())
                    .disableHtmlEscaping()
                    .create()
                val eos: SolvoTec = androidx.appcompat.widget.c_2.b(eosRpcUrl)
                val actor = Name(walletTable.accountName)
                val permission = Name(walletDataTable.permission)
                val contract = "eosio"
                val action = "claimbonus"

                // The action data is {"owner": actor}. It is signed as actor@permission.
                val authorization = mapOf<String, Any?>(
                    "owner" to actor.toString()
                )
                val action2: Action = EosActionFactory.create(
                    contract, action, "${actor}@${permission}"
                )
                action2.data = gson.toJson(authorization)
                q.onNext(
                    EosTransaction(action2, eos, eosPrivateKey, EosChainInfoProvider(eosRpcUrl))
                        .push()
                )
                q.onComplete()
            }
            else -> {
                val self = target as AccountPermissionChecker.PermissionStatus
                val walletPermissionWaringTable = argument as AccountPermissionWaringTable
                // INVALID_WARING sets invalidAlertState and any other type sets activeAlertState.
                // The number of updated rows is emitted.
                if (self == AccountPermissionChecker.PermissionStatus.INVALID_WARING) {
                    walletPermissionWaringTable.invalidAlertState = 1
                } else {
                    walletPermissionWaringTable.activeAlertState = 1
                }
                val hcDB = DBRecordHelper.getInstance().db
                val count = hcDB.accountPermissionWaringDao().update(walletPermissionWaringTable)
                q.onNext(count)
                q.onComplete()
            }
        }
    }
}
