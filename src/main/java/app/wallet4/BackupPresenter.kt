/*
 * Binds to the cloud-backup service, then builds protobuf requests for login, backup-password
 * setup, verification and change, face auth, and account upload and download, and sends them
 * through the service's message router. When the service connects, its client and router are
 * stored and standing callbacks are registered. Then subclass hooks or a login or connect step
 * run, depending on session state. Every send method needs those two fields, so calls must wait
 * until the connection arrives. onDetachView removes router callbacks and unbinds.
 */
package app.wallet4

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import androidx.lifecycle.MutableLiveData
import app.backup.BackupMessageRouter
import app.chain.sync.LiveDataDispatcher
import app.cloudbackup.CloudBackupClient
import app.cloudbackup.CloudConstants.featureFlags as FEATURE_FLAGS
import app.connection.ConnectCallback
import app.coroutine.GlobalScopeContext
import app.coroutine.CloudBackupCommands
import kotlinx.coroutines.launch
import app.crypto.passwordHash
import app.dialog.AccountSelectDialog
import app.dialog.ExecuteDialog
import app.dialog2.BaseDialog
import app.dialog3.ClickHandler2
import app.dialog3.LoadingDialog
import app.dialog3.MessageDialog2
import app.dialog3.ToastHelper
import app.feature.KycAdoptCheckTask
import app.command.CommandDispatcher.Callback
import app.util2.CoreUtils.Companion.isNetworkConnected
import app.prefs.PreferenceStore.get
import app.util.AppUtils
import app.util.GsonUtils
import backup.BackupAccount
import com.google.protobuf.Message
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.IBaseView
import io.solvotec.cloudbackup.common.protobuf.AccountOuterClass.Account
import io.solvotec.cloudbackup.common.protobuf.AccountOuterClass.AccountDetail
import io.solvotec.cloudbackup.common.protobuf.BackupPassVerifyMessage.BackupPassVerifyRequest
import io.solvotec.cloudbackup.common.protobuf.DownloadAccountListMessage.DownloadAccountListRequestMessage
import io.solvotec.cloudbackup.common.protobuf.FaceAuthMessage.FaceAuthRequestMessage
import io.solvotec.cloudbackup.common.protobuf.LoginMessage.LoginRequest
import io.solvotec.cloudbackup.common.protobuf.ModifyBackupPassAndUploadAccountMessage.ModifyBackupPassAndUploadAccountRequest
import io.solvotec.cloudbackup.common.protobuf.SetBackupPassMessage.SetBackupPassRequest
import io.solvotec.cloudbackup.common.protobuf.UploadAccountMessage.UploadAccountRequest
import io.solvotec.cloudbackup.service.CloudBackupService

/**
 * Subclasses supply the three hooks. This base owns the service binding, the router callbacks
 * registered under this presenter, and the shared dialogs.
 */
abstract class BackupPresenter<V : IBaseView> : BasePresenter<V>() {

    /**
     * Assigned only in onServiceConnected from the binder; any send method called before that
     * throws because the lateinit property is still uninitialized.
     */
    lateinit var backupHelper: CloudBackupClient
    /**
     * Router taken from backupHelper; every registration uses this presenter as the owner, which
     * lets onDetachView remove them all at once.
     */
    lateinit var invoker: BackupMessageRouter

    /**
     * Built on first use with the view's context at that moment; the connect, login and retry
     * flows share it and reset its message before each show.
     */
    val loadingDialog by lazy {
        LoadingDialog(view?.getContext(), "init_dialog", AppUtils.application.getString(R.string.wallet_connecting))
    }

    var isServiceReady = false

    var pendingCallbacks = HashMap<Int, Any>()

    /**
     * Runs on every service connection, after the standing callbacks are registered and before the
     * login-or-connect decision.
     */
    abstract fun onServiceReady()
    /**
     * Called from onResume when offline and from retryConnection when the async connect fails.
     */
    abstract fun onNetworkUnavailable()
    /**
     * Called only when the service reports a logged-in session that already has a backup password
     * set.
     */
    abstract fun onLoggedIn()

    fun showForceOfflineDialog(title: String?, errorMessage: String?) {
        // Button clicks are routed to a ClickHandler2 bound to this presenter.
        val dialog: BaseDialog = MessageDialog2(view?.getContext(), "alertForceOfflineDialog", title, errorMessage, ClickHandler2(this, 8), false)
        dialog.show2()
        dialog.window.setWindowAnimations(2131952718)
    }

