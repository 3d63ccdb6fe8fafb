/*
 * Drives a cloud-backup screen: it gates actions behind face authorization, verifies a backup
 * password, loads the cloud account list and imports or deletes accounts. Import (8002) and delete
 * (8003) first store their account list in pendingCallbacks under their request code. They and the
 * password page (8004) then call checkFaceAuth; once authorized, they send the view to face
 * authorization with that code while EmptyCookieJar.ready is false. onActivityResult sets that
 * flag and passes the code to DialogDismissListener. Keys from the cloud are decrypted with
 * state.backupPassword, checked per chain, then re-encrypted with state.password, which
 * onServiceReady reads from the view bundle.
 */
package app.wallet4

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import app.wallet.keys.KeyDerivation
import model.AccountWrapper
import org.bitcoinj.core.LegacyAddress
import app.command.CommandDispatcher
import app.sort2.ItemComparator
import app.config.WalletBalanceFetcher
import app.config.AppConstants
import keys.WalletKeyHelper
import org.web3j.utils.Numeric
import app.dialog.BottomActionDialog
import app.dialog.BottomSheetFragment
import app.dialog.InputFragment
import app.dialog3.ClickHandler
import app.dialog3.ConfirmCheckDialog
import app.dialog3.InputDialog2
import app.dialog3.MessageDialog
import app.dialog3.SpannedMessageDialog
import app.dialog3.ToastHelper
import app.dialog3.CountdownDialog
import app.dialog2.DialogManager
import app.dispatch2.EmptyCookieJar
import app.wallet.isValidMnemonic
import app.keyexchange.KeyExchangeUtils
import app.model.TronAccount
import app.prefs.PreferenceStore
import app.coroutine.CloudBackupCommands
import app.task.ImportAccountsSource
import org.web3j.crypto.Keys
import org.web3j.crypto.ECKeyPair
import app.util.AppUtils
import backup.BackupAccount
import backup.BackupAccountDetail
import backup.ChainTypeBackupAccount
import backup.ChainTypeBackupAccountInfo
import backup.ChainTypeBackupDownAccountInfo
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
import com.soldedex.iso.plugin.base.evm.presenter.PresenterDismissDispatcher
import com.soldedex.iso.plugin.base.view.IWalletCloudBackupView
import com.soldedex.iso.plugin.bsc.presenter.DialogDismissHandler
import org.bitcoinj.wallet.DeterministicKeyChain
import com.jeremyliao.liveeventbus.LiveEventBus
import io.reactivex.Emitter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import io.solvotec.jeos.crypto.ec.EosPrivateKey
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import kotlin.text.Charsets
import org.bitcoinj.crypto.ChildNumber
import org.bitcoinj.script.Script

/**
 * Presenter over IWalletCloudBackupView; the dialogs below are lazy, so each is built from the
 * view's context at its first use and reused afterwards.
 */
class CloudBackupPresenter : BackupPresenter<IWalletCloudBackupView>() {

