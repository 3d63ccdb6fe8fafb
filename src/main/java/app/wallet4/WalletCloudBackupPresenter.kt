/*
 * Runs a cloud wallet-backup screen: it gates backup, sync and navigation behind
 * face-authentication dialogs, asks for backup passwords, and uploads or downloads accounts
 * through base-class commands whose callbacks drive progress dialogs and toasts. Before upload,
 * the key-check methods decrypt each account detail with the backup password, check that it parses
 * as a key for its chain, and re-encrypt it with the wallet password. For seed-based accounts, one
 * detail is expanded into one detail per derived address. Downloaded accounts are written into the
 * local wallet, wallet-data and wallet-token tables. The actions depend on state set elsewhere:
 * onServiceReady must store the wallet password and register callbacks first, and onActivityResult
 * sets the readiness flags that the face-auth checks read.
 */
package app.wallet4

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.text.TextUtils
import backup.BackupAccount
import backup.BackupAccountDetail
import backup.ChainTypeBackupAccount
import backup.ChainTypeBackupAccountInfo
import backup.ChainTypeBackupDownAccountInfo
import app.command.CommandDispatcher
import app.sort2.ItemComparator
import app.config.AppConstants
import app.config.WalletBalanceFetcher
import keys.WalletKeyHelper
import app.coroutine.CloudBackupCommands
import app.dialog.BottomActionDialog
import app.dialog.BottomSheetFragment
import app.dialog.InputFragment
import app.dialog2.DialogManager
import app.dialog3.BackupCompleteDialog
import app.dialog3.ConfirmCheckDialog
import app.dialog3.ConfirmDialog
import app.dialog3.InputDialog2
import app.dialog3.MessageDialog
import app.dialog3.SpannedMessageDialog
import app.dialog3.ToastHelper
import app.dispatch2.EmptyCookieJar
import org.bitcoinj.core.LegacyAddress
import app.keyexchange.KeyExchangeUtils
import app.wallet.isValidMnemonic
import app.model.TronAccount
import app.prefs.PreferenceStore
import app.util.AppUtils
import app.util.Logger2
import app.wallet.keys.KeyDerivation
import model.AccountWrapper
import callbacks.MultiCallback
import com.soldedex.iso.chain.iost.crypto.Base58
import com.soldedex.iso.chain.iost.crypto.Ed25519
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.WalletDataTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.table.WalletTokenTable
import com.soldedex.iso.plugin.base.view.IWalletCloudBackupView
import com.soldedex.iso.plugin.bsc.presenter.DialogDismissHandler
import com.soldedex.iso.plugin.eth.presenter.RxCallbackWrapper
import com.jeremyliao.liveeventbus.LiveEventBus
import io.solvotec.cloudbackup.common.protobuf.AccountOuterClass
import io.solvotec.cloudbackup.common.protobuf.UploadAccountMessage
import io.solvotec.jeos.crypto.ec.EosPrivateKey
import java.util.Locale
import org.bitcoinj.crypto.ChildNumber
import org.bitcoinj.script.Script
import org.bitcoinj.wallet.DeterministicKeyChain
import org.web3j.crypto.ECKeyPair
import org.web3j.crypto.Keys
import org.web3j.utils.Numeric
import android.view.View

class WalletCloudBackupPresenter : BackupPresenter<IWalletCloudBackupView>() {
    val progressDialog by lazy {
        BottomSheetFragment()
    }
    /**
     * Read from the screen bundle in onServiceReady and cleared after a successful backupAccounts
     * run or when leaving for the cloud wallet screen.
     */
    var autoBackup = false