    fun downloadAccountList(vararg callback: Callback) {
        val request = DownloadAccountListRequestMessage.newBuilder()
                .setPassHash(passwordHash(backupHelper.state.backupPassword ?: backupHelper.state.password)).build()
        sendMessageAfterPasswordCheck(CloudBackupCommands.DOWNLOAD_ACCOUNT_MESSAGE, request, *callback)
    }
    /**
     * Created on first access; the !! throws if the view is already gone at that moment.
     */
    val accountDialog by lazy {
        ExecuteDialog(view?.getContext()!!)
    }

    var isBackupBusy = false

    /**
     * Only the first callback is used and any extra ones are ignored; with none the request is
     * fire-and-forget.
     */
    fun fetchCloudBackupInfo(vararg callback: Callback) {
        if (callback.isEmpty()) {
            invoker.sendMessage(CloudBackupCommands.CLOUD_ACCOUNT_BACKUP_INFO, null)
        } else {
            invoker.sendWithCallback(CloudBackupCommands.CLOUD_ACCOUNT_BACKUP_INFO, null, this, callback[0])
        }
    }

    fun requestLogin(vararg callback: Callback) {
        loadingDialog.setMessage(AppUtils.application.getString(R.string.wallet_backup_authorization))
        loadingDialog.show2()
        val request = LoginRequest.newBuilder()
                .setToken(get("key_token", "") as String)
                .setLanguage(AppUtils.languageTag)
                .setDeviceId(AppUtils.getDeviceUuid())
                .setDeviceModel(Build.MANUFACTURER + " " + Build.MODEL)
                .setOsType(FEATURE_FLAGS)
                .build()
        sendMessage(CloudBackupCommands.LOGIN_MESSAGE, request, *callback)
    }

    /**
     * Re-encrypts every keystore from oldPassword to password and nests the upload inside the
     * modify request, so the server receives the new hash and the re-encrypted accounts together.
     * It is sent directly, without the session password check.
     */
    fun modifyBackupPassAndUpload(oldPassword: String, password: String, accounts: List<BackupAccount>, vararg callback: Callback) {
        val requestBuilder = ModifyBackupPassAndUploadAccountRequest.newBuilder()
        val uploadAccountRequest = UploadAccountRequest.newBuilder()
        accounts.forEach {
            val accountBuilder = Account.newBuilder()
                    .setAccount(it.account)
                    .setChainTypeValue(it.chainIndex)
            // One AccountDetail per stored detail: an account with two details yields two entries,
            // each with its public key copied and its keystore decrypted with oldPassword and
            // encrypted with password.
            val details = it.detail.map { detail ->
                AccountDetail.newBuilder()
                        .setPublicKey(detail.publicKey)
                        .setKeystore(CryptHelper.encryptNotMatchPassword(CryptHelper.decryptNotMatchPassword(detail.keystore, oldPassword), password))
                        .build()
            }
            uploadAccountRequest.addAccount(accountBuilder.addAllDetail(details))
        }
        requestBuilder.setPassHash(passwordHash(password))
        requestBuilder.uploadAccountRequest = uploadAccountRequest.build()
        sendMessage(CloudBackupCommands.MODIFY_BACKUP_PASS_AND_UPLOAD_ACCOUNT_MESSAGE, requestBuilder.build(), *callback)
    }

    /**
     * Sends only the hash of the given password; LOGIN-independent, and the result is also seen by
     * the LoadingStateCallback registered for this command.
     */
    fun verifyBackupPassword(backUpPassword: String?, vararg callback: Callback) {
        val request = BackupPassVerifyRequest.newBuilder()
                .setPassHash(passwordHash(backUpPassword)).build()
        sendMessage(CloudBackupCommands.BACKUP_PASS_VERIFY_MESSAGE, request, *callback)
    }

    /**
     * First-time set carries only the new hash and tips, with no old hash, and skips the password
     * check.
     */
    fun setBackupPassword(password: String, tips: String, vararg callback: Callback) {
        val request = SetBackupPassRequest.newBuilder().setNewHash(passwordHash(password)).setPassTips(tips).build()
        if (callback.isEmpty()) {
            invoker.sendMessage(CloudBackupCommands.SET_BACKUP_PASSWORD_MESSAGE, request)
        } else {
            invoker.sendWithCallback(CloudBackupCommands.SET_BACKUP_PASSWORD_MESSAGE, request, this, callback[0])
        }
    }