    /**
     * Password entry for the cloud backup; showBackupPasswordDialog sets its hint, wires confirm
     * to BackupClickListener kind 0 and observes its result.
     */
    val backupPasswordDialog by lazy { InputFragment() }
    // The backup screen's menus (BackupCloudWalletClickListener2 kind 1): exit alone, or with a backup
    // password also its change; ImportSuccessListener kind 0 carries the choice out.
    val menuDialog by lazy { BottomActionDialog() }
    /**
     * Only dismissed here, in onNetworkUnavailable, along with the other input dialogs.
     */
    val cloudMenuDialog by lazy { BottomSheetFragment() }
    /**
     * Two alert lines, an input hint and a title are read from the application's resources at
     * first use, followed by the value 10.
     */
    val syncPasswordDialog by lazy {
        InputDialog2.newInstance(
            arrayListOf(
                AppUtils.getApplication().getString(R.string.wallet_backup_syn_password_alert_content_1),
                AppUtils.getApplication().getString(R.string.wallet_backup_syn_password_alert_content_2)
            ),
            AppUtils.getApplication().getString(R.string.please_input_pwd_hint),
            AppUtils.getApplication().getString(R.string.wallet_backup_syn_password_alert_title),
            10
        )
    }
    /**
     * Shown by checkFaceAuth when the cloud info already lists accounts (isBackupBusy false).
     * Confirm goes to CloudBackupAuthCallback and cancel to CloudBackupPermissionCallback kind 1.
     */
    val oldFaceAuthDialog: ConfirmCheckDialog.ConfirmCheckDialogBuilder by lazy {
        ConfirmCheckDialog.newBuilder(view?.getContext()).apply {
            name = "oldfaceAuthenDialog"
            title = AppUtils.getApplication().getString(R.string.dialog_txt_title_hint)
            message = AppUtils.getApplication().getString(R.string.cloud_backup_old_face_authorization)
            rightText = AppUtils.getApplication().getString(R.string.confirm)
            leftText = AppUtils.getApplication().getString(R.string.cancel)
            checked = false
            checkText = AppUtils.getApplication().getString(R.string.cloud_backup_face_no_alert)
            rightListener = CloudBackupAuthCallback(this@CloudBackupPresenter)
            leftListener = CloudBackupPermissionCallback(this@CloudBackupPresenter, 1)
        }
    }
    /**
     * Shown by checkFaceAuth when the cloud info is null or lists no accounts. Only its confirm
     * button has a listener, CloudBackupPermissionCallback kind 0.
     */
    val faceAuthDialog: ConfirmCheckDialog.ConfirmCheckDialogBuilder by lazy {
        ConfirmCheckDialog.newBuilder(view?.getContext()).apply {
            name = "faceAuthenDialog"
            title = AppUtils.getApplication().getString(R.string.dialog_txt_title_hint)
            message = AppUtils.getApplication().getString(R.string.cloud_backup_new_face_authorization)
            rightText = AppUtils.getApplication().getString(R.string.confirm)
            leftText = AppUtils.getApplication().getString(R.string.cancel)
            checked = false
            checkText = AppUtils.getApplication().getString(R.string.cloud_backup_face_no_alert)
            rightListener = CloudBackupPermissionCallback(this@CloudBackupPresenter, 0)
            leftListener = null // DISMISS: the left button dismisses the dialog itself
        }
    }

    /**
     * Shown by onActivityResult when authorization is not OK and isServiceReady is already true.
     * Its strings use view!!, so building it with no attached view throws. Retry goes to
     * BackupClickListener kind 1.
     */
    val authenFailDialog by lazy {
        SpannedMessageDialog.newBuilder(view?.getContext()).apply {
            name = "authenFailDialog"
            setMessage(view!!.getContext()!!.getString(R.string.cloud_backup_face_auth_fail_content))
            title = view!!.getContext()!!.getString(R.string.cloud_backup_face_auth_fail)
            rightText = view!!.getContext()!!.getString(R.string.cloud_backup_face_auth_again)
            leftText = view!!.getContext()!!.getString(R.string.dialog_txt_cancel)
            rightClickListener = BackupClickListener(this@CloudBackupPresenter, 1)
            leftClickListener = null // DISMISS: the left button dismisses the dialog itself
        }
    }

    /**
     * Counterpart of authenFailDialog for a non-OK result while isServiceReady is still false;
     * same retry listener.
     */
    val collectFailDialog by lazy {
        SpannedMessageDialog.newBuilder(view?.getContext()).apply {
            name = "collectFailDialog"
            setMessage(view!!.getContext()!!.getString(R.string.cloud_backup_face_collect_fail_content))
            title = view!!.getContext()!!.getString(R.string.cloud_backup_face_collect_fail)
            rightText = view!!.getContext()!!.getString(R.string.cloud_backup_face_auth_again)
            leftText = view!!.getContext()!!.getString(R.string.dialog_txt_cancel)
            rightClickListener = BackupClickListener(
                this@CloudBackupPresenter,
                1
            )
            leftClickListener = null // DISMISS: the left button dismisses the dialog itself
        }
    }