    var visibleFlag = true
    /**
     * Only dismissed here, when the network drops.
     */
    private val waitDialog by lazy { BottomActionDialog() }
    /**
     * While this is non-null, onLoggedIn leaves the shown local account list as it is.
     */
    var downloadResult: ChainTypeBackupDownAccountInfo? = null
    /**
     * Latest cloud backup info; it decides which face-auth dialog appears, whether a backup
     * password exists, whether the USDT warning applies, and which password tips are shown.
     */
    var accountInfo: ChainTypeBackupAccountInfo? = null
    /**
     * Stored by requireFaceAuth so the dialog buttons relaunch face authentication with the code
     * of the action that asked for it: 8001, 8005 or 8008.
     */
    var faceAuthRequestCode: Int = 0
    private val passwordDialog by lazy {
        InputFragment()
    }
    /**
     * The result is handled by BackupCallback with code 1.
     */
    private val synPasswordAlertDialog by lazy {
        InputDialog2.newInstance(arrayListOf(
            AppUtils.application.getString(R.string.wallet_backup_syn_password_alert_content_1),
            AppUtils.application.getString(R.string.wallet_backup_syn_password_alert_content_2)),
            AppUtils.application.getString(R.string.please_input_pwd_hint),
            AppUtils.application.getString(R.string.wallet_backup_syn_password_alert_title),
            10)
    }
    /**
     * Built from the view context with non-null assertions, so it must first be accessed while a
     * view with a context is attached. Its result goes to BackupCallback code 0 or to
     * AccountSplitter.
     */
    val firstPasswordAlertDialog by lazy {
        InputDialog2.newInstance(arrayListOf(
            getView()?.getContext()!!.getString(R.string.wallet_backup_first_backup_you_should_know_content_1),
            getView()?.getContext()!!.getString(R.string.wallet_backup_first_backup_you_should_know_content_2),
            getView()?.getContext()!!.getString(R.string.wallet_backup_first_backup_you_should_know_content_3)),
            AppUtils.application.getString(R.string.please_input_pwd_hint),
            AppUtils.application.getString(R.string.wallet_backup_first_backup_you_should_know),
            10)
    }
    /**
     * Shown by requireFaceAuth when the backup info already lists accounts. Confirm launches face
     * auth and cancel closes the screen.
     */
    private val oldFaceAuthDialog by lazy {
        ConfirmCheckDialog.newBuilder(getView()?.getContext()).apply {
            name = "oldfaceAuthenDialog"
            title = AppUtils.application.getString(R.string.dialog_txt_title_hint)
            message =
                AppUtils.application.getString(R.string.cloud_backup_old_face_authorization)
            rightText = AppUtils.application.getString(R.string.confirm)
            leftText = AppUtils.application.getString(R.string.cancel)
            checked = false
            checkText =
                AppUtils.application.getString(R.string.cloud_backup_face_no_alert)
            rightListener = ConfirmCheckDialog.CheckDialogCallback {
                getView()?.jumpFaceAuth(faceAuthRequestCode)
            }
            leftListener = ConfirmCheckDialog.CheckDialogCallback {
                getView()?.finish()
            }
        }
    }
    /**
     * Shown when the backup info is null or lists no accounts. Cancel only closes the dialog, and
     * the screen stays open.
     */
    private val newFaceAuthDialog by lazy {
        ConfirmCheckDialog.newBuilder(getView()?.getContext()).apply {
            name = "faceAuthenDialog"
            title = AppUtils.application.getString(R.string.dialog_txt_title_hint)
            message =
                AppUtils.application.getString(R.string.cloud_backup_new_face_authorization)
            rightText = AppUtils.application.getString(R.string.confirm)
            leftText = AppUtils.application.getString(R.string.cancel)
            checked = false
            checkText = AppUtils.application.getString(R.string.cloud_backup_face_no_alert)
            rightListener = ConfirmCheckDialog.CheckDialogCallback {
                getView()?.jumpFaceAuth(faceAuthRequestCode)
            }
            leftListener = ConfirmCheckDialog.CheckDialogCallback {
            }
        }
    }
    /**
     * Shown when face auth returns without RESULT_OK after the service was already marked ready.
     * The retry button relaunches face auth.
     */
    private val authenFailDialog by lazy {
        SpannedMessageDialog.newBuilder(getView()?.getContext()).apply {
            name = "authenFailDialog"
            setMessage(getView()!!.getContext()!!.getString(R.string.cloud_backup_face_auth_fail_content))
            title = getView()!!.getContext()!!.getString(R.string.cloud_backup_face_auth_fail)
            rightText = getView()!!.getContext()!!.getString(R.string.cloud_backup_face_auth_again)
            leftText = getView()!!.getContext()!!.getString(R.string.dialog_txt_cancel)
            rightClickListener = View.OnClickListener {
                getView()?.jumpFaceAuth(faceAuthRequestCode)
            }
            leftClickListener = View.OnClickListener {
            }
        }
    }
    /**
     * Failure counterpart of authenFailDialog, used while isServiceReady is still false.
     */
    private val collectFailDialog by lazy {
        SpannedMessageDialog.newBuilder(getView()?.getContext()).apply {
            name = "collectFailDialog"
            setMessage(getView()!!.getContext()!!.getString(R.string.cloud_backup_face_collect_fail_content))
            title = getView()!!.getContext()!!.getString(R.string.cloud_backup_face_collect_fail)
            rightText = getView()!!.getContext()!!.getString(R.string.cloud_backup_face_auth_again)
            leftText = getView()!!.getContext()!!.getString(R.string.dialog_txt_cancel)
            rightClickListener = View.OnClickListener {
                getView()?.jumpFaceAuth(faceAuthRequestCode)
            }
            leftClickListener = View.OnClickListener { }
        }
    }
    /**
     * Its only button closes the whole screen.
     */
    val authenReviewDialog by lazy {
        MessageDialog.newBuilder(getView()?.getContext()).apply {
            name = "authenReviewDialog"
            title = getView()!!.getContext()!!.getString(R.string.notifyTitle)
            message = getView()!!.getContext()!!.getString(R.string.cloud_backup_authen_review_content)
            clickListener = View.OnClickListener {
                getView()?.finish()
            }
        }
    }
    /**
     * Shown after backupAccounts finishes its upload.
     */
    private val backupCompleteDialog by lazy {
        BackupCompleteDialog(getView()?.getContext()!!)
    }

    /**
     * Returns isServiceReady so callers stop when it is false. isBackupBusy becomes true when the
     * item, its info or its account list is null or empty. The old-style dialog appears only when
     * accounts exist. Example: two cloud accounts with the service not ready gives isBackupBusy
     * false, shows oldFaceAuthDialog and returns false. Once the service is ready, no dialog is
     * shown and the call returns true.
     */
    fun requireFaceAuth(item: ChainTypeBackupAccountInfo?, faceAuthRequestCode: Int): Boolean {
        this.faceAuthRequestCode = faceAuthRequestCode
        this.isBackupBusy = item?.backupAccountInfo?.accounts.isNullOrEmpty()
        if (!isServiceReady) {
            if (!isBackupBusy) {
                oldFaceAuthDialog.build().show2()
            } else {
                newFaceAuthDialog.build().show2()
            }
        }
        return isServiceReady
    }