    /**
     * Carries both hashes but still goes through the password check, which verifies the stored
     * session password rather than oldPassword.
     */
    fun changeBackupPassword(oldPassword: String, password: String, tips: String, vararg callback: Callback) {
        val request = SetBackupPassRequest.newBuilder()
                .setOldHash(passwordHash(oldPassword))
                .setNewHash(passwordHash(password))
                .setPassTips(tips).build()
        sendMessageAfterPasswordCheck(CloudBackupCommands.SET_BACKUP_PASSWORD_MESSAGE, request, *callback)
    }

    fun verifyFaceAuth(token: String, vararg callback: Callback) {
        val request = FaceAuthRequestMessage.newBuilder().setToken(token).build()
        if (callback.isEmpty()) {
            invoker.sendMessage(CloudBackupCommands.AUTH_FACE_MESSAGE, request)
        } else {
            invoker.sendWithCallback(CloudBackupCommands.AUTH_FACE_MESSAGE, request, this, callback[0])
        }
    }

    /**
     * Keystores are decrypted with the session login password and re-encrypted with the backup
     * password, or with the login password again when no backup password is stored.
     */
    fun uploadAccounts(accounts: List<BackupAccount>, vararg callback: Callback) {
        val requestBuilder = UploadAccountRequest.newBuilder()
        accounts.forEach {
            val accountBuilder = Account.newBuilder().setAccount(it.account).setChainTypeValue(it.chainIndex)
            val details = it.detail.map { detail ->
                AccountDetail.newBuilder().setPublicKey(detail.publicKey)
                        .setKeystore(CryptHelper.encryptNotMatchPassword(CryptHelper.decryptNotMatchPassword(detail.keystore, backupHelper.state.password), backupHelper.state.backupPassword ?: backupHelper.state.password))
                        .build()
            }
            requestBuilder.addAccount(accountBuilder.addAllDetail(details))
        }
        sendMessageAfterPasswordCheck(CloudBackupCommands.UPLOAD_ACCOUNT_MESSAGE, requestBuilder.build(), *callback)
    }

    /**
     * Central dispatch: with no callback, a plain send; otherwise the first callback is registered
     * with this presenter as owner.
     */
    fun sendMessage(command: ByteArray, message: Message?, vararg callback: Callback) {
        if (callback.isEmpty()) {
            invoker.sendMessage(command, message)
        } else {
            invoker.sendWithCallback(command, message, this, callback[0])
        }
    }

    // Verifies the backup password first when the session has not done so yet.
    fun sendMessageAfterPasswordCheck(command: ByteArray, message: Message?, vararg callback: Callback) {
        if (!backupHelper.state.isPasswordVerified) {
            // Same fallback as downloadAccountList: the stored backup password, else the login
            // password.
            val password = backupHelper.state.backupPassword ?: backupHelper.state.password
            verifyBackupPassword(password, object : Callback() {
                // On failure the command is not sent; the error is shown as a toast and forwarded
                // to the first callback only.
                override fun onError(code: Int, message: String) {
                    ToastHelper.getInstance().showMessage(message)
                    if (callback.isNotEmpty()) callback[0].onError(code, message)
                }

                override fun onSuccess(data: Any?) {
                    // Storing the verified password makes later downloads and uploads hash and
                    // encrypt with it.
                    backupHelper.state.backupPassword = password
                    sendMessage(command, message, *callback)
                }

            })
        } else {
            sendMessage(command, message, *callback)
        }
    }

    fun showAccountsOptionFailDialog(title: String, accounts: List<BackupAccount>) {
        // An empty list shows nothing; otherwise the accounts travel as JSON under "alertItems" in
        // the dialog arguments.
        if (accounts.isNotEmpty()) {
            val dialog = AccountSelectDialog()
            val bundle = Bundle()
            bundle.putString("alertItems", GsonUtils.toJson(accounts))
            bundle.putString("title", title)
            dialog.arguments = bundle
            addDisposable(dialog.showForResult(view?.getPSupportFragmentManager()!!, "").subscribe {
            })
        }
    }