    /**
     * Single-button notice whose click is routed to ClickHandler kind 5.
     */
    val authenReviewDialog by lazy {
        MessageDialog.newBuilder(view?.getContext()).apply {
            name = "authenReviewDialog"
            title = view!!.getContext()!!.getString(R.string.notifyTitle)
            message = view!!.getContext()!!.getString(R.string.cloud_backup_authen_review_content)
            clickListener = ClickHandler(this@CloudBackupPresenter, 5)
        }
    }

    /**
     * Cloud info used by checkFaceAuth to pick the authorization dialog and by checkBackupPassword
     * for the password tip; null counts as having no accounts.
     */
    var accountInfo: ChainTypeBackupAccountInfo? = null
    /**
     * When non-null, onLoggedIn's success path skips rendering the account list.
     */
    var pendingChainInfo: ChainTypeBackupDownAccountInfo? = null
    /**
     * Request code of the latest checkFaceAuth call.
     */
    var pendingRequestCode: Int = 0

    /**
     * Validates EVM-style keys in place. Each detail is decrypted with the backup password, and
     * web3j must be able to derive an address from the hex private key. A derivation failure
     * becomes "account format error" and ends the loop, leaving earlier details already rewritten.
     * Passing details get their key re-encrypted with the local password, and weight, permission
     * and mnemonic are blanked.
     */
    @Throws(Exception::class)
    fun checkKeystoreAccounts(account: BackupAccount) {
        account.detail.run {
            forEach {
                val privateKey = CryptHelper.decryptNotMatchPassword(
                    it.keystore,
                    backupHelper().state.backupPassword
                )
                // Only the derivation is inside the try; a failing decrypt above propagates with
                // its own exception.
                try {
                    val addr2 = Keys.getAddress(
                        ECKeyPair.create(
                            Numeric.toBigInt(
                                Numeric.prependHexPrefix(privateKey)
                            ).toByteArray()
                        )
                    )
                    Numeric.prependHexPrefix(addr2)
                } catch (e: Exception) {
                    throw Exception("account format error")
                }
                it.keystore = CryptHelper.encryptNotMatchPassword(
                    privateKey,
                    backupHelper().state.password
                )
                it.weight = ""
                it.permission = ""
                it.mnemonic = ""
            }
        }
    }

    /**
     * Same in-place rewrite as checkKeystoreAccounts for EOS keys. The public key from
     * EosPrivateKey must be non-blank and at least 4 characters, e.g. a 3-character result is
     * rejected. An exception from the EosPrivateKey constructor is not caught and propagates as
     * is. Passing details get permission "unknown" and weight "1".
     */
    @Throws(Exception::class)
    fun checkEosKeys(account: BackupAccount) {
        account.detail.run {
            forEach {
                val privateKey = CryptHelper.decryptNotMatchPassword(
                    it.keystore,
                    backupHelper().state.backupPassword
                )
                val pubKey = EosPrivateKey(privateKey).publicKey.toString()
                if (pubKey.isBlank() || pubKey.length < 4) {
                    throw Exception("account format error")
                }
                it.keystore = CryptHelper.encryptNotMatchPassword(
                    privateKey,
                    backupHelper().state.password
                )
                it.permission = "unknown"
                it.weight = "1"
                it.mnemonic = ""
            }
        }
    }

    /**
     * Ed25519 variant: the decrypted key is Base58-decoded to derive a Base58 public key. Any
     * exception there is mapped to null, and null or empty ends in "account format error".
     */
    @Throws(Exception::class)
    fun checkEdKeys(account: BackupAccount) {
        account.detail.run {
            forEach {
                val privateKey = CryptHelper.decryptNotMatchPassword(
                    it.keystore,
                    backupHelper().state.backupPassword
                )
                val pubKey = try {
                    Ed25519(Base58.decode(privateKey)).B58PubKey()
                } catch (e: Exception) {
                    null
                }
                if (TextUtils.isEmpty(pubKey)) {
                    throw Exception("account format error")
                }
                it.keystore = CryptHelper.encryptNotMatchPassword(
                    privateKey,
                    backupHelper().state.password
                )
                it.permission = "unknown"
                it.weight = "1"
                it.mnemonic = ""
            }
        }
    }