    /**
     * Replaces the account's details with one detail per derived address. The first detail's
     * keystore, decrypted with the backup password, seeds a deterministic key chain. That chain's
     * mnemonic must validate, or "account format error" is thrown. Each derived key is then stored
     * as a WIF private key and a mnemonic, both encrypted with the wallet password, and tagged by
     * how its address matches the USDT or main address. An empty detail list throws on index 0.
     */
    @SuppressLint("DefaultLocale")
    fun buildBackupAccountDetails(account: BackupAccount) {
        //根据mnemonic 导出keystore
        var privateKey =
            CryptHelper.decryptNotMatchPassword(account.detail[0].keystore,
                backupHelper.state.backupPassword)
        // Template whose fields are copied into every new detail before the key fields are
        // overwritten.
        val basicAccountDetail = account.detail[0]
        // Empty passphrase and creation time 0. The words read back from the chain below are the
        // ones validated and stored.
        val masterKey = org.bitcoinj.wallet.DeterministicSeed(privateKey, null, "", 0L)
        val keyChain = DeterministicKeyChain.builder().seed(masterKey).outputScriptType(Script.ScriptType.P2PKH).accountPath(DeterministicKeyChain.ACCOUNT_ZERO_PATH).build()
        val words: List<String> = keyChain.mnemonicCode!!
        val mnemonic = words.joinToString(" ")
        if (!mnemonic.isValidMnemonic()) {
            throw Exception("account format error")
        }
        // Address of the USDT key, built from the seed. A derived entry with this address is
        // tagged "usdtAddress".
        val btcAddress = LegacyAddress.fromKey(AppConstants.NETWORK_PARAMETERS, WalletKeyHelper.usdtKey(masterKey)).toBase58()

        // A path element is hardened when it carries a leading or trailing apostrophe
        val pathList: List<ChildNumber> =
            "m'44/0'/0'/0/0".lowercase(Locale.ROOT)
                .replace("m", "").split("/")
                .map { s: String ->
                    val isHardened = s.startsWith("'") || s.endsWith("'")
                    ChildNumber(s.replace("'", "").toInt(), isHardened)
                }
                .toList()
        // Passing true lets the chain derive the key at this path if it is not already held.
        val mainKey = keyChain.getKeyByPath(pathList, true)
        val mainAddress = LegacyAddress.fromKey(AppConstants.NETWORK_PARAMETERS, mainKey).toBase58()

        val pathPrefix = WalletBalanceFetcher.derivationPath
        // Entries are keyed by address. The key is stored as the detail's publicKey and compared
        // with btcAddress and mainAddress.
        val mapKeys = KeyDerivation.deriveKeys(keyChain, pathPrefix)
        val accountDetails = ArrayList<BackupAccountDetail>()
        mapKeys.forEach {
            val item = BackupAccountDetail()
            AppUtils.copyFields(basicAccountDetail, item)
            // Reuses privateKey, which no longer holds the decrypted seed text after this point.
            privateKey = it.value.getPrivateKeyAsWiF(AppConstants.NETWORK_PARAMETERS)
            item.keystore = CryptHelper.encryptNotMatchPassword(privateKey, backupHelper.state.password)
            item.mnemonic = CryptHelper.encrypt(mnemonic, backupHelper.state.password)
            item.publicKey = it.key
            item.weight =
                when (it.key) {
                    btcAddress -> "usdtAddress"
                    mainAddress -> "mainAddress"
                    else -> "childAddress"
                }
            // The USDT address gets the 44/200 path string, and every other address gets the 44/0
            // path string.
            item.permission = if (it.key == btcAddress) "m'44/200'/0'/0/0" else "m'44/0'/0'/0/0"
            accountDetails.add(item)
        }
        // Discards the original details, including the seed-bearing one.
        account.detail = accountDetails
    }

    /**
     * Checks each detail's decrypted hex private key by building a key pair and computing its
     * address. Any failure becomes "account format error". Details are changed in place, so a
     * failure partway through leaves the earlier details re-encrypted with the wallet password.
     */
    fun verifyEthKeys(account: BackupAccount) {
        account.detail.forEach { backupAccountDetail ->
            val privateKey = CryptHelper.decryptNotMatchPassword(
                backupAccountDetail.keystore, backupHelper.state.backupPassword)
            try {
                // The hex text gets a 0x prefix, is parsed as a BigInteger and turned into bytes
                // for the key pair.
                val keyPair = ECKeyPair.create(
                    Numeric.toBigInt(Numeric.prependHexPrefix(privateKey)).toByteArray())
                // Only the fact that this succeeds matters; the address is not stored.
                val address = Keys.getAddress(keyPair)
                Numeric.prependHexPrefix(address)
            } catch (e: Exception) {
                throw Exception("account format error")
            }
            // On success the key is re-encrypted with the wallet password, and the weight,
            // permission and mnemonic are blanked.
            backupAccountDetail.keystore = CryptHelper.encryptNotMatchPassword(privateKey,
                backupHelper.state.password)
            backupAccountDetail.weight = ""
            backupAccountDetail.permission = ""
            backupAccountDetail.mnemonic = ""
        }
    }