    /**
     * Binding happens only while serviceConnection is non-null, so a presenter that has already
     * detached does not rebind; BIND_AUTO_CREATE starts the service if needed.
     */
    final override fun onBindView() {
        val intent = Intent(view?.getContext(), CloudBackupService::class.java)
        if (serviceConnection != null) {
            view?.getContext()?.bindService(intent, serviceConnection as BackupServiceConnection, Context.BIND_AUTO_CREATE)
        }

        val isKycAuth = MutableLiveData<Boolean>()
        // The KYC check runs in a global coroutine scope and posts into the LiveData, which is
        // observed with the view's lifecycle owner.
        GlobalScopeContext.launch { KycAdoptCheckTask(isKycAuth).run() }
        isKycAuth.observe(view?.getLifecycleOwner()!!, LiveDataDispatcher(this, 15))
    }

    /**
     * Set to null after unbinding, so a second detach skips unbindService, which Android rejects
     * for a connection that is no longer bound.
     */
    var serviceConnection: BackupServiceConnection? = BackupServiceConnection()

    override fun onDetachView() {
        // The isInitialized check covers a detach that happens before the service ever connected.
        if (this::invoker.isInitialized) invoker.removeCallbacks(this)
        serviceConnection?.let { view?.getContext()?.unbindService(it) }
        serviceConnection = null
    }

    /**
     * Runs the offline hook on every resume while there is no network, not just the first.
     */
    final override fun onResume() {
        super.onResume()
        if (!isNetworkConnected(view?.getContext())) {
            onNetworkUnavailable()
        }
    }

    /**
     * Offline, only a toast is shown. Online, the loading dialog is shown and a failed connect
     * dismisses it before the offline hook runs.
     */
    fun retryConnection() {
        if (isNetworkConnected(view?.getContext())) {
            loadingDialog.setMessage(AppUtils.application.getString(R.string.wallet_connecting))
            loadingDialog.show2()
            backupHelper.connectAsync(object : ConnectCallback {
                override fun onSuccess() {

                }

                override fun onError() {
                    loadingDialog.dismiss()
                    onNetworkUnavailable()
                }
            })
        } else {
            ToastHelper.getInstance().showMessageRes(R.string.pelase_check_network)
        }
    }


    /**
     * Inner class so the callbacks can assign the presenter's lateinit fields and call its hooks.
     */
    inner class BackupServiceConnection : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            if (service != null) {
                // The cast assumes the service hands back its LocalBinder, which holds only for an
                // in-process service.
                val binder = service as CloudBackupService.LocalBinder
                backupHelper = binder.backupHelper
                invoker = backupHelper.invoker

                invoker.registerCallback(this@BackupPresenter, CloudBackupCommands.FORCE_OFFLINE_MESSAGE, ForceOfflineCallback(this@BackupPresenter))
                invoker.registerCallback(this@BackupPresenter, CloudBackupCommands.CONNECT, PresenterCallback(this@BackupPresenter))
                invoker.registerCallback(this@BackupPresenter, CloudBackupCommands.LOGIN_MESSAGE, LoginErrorHandler(this@BackupPresenter))
                invoker.registerCallback(this@BackupPresenter, CloudBackupCommands.BACKUP_PASS_VERIFY_MESSAGE, LoadingStateCallback(this@BackupPresenter))

                onServiceReady()

                // Logged in with a password set calls onLoggedIn; logged in without one calls
                // requestLogin; not logged in connects. The loading dialog appears only with
                // network, but connectAsync runs either way and its callback handles the outcome.
                if (backupHelper.state.isLoggedIn) {
                    if (backupHelper.state.isBackupPasswordSet) {
                        onLoggedIn()
                    } else {
                        requestLogin()
                    }
                } else {
                    if (isNetworkConnected(view?.getContext())) {
                        loadingDialog.setMessage(AppUtils.application.getString(R.string.wallet_connecting))
                        loadingDialog.show2()
                    }
                    backupHelper.connectAsync(ManageViewCallback(this@BackupPresenter))
                }
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {

        }

    }
}

// The getter form in which the cloud-backup presenters and their callbacks call these members.
fun BackupPresenter<*>.getAccountDialog() = accountDialog
/**
 * These getters throw for invoker and backupHelper if read before the service has connected.
 */
fun BackupPresenter<*>.getLoadingDialog() = loadingDialog
fun BackupPresenter<*>.getInvoker() = invoker
fun BackupPresenter<*>.getBackupHelper() = backupHelper
/**
 * Returns the same value as getBackupHelper, in call form without the get prefix.
 */
fun BackupPresenter<*>.backupHelper() = backupHelper