    /**
     * Tron variant: a failed TronAccount(privateKey) falls back to TronAccount(). A null address
     * on whichever instance results raises "account format error".
     */
    @Throws(Exception::class)
    fun checkTronKeys(account: BackupAccount) {
        account.detail.run {
            forEach {
                val privateKey = CryptHelper.decryptNotMatchPassword(
                    it.keystore,
                    backupHelper().state.backupPassword
                )
                val decoded = try {
                    TronAccount(privateKey)
                } catch (e: Exception) {
                    TronAccount()
                }
                if (decoded.address == null) {
                    throw Exception("account format error")
                }
                it.keystore = CryptHelper.encryptNotMatchPassword(
                    privateKey,
                    backupHelper().state.password
                )
                it.permission = "unknown"
                it.weight = "1"
                it.mnemonic = ""
            }
        }
    }

    /**
     * The list is stored under 8003 before any check, so it is in place both when authorization is
     * still missing and when the flow continues. Returns early while not authorized.
     */
    fun confirmDeleteAccounts(accounts: List<BackupAccount>) {
        pendingCallbacks.put(
            8003,
            accounts
        )
        if (!checkFaceAuth(accountInfo, 8003)) return
        if (EmptyCookieJar.ready) {
            val count = accounts.size
            // Tag "del_backup_account" is the one onNetworkUnavailable dismisses. The selected
            // count is formatted into the message and passed with the list to ClickActionHandler
            // kind 0.
            CountdownDialog(
                view?.getContext(),
                "del_backup_account",
                AppUtils.getApplication()
                    .getString(R.string.wallet_backup_del_dialog_account_title),
                AppUtils.getApplication()
                    .getString(R.string.wallet_backup_del_dialog_account_content, count),
                AppUtils.getApplication().getString(R.string.cancel_text),
                AppUtils.getApplication().getString(R.string.confirm),
                ClickActionHandler(this, count, accounts, 0),
                false,
                5
            ).show2()
        } else {
            view?.jumpFaceAuth(8003)
        }
    }