    /**
     * Accepts a detail only if an EOS public key can be built from its decrypted key and that
     * key's text has at least 4 characters. A constructor failure propagates as is. Accepted
     * details get permission "unknown", weight "1" and no mnemonic, changed in place one by one.
     */
    fun verifyEosKeys(account: BackupAccount): Unit {
        account.detail.forEach {
            val privateKey = CryptHelper.decryptNotMatchPassword(it.keystore, backupHelper.state.backupPassword)
            val pubKey = EosPrivateKey(privateKey).publicKey.toString()
            if (pubKey.length < 4) {
                throw IllegalStateException("account format error")
            }
            it.keystore = CryptHelper.encryptNotMatchPassword(privateKey, backupHelper.state.password)
            it.permission = "unknown"
            it.weight = "1"
            it.mnemonic = ""
        }
    }

    /**
     * Decodes the decrypted key as Base58 and builds an Ed25519 public key from it. Decode or key
     * errors are swallowed, leaving pubKey null.
     */
    fun verifyBase58Keys(account: BackupAccount): Unit {
        account.detail.forEach {
            val privateKey =
                CryptHelper.decryptNotMatchPassword(it.keystore, backupHelper.state.backupPassword)
            var pubKey: String? = null
            try {
                pubKey = Ed25519(Base58.decode(privateKey)).B58PubKey()
            } catch (e: Exception) {
            }
            // TextUtils.isEmpty rejects both a null key and an empty one.
            if (TextUtils.isEmpty(pubKey)) {
                throw Exception("account format error")
            }
            it.keystore = CryptHelper.encryptNotMatchPassword(privateKey, backupHelper.state.password)
            it.permission = "unknown"
            it.weight = "1"
            it.mnemonic = ""
        }
    }

    /**
     * Builds a TronAccount from each decrypted key. A constructor failure is replaced by a
     * no-argument TronAccount, so the null-address check alone decides rejection.
     */
    fun verifyGenericKeys(account: BackupAccount) {
        account.detail.forEach {
            val privateKey =
                CryptHelper.decryptNotMatchPassword(it.keystore, backupHelper.state.backupPassword)
            val pubKey: TronAccount = try {
                TronAccount(privateKey)
            } catch (e: Exception) {
                TronAccount()
            }
            if (pubKey.address == null) {
                throw Exception("account format error")
            }
            it.keystore = CryptHelper.encryptNotMatchPassword(privateKey, backupHelper.state.password)
            it.permission = "unknown"
            it.weight = "1"
            it.mnemonic = ""
        }
    }

    /**
     * Order matters: the face-auth gate (code 8001) comes first, then the EmptyCookieJar.ready
     * check, which relaunches face auth if it fails, then a null accountInfo ends silently.
     * Without a backup password, the first-password dialog collects one. Otherwise the flow
     * continues to the USDT warning and then to the sync prompt.
     */
    fun startFirstBackup() {
        if (!requireFaceAuth(accountInfo, 8001)) {
            return
        }
        if (!EmptyCookieJar.ready) {
            getView()?.jumpFaceAuth(8001)
            return
        }
        val info = accountInfo ?: return
        if (!info.backupAccountInfo.backupInfo.hasBackupPass) {
            addDisposable(firstPasswordAlertDialog.showForResult(getView()?.getPSupportFragmentManager()!!,
                "backupFirstPasswordAlertDialog").subscribe(BackupCallback(this, 0)))
        } else {
            checkUsdtImportWarning()
        }
    }

    /**
     * The dialog title counts every account passed in, but accounts with a null or empty detail
     * list are left out of the upload.
     */
    fun backupAccounts(fillLocalAccounts: List<BackupAccount>) {
        getAccountDialog().setTitle(AppUtils.application.getString(R.string.wallet_backup_howmany_wallet_backuping,
            fillLocalAccounts.size))
        // Display duration in milliseconds, 3000 here against 2000 in uploadAccountsWithTip.
        getAccountDialog().duration = 3000L
        getAccountDialog().show()
        uploadAccounts(fillLocalAccounts.filter {
            !it.detail.isNullOrEmpty()
        }, object : CommandDispatcher.Callback() {
            override fun onError(code: Int, message: String) {
                getAccountDialog().dismiss()
                ToastHelper.getInstance().showMessage(message)
            }

            // A successful backup clears autoBackup and refetches the cloud backup info before
            // showing the completion dialog.
            override fun onSuccess(result: Any?) {
                autoBackup = false
                fetchCloudBackupInfo()
                getAccountDialog().dismiss()
                backupCompleteDialog.show()
            }
        })
    }

    /**
     * Shows a progress dialog starting at 0%, then downloads the cloud account list. Local
     * accounts are re-encrypted off the main thread and uploaded in one UploadAccountRequest
     * handled by BackupWalletCallback.
     */
    fun downloadAndSyncAccounts() {
        val accountDialog = getAccountDialog()
        accountDialog.setTitle(AppUtils.application.getString(R.string.wallet_backup_syn_accounts_loading))
        try {
            // The alert dialog is built on first use: it cannot be cancelled, has a transparent
            // background and a 0.1 dim. Failures in this setup are only printed, and the download
            // still starts.
            if (accountDialog.dialog == null) {
                val dialog = AlertDialog.Builder(accountDialog.context).setCancelable(false)
                    .setView(accountDialog.view).create()
                accountDialog.dialog = dialog
                val window = dialog?.window
                window?.setBackgroundDrawableResource(R.color.transparent)
                val attributes = window?.attributes
                attributes?.dimAmount = 0.1f
                window?.attributes = attributes
            }
            accountDialog.dialog?.show()
            accountDialog.messageView?.text =
                "${accountDialog.context?.getString(R.string.wallet_backup_howmany_has_been_completed, 0)!!}%"
        } catch (e: Exception) {
            e.printStackTrace()
        }
        downloadAccountList(object : CommandDispatcher.Callback() {
            override fun onError(code: Int, message: String) {
                getAccountDialog().dismiss()
                ToastHelper.getInstance().showMessage(message)
            }

            override fun onSuccess(result: Any?) {
                val downloadResult = (result as ChainTypeBackupDownAccountInfo).backupDownAccountInfo
                // Handed to BackupWalletCallback for after the upload, while localAccounts are the
                // ones re-encrypted and sent.
                val filterLocalAccounts = downloadResult.accounts
                val localAccounts = downloadResult.localAccounts
                // Only onNext does work. It builds and sends the upload, and onError and
                // onComplete are empty.
                val emitter = object : io.reactivex.Emitter<List<BackupAccount>> {
                    override fun onNext(value: List<BackupAccount>) {
                        // Accounts without details are left out of the request.
                        val uploadWalletAccounts = value.filter { !it.detail.isNullOrEmpty() }
                        val callback = arrayOf<CommandDispatcher.Callback>(
                            BackupWalletCallback(this@WalletCloudBackupPresenter, filterLocalAccounts))
                        val requestBuilder = UploadAccountMessage.UploadAccountRequest.newBuilder()
                        uploadWalletAccounts.forEach {
                            // Each request account carries its name and chain index, and each
                            // detail only its public key and keystore. Mnemonic, weight and
                            // permission are not sent.
                            val accountBuilder = AccountOuterClass.Account.newBuilder().setAccount(it.account)
                                .setChainTypeValue(it.chainIndex)
                            val details = it.detail.map { detail ->
                                AccountOuterClass.AccountDetail.newBuilder().setPublicKey(detail.publicKey)
                                    .setKeystore(detail.keystore).build()
                            }
                            requestBuilder.addAccount(accountBuilder.addAllDetail(details))
                        }
                        this@WalletCloudBackupPresenter.sendMessage(CloudBackupCommands.UPLOAD_ACCOUNT_MESSAGE,
                            requestBuilder.build(), *callback)
                    }

                    override fun onError(error: Throwable) {}

                    override fun onComplete() {}
                }
                // Re-encrypt the local accounts in the background, then upload them
                val observableOnSubscribe = RxCallbackWrapper(this@WalletCloudBackupPresenter, localAccounts,
                    backupHelper.state.password, backupHelper.state.backupPassword, 1)
                // A ReplaySubject keeps any emission that arrives before the subscription below,
                // so the result cannot be missed.
                val subject = io.reactivex.subjects.ReplaySubject.create<Any?>()
                io.reactivex.Observable.create(observableOnSubscribe).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(subject)
                // Every emission reaches onNext, and each one would send its own upload request.
                addDisposable(subject.subscribe({
                    emitter.onNext(it as List<BackupAccount>)
                    emitter.onComplete()
                }, {
                    getAccountDialog().dismiss()
                    ToastHelper.getInstance().showMessage(
                        AppUtils.application.getString(R.string.wallet_backup_syn_accounts_fail))
                }))
                return
            }
        })
    }

    /**
     * Uploads the chosen accounts, skipping any with no details. On success it shows a toast with
     * the count passed in and hands DismissHandler code 0 the next step. Unlike backupAccounts, it
     * neither clears autoBackup nor refetches backup info.
     */
    fun uploadAccountsWithTip(accounts: List<BackupAccount>) {
        getAccountDialog().setTitle(AppUtils.application.getString(R.string.wallet_backup_howmany_wallet_uploading,
            accounts.size))
        getAccountDialog().duration = 2000L
        getAccountDialog().show()
        uploadAccounts(accounts.filter {
            !it.detail.isNullOrEmpty()
        }, object : CommandDispatcher.Callback() {
            override fun onError(code: Int, message: String) {
                getAccountDialog().dismiss()
                ToastHelper.getInstance().showMessage(message)
            }

            override fun onSuccess(result: Any?) {
                getAccountDialog().dismiss()
                ToastHelper.getInstance().showMessage(
                    AppUtils.application.getString(R.string.wallet_backup_howmany_wallet_backup_success,
                        accounts.size),
                    ToastHelper.ToastType.SUCCESS, 1,
                    DismissHandler(this@WalletCloudBackupPresenter, 0))
            }
        })
    }