    /**
     * Same gating as confirmDeleteAccounts under request code 8002. Once ready, it runs
     * ImportAccountsSource on the io scheduler and reports on the main thread.
     */
    fun importAccounts(accounts: List<BackupAccount>) {
        pendingCallbacks.put(
            8002,
            accounts
        )
        if (!checkFaceAuth(accountInfo, 8002)) return
        if (EmptyCookieJar.ready) {
            // Deep copy through serialization so the import works on its own instances
            val walletAccounts = try {
                ByteArrayOutputStream().use { bos ->
                    ObjectOutputStream(bos).run {
                        writeObject(accounts)
                        flush()
                        bos.close()
                        ObjectInputStream(ByteArrayInputStream(bos.toByteArray())).run {
                            @Suppress("UNCHECKED_CAST") val list = readObject() as List<BackupAccount>
                            list
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                accounts
            }
            // The title shows how many accounts were selected, e.g. 3 for a three-item list.
            accountDialog.apply {
                setTitle(
                    AppUtils.getApplication().getString(
                        R.string.wallet_backup_howmany_wallet_import,
                        accounts.size
                    )
                )
                show()
            }
            // onNext receives the accounts that did not import. An empty list shows the success
            // toast, otherwise the failure dialog lists them. The cloud list is reloaded in both
            // cases.
            val emitter = object : Emitter<List<BackupAccount>> {
                override fun onNext(iMusicList: List<BackupAccount>) {
                    downloadAccountList()
                    if (iMusicList.isEmpty()) {
                        ToastHelper.getInstance().showMessage(
                            view?.getContext()!!.getString(R.string.wallet_backup_import_accounts_success),
                            ToastHelper.ToastType.SUCCESS,
                            0
                        )
                    } else {
                        showAccountsOptionFailDialog(
                            view?.getContext()!!.getString(R.string.wallet_backup_these_wallet_import_fail),
                            iMusicList
                        )
                    }
                }

                override fun onError(error: Throwable) {
                    ToastHelper.getInstance().showMessage(
                        AppUtils.getApplication()
                            .getString(R.string.wallet_backup_import_accounts_fail),
                        ToastHelper.ToastType.INFO,
                        0
                    )
                }

                // The progress dialog opened above is dismissed here.
                override fun onComplete() {
                    accountDialog.dismiss()
                }

            }
            // The ReplaySubject keeps every emission, so the consumers subscribed on the next line
            // still get values emitted before they attached. The resulting disposable goes through
            // addDisposable.
            val subject = ReplaySubject.create<List<BackupAccount>>()
            Observable.create(ImportAccountsSource(walletAccounts, this, 15))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subject)
            subject.subscribe(SingleEmitterConsumer(emitter, 0), EmitterConsumer(emitter as Emitter<Any?>, 0))
                .let { addDisposable(it) }
        } else {
            view?.jumpFaceAuth(8002)
        }
    }

    /**
     * Writes a cloud account into the local tables. BTC and USDT accounts are matched by the
     * mnemonic of detail[0], which throws on an empty detail list. A new BTC wallet is created
     * when there are no rows or every row points to no wallet. Rows without a wallet are deleted
     * on the way. Example: two rows, one with a wallet, so nothing is created and the orphan is
     * removed.
     */
    fun restoreAccount(account: BackupAccount) {
        if (account.networkId2 == Network.USDT.id || account.networkId2 == Network.BTC.id) {
            val mnemonic = account.detail[0].mnemonic
            DBHelper.getInstance().db.walletDataDao()
                .getByMnemonicAndWeight(mnemonic)?.also {
                    if (it.isEmpty()) {
                        restoreBtcAccount(account)
                    } else {
                        var isWalletDataValid = false
                        it.forEach { walletData ->
                            if (walletData.queryWallet() != null) {
                                isWalletDataValid = true
                            } else DBHelper.getInstance().db.walletDataDao()
                                .deleteByWalletId(walletData.walletId)
                        }
                        if (!isWalletDataValid) {
                            restoreBtcAccount(account)
                        }
                    }
                } ?: restoreBtcAccount(account)
        } else {
            // Other chains match an existing wallet by account name and network, then add only the
            // details not already stored for that wallet id, public key and permission.
            val wallet =
                DBHelper.getInstance().db.walletDao().getByAccountName(account.account, account.networkId2)
            wallet?.let { w ->
                account.detail.forEach {
                    it.run {
                        DBHelper.getInstance().db.walletDataDao()
                            .getWalletDataByUnique(
                                w.id,
                                publicKey,
                                permission
                            )
                            ?: DBHelper.getInstance().db.walletDataDao().insert(
                                WalletDataTable(
                                    0,
                                    w.id,
                                    publicKey,
                                    keystore,
                                    permission,
                                    mnemonic,
                                    weight
                                )
                            )
                    }
                }
            } ?: kotlin.run {
                // No matching wallet: it inserts one with the network's default name, stores every
                // detail, adds a token row with balance "0.0000", and makes it current only if no
                // current wallet is set.
                val walletId = DBHelper.getInstance().db.walletDao().insert(
                    WalletTable(
                        0,
                        KeyExchangeUtils.getWalletDefaultName(account.networkId2),
                        account.networkId2,
                        account.account
                    )
                ).toInt()
                account.detail.forEach {
                    it.run {
                        DBHelper.getInstance().db.walletDataDao()
                            .insert(
                                WalletDataTable(
                                    0,
                                    walletId,
                                    publicKey,
                                    keystore,
                                    permission,
                                    mnemonic,
                                    weight
                                )
                            )
                    }
                }
                val token = Token.getByNetworkId(account.networkId2, Token.EOS)
                DBHelper.getInstance().db.walletTokenDao()
                    .insert(
                        WalletTokenTable(
                            0,
                            token.id,
                            walletId,
                            "0.0000",
                            true
                        )
                    )
                DBHelper.getInstance().setNowWalletIdIfNotExist(walletId)
            }
        }
    }

    /**
     * Addresses come from the details tagged by weight, the tags fillAccountDetails writes; a
     * missing tag gives an empty string. The wallet row is stored as Network.BTC even for a USDT
     * account, while the default name still follows the account's own network.
     */
    fun restoreBtcAccount(account: BackupAccount) {
        var usdtAddress =
            account.detail.firstOrNull { it.weight == "usdtAddress" }?.publicKey ?: ""
        var btcAddress = account.detail.firstOrNull { it.weight == "mainAddress" }?.publicKey ?: ""
        val walletId = DBHelper.getInstance().db.walletDao().insert(
            WalletTable(
                0,
                KeyExchangeUtils.getWalletDefaultName(account.networkId2),
                Network.BTC.id,
                btcAddress,
                usdtAddress = usdtAddress
            )
        ).toInt()
        account.detail.forEach {
            it.run {
                DBHelper.getInstance().db.walletDataDao()
                    .insert(
                        WalletDataTable(
                            0,
                            walletId,
                            publicKey,
                            keystore,
                            permission,
                            mnemonic,
                            weight
                        )
                    )
            }
        }
        val token = Token.BTC
        DBHelper.getInstance().db.walletTokenDao()
            .insert(
                WalletTokenTable(
                    0,
                    token.id,
                    walletId,
                    "0.0000",
                    true
                )
            )
        DBHelper.getInstance().setNowWalletIdIfNotExist(walletId)
    }

    /**
     * Request code 8004. Nothing is stored beforehand; when authorized, it navigates to the
     * cloud-backup password route.
     */
    fun openPasswordPage() {
        if (!checkFaceAuth(accountInfo, 8004)) return
        if (EmptyCookieJar.ready) {
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/main/activity/wallet/cloud/backup/pw").navigation()
        } else {
            view?.jumpFaceAuth(8004)
        }
    }

    /**
     * Does nothing without a fragment manager. The hint and confirm listener are reassigned on
     * every call, and the dialog's result is handled by CloudBackupAuthCallback.
     */
    fun showBackupPasswordDialog(hint: String?) {
        view?.getPSupportFragmentManager()?.let {
            backupPasswordDialog.apply {
                this.hint = hint
                confirmListener = BackupClickListener(this@CloudBackupPresenter, 0)
            }
            backupPasswordDialog.showForResult(it, "backupPasswordDialog")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CloudBackupAuthCallback(this))
                .also { disposable -> addDisposable(disposable) }
        }
    }

    /**
     * Verifies the entered password remotely. Only on success is it stored as
     * state.backupPassword, which every check method decrypts with, and the list download starts
     * under the same loading dialog with a new message.
     */
    fun checkBackupPassword(it: String) {
        loadingDialog.apply {
            setMessage(AppUtils.getApplication().getString(R.string.wallet_backup_pw_check_ining))
            show2()
        }
        verifyBackupPassword(it, object : CommandDispatcher.Callback() {
            override fun onFailure(errorCode: Int, message: String) {
                loadingDialog.dismiss()
                // With the preference missing or true, the password dialog reopens with the
                // backup's password tip. Otherwise the server message is toasted and its dismissal
                // goes to DialogDismissHandler kind 6.
                if (PreferenceStore.get("cloud_back_up_auto_password", true) as Boolean) {
                    showBackupPasswordDialog(accountInfo?.backupAccountInfo?.backupInfo?.passTips)
                } else {
                    ToastHelper.Companion.getInstance().show(
                        message,
                        ToastHelper.ToastType.INFO,
                        0,
                        DialogDismissHandler(this@CloudBackupPresenter, 6)
                    )
                }
            }

            override fun onSuccess(info: Any?) {
                backupHelper().state.backupPassword = it
                loadingDialog.apply {
                    setMessage(AppUtils.getApplication().getString(R.string.wallet_backup_data_loading))
                    show2()
                }
                downloadAccountList()
            }
        })
    }


    /**
     * isServiceReady is read before being set true. The first OK result therefore shows the
     * "entered" toast and later ones the "passed" toast. The request code and the "data" extra go
     * to the toast's dismiss listener.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            val r = data?.getStringExtra("data")
            EmptyCookieJar.ready = true
            ToastHelper.Companion.getInstance().show(
                AppUtils.getApplication()
                    .getString(if (isServiceReady) R.string.cloud_backup_face_passed else R.string.cloud_backup_face_entered),
                ToastHelper.ToastType.SUCCESS,
                0,
                DialogDismissListener(requestCode, this, r)
            )
            isServiceReady = true
        } else {
            if (isServiceReady) {
                authenFailDialog.build().show2()
            } else collectFailDialog.build().show2()
        }
    }

    /**
     * Drops the command callbacks that onServiceReady registered on invoker for this presenter.
     */
    override fun onDetachView() {
        super.onDetachView()
        invoker.removeCallbacks(this)
    }

    /**
     * The bundle must carry "passWord"; otherwise the !! throws before any callback is registered.
     * It then clears the "key_exchange" preference and posts an empty string on
     * "observe_exchange".
     */
    override fun onServiceReady() {
        backupHelper().state.password = view?.getBundle()?.getString("passWord")!!
        invoker
            .registerCallback(this, CloudBackupCommands.CLOUD_ACCOUNT_BACKUP_INFO, BackupInfoSubscriber(this))
        invoker
            .registerCallback(this, CloudBackupCommands.DOWNLOAD_ACCOUNT_MESSAGE, CloudBackupDownloadCallback(this))
        PreferenceStore.put("key_exchange", "")
        LiveEventBus.get(
            "observe_exchange",
            String::class.java
        ).post("")
    }

    /**
     * Closes every input or confirm dialog this screen may have open, including the tagged ones,
     * before switching the view to its no-network state.
     */
    override fun onNetworkUnavailable() {
        backupPasswordDialog.dismiss()
        cloudMenuDialog.dismiss()
        syncPasswordDialog.dismiss()
        DialogManager.getInstance().dismissByTag("setPassword")
        DialogManager.getInstance().dismissByTag("del_backup_account")
        DialogManager.getInstance().dismissByTag("alert_syn_wallet")
        view?.onNoNetView()
    }

    /**
     * Loads the cloud backup info. A failure toasts and hands its dismissal to
     * PresenterDismissDispatcher kind 5. On success with pendingChainInfo null, an empty chain
     * list reports the raw account count, e.g. 3 accounts grouped under no chain gives
     * onEmptyAccounts(3). Otherwise the chain list is shown.
     */
    override fun onLoggedIn() {
        view?.onDoneView()
        loadingDialog.apply {
            setMessage(AppUtils.getApplication().getString(R.string.wallet_backup_data_loading))
            show2()
        }
        fetchCloudBackupInfo(object : CommandDispatcher.Callback() {
            override fun onFailure(errorCode: Int, message: String) {
                loadingDialog.dismiss()
                ToastHelper.Companion.getInstance().showRes(
                    R.string.wallet_backup_data_load_fail,
                    ToastHelper.ToastType.INFO,
                    1,
                    PresenterDismissDispatcher(this@CloudBackupPresenter, 5)
                )
            }

            override fun onSuccess(info: Any?) {
                loadingDialog.dismiss()
                (info as ChainTypeBackupAccountInfo).also {
                    if (pendingChainInfo == null) {
                        if (it.chainTypeBackupAccounts.isEmpty()) {
                            view?.onEmptyAccounts(it.backupAccountInfo.accounts.size)
                        } else {
                            showAccounts(it.chainTypeBackupAccounts)
                        }
                    }
                }
            }

        })

    }

    /**
     * Records the request code and sets isBackupBusy when info is null or has no accounts. While
     * not authorized it opens the old or new authorization dialog and returns false. Example: 2
     * accounts and not ready gives oldFaceAuthDialog and false.
     */
    fun checkFaceAuth(info: ChainTypeBackupAccountInfo?, requestCode: Int): Boolean {
        pendingRequestCode = requestCode
        isBackupBusy = info?.backupAccountInfo?.accounts.isNullOrEmpty()
        if (!isServiceReady) {
            if (!isBackupBusy) {
                oldFaceAuthDialog.build().show2()
            } else faceAuthDialog.build().show2()
        }
        return isServiceReady
    }


    /**
     * Each chain group is wrapped expanded, keyed by its chain type, then ordered by
     * ItemComparator.BY_CHAIN_SORT before reaching the view.
     */
    fun showAccounts(list: List<ChainTypeBackupAccount>) {
        val sortedList = list.map {
            AccountWrapper<ChainTypeBackupAccount, BackupAccount>().apply {
                expanded = true
                data = it
                type = it.chainType
            }
        }.sortedWith(ItemComparator.BY_CHAIN_SORT)
        view?.onAccounts(sortedList)
    }

    /**
     * Rebuilds a BTC account's details from detail[0], whose decrypted keystore is used as the
     * mnemonic of a bitcoinj seed with an empty passphrase and creation time 0. The words must
     * pass isValidMnemonic. Each derived address becomes a copy of detail[0] carrying the same
     * main-key WIF and the same encrypted mnemonic, tagged usdtAddress, mainAddress or
     * childAddress. The new list replaces account.detail.
     */
    @SuppressLint("DefaultLocale")
    @Throws(Exception::class)
    fun fillAccountDetails(account: BackupAccount) {
        val decoded =
            CryptHelper.decryptNotMatchPassword(account.detail[0].keystore, backupHelper().state.backupPassword)
        val origin = account.detail[0]
        val wallet = org.bitcoinj.wallet.DeterministicSeed(decoded, null, "", 0L)
        val mw = DeterministicKeyChain.builder().seed(
            wallet).outputScriptType(
            Script.ScriptType.P2PKH).accountPath(
            DeterministicKeyChain.ACCOUNT_ZERO_PATH
        ).build()
        val mnemonic = mw.mnemonicCode!!.joinToString(" ")
        if (!mnemonic.isValidMnemonic()) throw Exception("account format error")
        // Parsing "m'44/0'/0'/0/0": removing "m" and splitting gives "'44", "0'", "0'", "0", "0".
        // These map to 44, 0 and 0 hardened, then 0 and 0 unhardened.
        val path = "m'44/0'/0'/0/0".lowercase()
        val keyChain = path.replace("m", "").split("/").map {
            ChildNumber(
                it.replace("'", "").toInt(),
                it.contains("'") || it.contains("'")
            )
        }
        // The true argument lets the chain create keys along the path that are not yet derived.
        // The legacy address of this key is what marks the mainAddress detail.
        val bKey = mw.getKeyByPath(keyChain, true)
        val segwit = LegacyAddress.fromKey(AppConstants.NETWORK_PARAMETERS, bKey).toBase58()
        val addr = KeyDerivation.deriveKeys(mw, WalletBalanceFetcher.derivationPath)
        val usdtKey = LegacyAddress.fromKey(AppConstants.NETWORK_PARAMETERS, WalletKeyHelper.usdtKey(wallet))
        val address = usdtKey.toBase58()
        val details = arrayListOf<BackupAccountDetail>()
        addr.forEach { a ->
            val detail = BackupAccountDetail()
            AppUtils.copyFields(origin, detail)
            detail.keystore = CryptHelper.encryptNotMatchPassword(
                bKey.getPrivateKeyAsWiF(AppConstants.NETWORK_PARAMETERS),
                backupHelper().state.password
            )
            detail.mnemonic = CryptHelper.encrypt(mnemonic, backupHelper().state.password)
            detail.publicKey = a.key
            // A key equal to the USDT key's legacy address wins over a match with the main
            // address. Every other derived address becomes childAddress.
            detail.weight = if (a.key == address) "usdtAddress" else if (segwit == a.key) "mainAddress" else "childAddress"
            detail.permission =
                if (a.key == address) "m'44/200'/0'/0/0" else "m'44/0'/0'/0/0"
            details.add(detail)
        }

        account.detail = details
    }
}