    /**
     * Writes one downloaded account into the local database. Accounts not on the USDT or BTC
     * network are matched by account name and network id. Those on USDT or BTC are matched by the
     * mnemonic of their first detail and go through importBtcAccount only when no live wallet
     * already holds that mnemonic.
     */
    fun importBackupAccount(ba: BackupAccount) {
        val account = ba.account
        if (ba.getNetworkId2() != Network.USDT.id && ba.getNetworkId2() != Network.BTC.id) {
            val walletDao = DBHelper.getInstance().db.walletDao()
            val obj = walletDao.getByAccountName(account, ba.getNetworkId2())
            if (obj != null) {
                // For an existing wallet, a detail is inserted only if no row has the same wallet
                // id, public key and permission, so repeated imports add no duplicates.
                ba.detail.forEach {
                    val walletDao1 = DBHelper.getInstance().db.walletDataDao()
                    val walletData =
                        walletDao1.getWalletDataByUnique(obj.id, it.publicKey, it.permission)
                    if (walletData == null) {
                        walletDao1.insert(WalletDataTable(
                            0, obj.id, it.publicKey, it.keystore, it.permission, it.mnemonic,
                            it.weight))
                    }
                }
            }
            // New wallet: default name for the network, all details, one token row with balance
            // "0.0000", and it becomes the current wallet only if none is set.
            if (obj == null) {
                val walletId =
                    DBHelper.getInstance().db.walletDao()
                        .insert(WalletTable(0, KeyExchangeUtils.getWalletDefaultName(ba.getNetworkId2()),
                            ba.getNetworkId2(), ba.account))
                        .toInt()
                ba.detail.forEach {
                    DBHelper.getInstance().db.walletDataDao()
                        .insert(WalletDataTable(0, walletId, it.publicKey, it.keystore,
                            it.permission, it.mnemonic,
                            it.weight))
                }
                val walletToken =
                    Token.getByNetworkId(ba.getNetworkId2(), Token.EOS)
                DBHelper.getInstance().db.walletTokenDao()
                    .insert(WalletTokenTable(0, walletToken.id, walletId, "0.0000", true))
                DBHelper.getInstance().setNowWalletIdIfNotExist(walletId)
            }
        } else {
            // Throws if the account has no details.
            val mnemonic = ba.detail[0].mnemonic
            var flag = false
            val list = DBHelper.getInstance().db.walletDataDao().getByMnemonicAndWeight(mnemonic)

            if (!list.isNullOrEmpty()) {
                // Rows whose wallet is gone are deleted by wallet id. Any row with a live wallet
                // sets flag, and that skips the import.
                list.forEach {
                    val wallet = it.queryWallet()
                    if (wallet == null) {
                        val walletDao1 = DBHelper.getInstance().db.walletDataDao()
                        walletDao1.deleteByWalletId(it.walletId)
                    } else {
                        flag = true
                    }
                }
                if (!flag)
                    importBtcAccount(ba)
            } else {
                importBtcAccount(ba)
            }
        }
    }

    /**
     * Builds a wallet from the weight tags written by buildBackupAccountDetails. A missing
     * "mainAddress" or "usdtAddress" tag leaves that address empty. The wallet row always uses the
     * BTC network id, while its default name comes from the account's own network.
     */
    fun importBtcAccount(ba: BackupAccount) {
        val mainAddress = ba.detail.find {
            it.weight == "mainAddress"
        }?.publicKey ?: ""
        val usdtAddress = ba.detail.find {
            it.weight == "usdtAddress"
        }?.publicKey ?: ""
        val walletId =
            DBHelper.getInstance().db.walletDao().insert(WalletTable(0, KeyExchangeUtils.getWalletDefaultName(ba.getNetworkId2()),
                Network.BTC.id,
                mainAddress, 0, false, usdtAddress)).toInt()
        ba.detail.forEach {
            DBHelper.getInstance().db.walletDataDao()
                .insert(WalletDataTable(0, walletId, it.publicKey, it.keystore, it.permission,
                    it.mnemonic,
                    it.weight))
        }
        // Every wallet made here gets a BTC token row with balance "0.0000".
        val walletToken =
            Token.BTC
        DBHelper.getInstance().db.walletTokenDao()
            .insert(WalletTokenTable(0, walletToken.id, walletId, "0.0000", true))
        DBHelper.getInstance().setNowWalletIdIfNotExist(walletId)
    }

    /**
     * Same gate as the other actions, using code 8008. Navigation requires a "passWord" string in
     * the screen bundle, and the non-null assertion throws without one.
     */
    fun navigateToCloudWallet() {
        if (!requireFaceAuth(accountInfo, 8008)) {
            return
        }
        if (!EmptyCookieJar.ready) {
            getView()?.jumpFaceAuth(8008)
            return
        }
        autoBackup = false
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/main/activity/cloud/backup/wallet/cloud")
            .withString("passWord", getView()?.getBundle()?.getString("passWord")!!)
            .navigation()
    }

    /**
     * Does nothing when no fragment manager is available. The lazy dialog is reused, so each call
     * overwrites its hint and confirm listener. Confirm closes the screen, and the entered result
     * goes to MultiCallback code 25.
     */
    fun showBackupPasswordDialog(hint: String?) {
        getView()?.getPSupportFragmentManager()?.let { manager ->
            addDisposable(passwordDialog.apply {
                this.hint = hint
                confirmListener = View.OnClickListener {
                    this@WalletCloudBackupPresenter.getView()?.finish()
                }
            }.showForResult(manager, "backupPasswordDialog")
                .subscribe(MultiCallback(this, 25)))
        }
    }

    /**
     * Gated by face auth with code 8005, then the sync-password dialog's result goes to
     * BackupCallback code 1.
     */
    fun showSynPasswordAlert() {
        if (!requireFaceAuth(accountInfo, 8005)) {
            return
        }
        if (!EmptyCookieJar.ready) {
            getView()?.jumpFaceAuth(8005)
            return
        }
        addDisposable(synPasswordAlertDialog.showForResult(getView()?.getPSupportFragmentManager()!!,
            "backupSynPasswordAlertDialog").subscribe(BackupCallback(this, 1)))
    }

    /**
     * count holds the USDT-chain accounts in the backup info, not a number. The warning appears
     * only when such accounts exist and the "import_usdt_cloud_no_warn" preference is false.
     * Confirming there continues to checkSyncWalletAlert, and cancelling stops the flow. Every
     * other case continues straight away.
     */
    fun checkUsdtImportWarning() {
        val count = accountInfo?.backupAccountInfo?.accounts?.filter {
            it.chainType == Network.USDT.chainName
        }
        if (!count.isNullOrEmpty()) {
            val value = PreferenceStore.get("import_usdt_cloud_no_warn", false) as Boolean
            if (!value) {
                ConfirmCheckDialog.newBuilder(getView()?.getContext()).apply {
                    name = "checkBackupUsdtDialog"
                    title = AppUtils.application.getString(R.string.dialog_txt_title_hint)
                    message =
                        AppUtils.application.getString(R.string.merge_usdt_cloud_import_warn_content)
                    rightText = AppUtils.application.getString(R.string.confirm)
                    leftText = AppUtils.application.getString(R.string.cancel)
                    checked = false
                    checkText =
                        AppUtils.application.getString(R.string.wallet_no_again_alert)
                    rightListener = ConfirmCheckDialog.CheckDialogCallback {
                        checkSyncWalletAlert()
                    }
                    leftListener = ConfirmCheckDialog.CheckDialogCallback {
                    }
                }.build().show2()
            } else {
                checkSyncWalletAlert()
            }
        } else {
            checkSyncWalletAlert()
        }
    }

    /**
     * Returns silently without backup info. Without a backup password, the first-password dialog's
     * result goes to AccountSplitter along with the chosen accounts. Otherwise they are uploaded
     * at once.
     */
    fun backupSelectedAccounts(uploadWalletAccounts: List<BackupAccount>) {
        val info = accountInfo ?: return
        if (!info.backupAccountInfo.backupInfo.hasBackupPass) {
            addDisposable(firstPasswordAlertDialog.showForResult(getView()?.getPSupportFragmentManager()!!,
                "backupFirstPasswordAlertDialog").subscribe(
                AccountSplitter(this, uploadWalletAccounts)))
        } else {
            uploadAccountsWithTip(uploadWalletAccounts)
        }
    }

    /**
     * Checks the entered backup password against the cloud. On success it stores that password as
     * backupPassword and starts the account-list download without a callback.
     */
    fun verifyPassword(password: String?) {
        getLoadingDialog().setMessage(AppUtils.application.getString(R.string.wallet_backup_pw_check_ining))
        getLoadingDialog().show()
        verifyBackupPassword(password, object : CommandDispatcher.Callback() {
            override fun onError(code: Int, message: String) {
                getLoadingDialog().dismiss()
                // The preference defaults to true, which reopens the password dialog with the
                // stored password tips. When it is false, an info toast appears and DismissHandler
                // code 1 handles its dismissal.
                if (!(PreferenceStore.get(
                        "cloud_back_up_auto_password",
                        true) as Boolean)) {
                    ToastHelper.getInstance().showMessage(message, ToastHelper.ToastType.INFO,
                        0,
                        DismissHandler(this@WalletCloudBackupPresenter,
                            1))
                } else {
                    showBackupPasswordDialog(accountInfo?.backupAccountInfo?.backupInfo?.passTips)
                }
            }

            override fun onSuccess(result: Any?) {
                backupHelper.state.backupPassword = password
                getLoadingDialog().setMessage(
                    AppUtils.application.getString(R.string.wallet_backup_data_loading))
                getLoadingDialog().show()
                downloadAccountList()
            }
        })

    }

    /**
     * On RESULT_OK the "data" extra is passed, with the request code, to ActionDismissListener so
     * the action that asked can continue. The toast text is chosen before isServiceReady is set.
     * Example: the first success shows the "entered" text, and later successes show "passed".
     * Failures show authenFailDialog once ready, or collectFailDialog before.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            val authenResult = data?.getStringExtra("data")
            EmptyCookieJar.ready = true
            ToastHelper.getInstance().showMessage(
                AppUtils.application.getString(if (isServiceReady) R.string.cloud_backup_face_passed
                                               else R.string.cloud_backup_face_entered),
                ToastHelper.ToastType.SUCCESS,
                0,
                ActionDismissListener(requestCode, this, authenResult))
            isServiceReady = true
        } else if (isServiceReady) {
            authenFailDialog.build().show2()
        } else {
            collectFailDialog.build().show2()
        }
    }

    /**
     * Clears the backup helper's state and unregisters this presenter's command callbacks.
     */
    override fun onDetachView() {
        super.onDetachView()
        backupHelper.reset()
        getInvoker().removeCallbacks(this)
    }

    /**
     * Must run before the backup actions, since they read the wallet password stored here. A
     * missing "passWord" bundle string throws. Registers the handlers for the cloud-backup-info
     * and download-account messages, clears the "key_exchange" preference and posts an empty
     * string on "observe_exchange".
     */
    override fun onServiceReady() {
        backupHelper.state.password = getView()?.getBundle()?.getString("passWord")!!
        autoBackup = getView()?.getBundle()?.getBoolean("autoBackup", false)!!
        getInvoker().registerCallback(this, CloudBackupCommands.CLOUD_ACCOUNT_BACKUP_INFO,
            CloudBackupListener(this))
        getInvoker().registerCallback(this, CloudBackupCommands.DOWNLOAD_ACCOUNT_MESSAGE,
            WalletBackupLoadCallback(this))
        PreferenceStore.put("key_exchange", "")
        LiveEventBus.get("observe_exchange", String::class.java).post("")
    }

    /**
     * Reading the lazy dialog properties here builds any that have not been built yet, before they
     * are dismissed.
     */
    override fun onNetworkUnavailable() {
        passwordDialog.dismiss()
        firstPasswordAlertDialog.dismiss()
        waitDialog.dismiss()
        synPasswordAlertDialog.dismiss()
        DialogManager.getInstance().dismissByTag("setPassword")
        DialogManager.getInstance().dismissByTag("del_backup_account")
        DialogManager.getInstance().dismissByTag("alert_syn_wallet")
        getView()?.onNoNetView()
    }

    /**
     * Fetches cloud backup info behind a loading dialog. On failure a toast hands
     * DialogDismissHandler code 9 the next step.
     */
    override fun onLoggedIn() {
        getView()?.onDoneView()
        getLoadingDialog().setMessage(
            AppUtils.application.getString(R.string.wallet_backup_data_loading))
        getLoadingDialog().show()

        fetchCloudBackupInfo(object : CommandDispatcher.Callback() {
            override fun onError(code: Int, message: String) {
                getLoadingDialog().dismiss()
                ToastHelper.getInstance()
                    .showRes(R.string.wallet_backup_data_load_fail, ToastHelper.ToastType.INFO,
                        1,
                        DialogDismissHandler(this@WalletCloudBackupPresenter, 9))
            }

            override fun onSuccess(result: Any?) {
                getLoadingDialog().dismiss()
                val info = result as ChainTypeBackupAccountInfo

                Logger2.log("backup",
                    "callback\u63a5\u6536\u8d26\u6237\u4fe1\u606f${AppUtils.formatDateTimeSeconds(System.currentTimeMillis())}")

                // Local accounts are only shown while no download result is held
                if (downloadResult == null) {
                    // With no chain-type local accounts, the view receives the size of the backup
                    // info's own local account list.
                    if (info.chainTypeLocalAccounts.isEmpty()) {
                        getView()?.onEmptyAccounts(info.backupAccountInfo.localAccounts.size)
                    } else {
                        sortAndShowAccounts(info.chainTypeLocalAccounts)
                    }
                }

                // The safe-update notice appears only after face auth has marked the service ready
                // and while the "cloud_sefe_update_tip" preference is false.
                if (isServiceReady) {
                    val context = getView()?.getContext()!!
                    if (!(PreferenceStore.get("cloud_sefe_update_tip", false) as Boolean)) {
                        val dialog = MessageDialog.newBuilder(context).apply {
                            name = "alert_use_new_box"
                            title = AppUtils.application.getString(R.string.cloud_backup_safe_update_tips_title)
                            message =
                                AppUtils.application.getString(R.string.cloud_backup_safe_update_tips_content)
                            buttonText = AppUtils.application.getString(R.string.i_know)
                            clickListener = View.OnClickListener {
                            }
                        }.build()
                        dialog.showInternal(true, false)
                        dialog.window.setWindowAnimations(R.style.picture_alert_self_dialog_style)
                    }
                }
            }
        })
    }

    /**
     * The "cloud_back_up_accounts_syn" preference defaults to true, which shows a confirm dialog
     * whose confirm button goes to BackupCallback code 2. When it is false, the sync starts
     * straight away.
     */
    fun checkSyncWalletAlert() {
        if (PreferenceStore.get("cloud_back_up_accounts_syn", true)
                as Boolean
        ) {
            ConfirmDialog.builder(getView()?.getContext()!!).run {
                dialogTitle = "alert_syn_wallet"
                titleText = AppUtils.application.getString(R.string.wallet_backup_sync_wallet)
                messageText = AppUtils.application.getString(R.string.wallet_backup_syn_wallet_alert_content)
                leftText = AppUtils.application.getString(R.string.cancel_text)
                rightText = AppUtils.application.getString(R.string.confirm)
                checkBoxText = AppUtils.application.getString(R.string.wallet_noagain_alert)
                checked = false
                rightCallback = BackupCallback(this@WalletCloudBackupPresenter, 2)
                this
            }.build().show2()
        } else {
            downloadAndSyncAccounts()
        }
    }


    /**
     * Wraps each account as enabled, with its checked state taken from whether it is already
     * backed up, sorts them by chain with ItemComparator.BY_CHAIN_SORT and passes the list to the
     * view.
     */
    fun sortAndShowAccounts(localAccounts: List<ChainTypeBackupAccount>) {
        val result = localAccounts.map {
            val accountWrapper = AccountWrapper<ChainTypeBackupAccount, BackupAccount>()
            accountWrapper.enabled = true
            accountWrapper.data = it
            accountWrapper.checked = it.backuped
            return@map accountWrapper
        }.sortedWith(ItemComparator.BY_CHAIN_SORT)

        (getView())?.onAccounts(result as List<AccountWrapper<ChainTypeBackupAccount, BackupAccount>>)
    }
}
