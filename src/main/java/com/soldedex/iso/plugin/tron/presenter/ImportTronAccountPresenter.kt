/*
 * Imports a TRON account into the local wallet database, either from a raw private key or as a
 * watch-only address. The next button is wired in onBindView, which also reads the network id and
 * starts the default wallet name lookup; both values are read later by the duplicate checks and by
 * writeToDatabase. Private-key imports build the account and check for duplicates off the main
 * thread, then ask for a password before writing an encrypted key. Watch imports validate the
 * address, check for duplicates and write with an empty key. All database work runs on the io
 * scheduler, results come back on the main thread, and each subscription is registered with
 * addDisposable.
 */
package com.soldedex.iso.plugin.tron.presenter

import android.text.TextUtils
import android.view.View
import app.biometric.BiometricPasswordHelper
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.WalletDataTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.table.WalletTokenTable
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.util.NameHelper
import com.soldedex.iso.plugin.base.view.ImportAccountView
import app.dialog2.DialogManager
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.ReplaySubject
import java.util.Objects
import app.model.TronAccount
import app.model.TronManager
import range.TextUtils2
import util.AddressUtils
import app.util.AppUtils
import app.dialog3.LoadingDialog
import app.dialog3.ToastHelper
import io.reactivex.schedulers.Schedulers

class ImportTronAccountPresenter: BasePresenter<ImportAccountView>() {
    /**
     * Stays empty until the query started by setDefaultName delivers on the main thread;
     * writeToDatabase stores whatever value is current at that moment.
     */
    private var defaultWalletName: String = ""

    /**
     * Replaced in onBindView by the value from the view's bundle; it scopes the duplicate checks,
     * the wallet count used for naming, and the token row that is inserted.
     */
    private var networkId = Network.TRON.id

    companion object {
        /**
         * Bundle key that onBindView reads to get the network id.
         */
        const val CHAIN_ID = "chain_id"
    }

    private var chainName = "TRON"

    /**
     * Both failures here surface as exceptions: a null creator raises a NullPointerException and a
     * bad key raises IllegalArgumentException. privateKeyImport catches either one and shows the
     * invalid-key toast instead.
     */
    private fun getWallet(privateKey: String): TronAccount {
        // the Tron wallet creator must be available
        Objects.requireNonNull(TronManager.instance.getTronCreate())
        // Only a non-empty string of exactly 64 characters passes; for example, a 63-character key
        // is rejected before any account is built.
        if (!(!TextUtils2.isEmpty(privateKey) && privateKey.length == 64)) {
            throw IllegalArgumentException("私钥格式错误")
        }
        return TronAccount(privateKey)
    }

    /**
     * Both modes check in the same order: empty input is reported first, then the missing
     * agreement check, and only then does the import start.
     */
    private fun onNextClicked(v: View) {
        if (isWatcherMode()) {
            if (TextUtils.isEmpty(getView()?.getContentStr())) {
                ToastHelper.getInstance().show(R.string.please_input_address)
                return
            }
            if (!getView()?.checked()!!) {
                ToastHelper.getInstance().show(R.string.import_keystore_agree_service)
                return
            }
            // The empty-string fallback is not reached in practice, because the content was just
            // checked to be non-empty.
            val address = getView()?.getContentStr() ?: ""
            watchAddressImport(address)
        } else {
            if (TextUtils.isEmpty(getView()?.getContentStr())) {
                ToastHelper.getInstance().show(R.string.import_private_please_input_private)
                return
            }
            if (!getView()?.checked()!!) {
                ToastHelper.getInstance().show(R.string.import_keystore_agree_service)
                return
            }
            privateKeyImport()
        }
    }

    /**
     * The key is encrypted only after a password arrives through the password callback. Cancelling
     * does nothing, so the import simply stops; the loading dialog was already dismissed by the
     * caller.
     */
    private fun passwordVerify(address:String,privateKey:String) {
        BiometricPasswordHelper.authenticateSafely(getView()?.getFragmentManagerMethod(), object : BiometricPasswordHelper.PasswordListener {
            override fun password(pwd: String) {
                //写入数据库
                writeToDatabase(privateKey, address, pwd)
            }

            override fun cancel() {
            }
        }, true)
    }

    private fun privateKeyImport() {
        val loadingDialog = LoadingDialog(getView()?.getContext(), "import")
        loadingDialog.show()
        // ReplaySubject buffers the result, so the subscriber attached just below still receives
        // it even if the background work finishes first.
        val subject: ReplaySubject<TronAccount> = ReplaySubject.create()
        Observable.create { emitter: ObservableEmitter<TronAccount> ->
            try {
                val wallet = getWallet(getView()?.getContentStr()?:"")
                // The same address may already exist under other networks; it only counts as a
                // duplicate when one of its wallets belongs to the current networkId.
                val repeatBeans = DBHelper.instance.db
                    .walletDataDao().getWalletDataListByWalletAddress(wallet.address)
                val hasNull = repeatBeans.find {
                    val wallet = it.queryWallet()
                    wallet?.queryNetwork()?.id == networkId
                }
                // A non-null match means the address is already imported on this network, and the
                // user sees the already-exists message.
                if (hasNull != null) {
                    //存在了
                    emitter.onError(Throwable(AppUtils.getApplication()
                        .getString(R.string.account_already_exist)))
                } else {
                    emitter.onNext(wallet)
                }
                emitter.onComplete()
            } catch (e: Exception) {
                e.printStackTrace()
                //创建导入账号失败了
                emitter.onError(Throwable(AppUtils.getApplication()
                    .getString(R.string.please_enter_valid_private_key)))
                emitter.onComplete()
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subject)
        subject.subscribe(
            { t: TronAccount ->
                //密码校验能获取到话，说明密码正确，存入数据库
                DialogManager.getInstance().dismissByTag("import")
                // The loading dialog is closed before the password prompt so the prompt is not
                // covered.
                passwordVerify(t.address,t.privateKeyStr)
            },
            { e: Throwable ->
                e.printStackTrace()
                ToastHelper.getInstance().show(e.message)
                DialogManager.getInstance().dismissByTag("import")
            })
            .let { addDisposable(it) }
    }

    /**
     * 设置默认钱包名称
     */
    private fun setDefaultName() {
        //更改wallet名称
        val customWalletName = NameHelper.getCustomWalletName()
        // A custom name from NameHelper takes priority; a numbered default is computed only when
        // that name is null or blank.
        if (customWalletName.isNullOrBlank()){
            val subject: ReplaySubject<Int> = ReplaySubject.create()
            Observable.create { e: ObservableEmitter<Int> ->
                val walletList =
                    DBHelper.instance.db.walletDao().getWalletList(networkId)
                // A null wallet list is counted as zero wallets.
                val size: Int = walletList?.size ?: 0
                e.onNext(size)
                e.onComplete()}
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subject)
            subject.subscribe(
                { size ->
                    defaultWalletName = if (networkId== Network.TRON.id){
                        // On TRON the name gets a sequence number. For example, with 2 existing
                        // wallets the name becomes the default name followed by "-3"; other
                        // networks get the bare default name.
                        AppUtils.getApplication().getString(R.string.tron_wallet_default_name) + "-" + (size + 1)
                    }else{
                        AppUtils.getApplication().getString(R.string.tron_wallet_default_name)
                    }
                },
                { t: Throwable ->
                    t.printStackTrace()
                    // If the count query fails, the bare default name is used.
                    defaultWalletName = AppUtils.getApplication().getString(R.string.tron_wallet_default_name)
                }
            ).let { addDisposable(it) }
        }else{
            defaultWalletName = customWalletName
        }
    }

    /**
     * 判断是否是观察者模式
     */
    private fun isWatcherMode(): Boolean {
        // An importType of 3 selects watch mode; every other value follows the private-key path.
        return getView()?.importType == 3
    }

    override fun onBindView() {
        val bundle = getView()?.getBundle()
        // The network id must be set here, before setDefaultName runs, because that method's
        // wallet count filters by networkId.
        networkId = bundle?.getInt(CHAIN_ID)!!
        getView()?.getBtnNext()?.setOnClickListener { onNextClicked(it) }
        setDefaultName()
    }

    override fun onDetachView() {

    }

    /** Completes when [address] is a valid TRON address not yet imported on this network, else fails with the message (watchAddressImport; CallbackDispatcher). */
    fun importAccount(address: String, e: CompletableEmitter) {
            // The address is converted to hex form first, and validation is done on that converted
            // form.
            if (AddressUtils.isAddress(AddressUtils.toHex(address))) {
                val repeatBeans = DBHelper.instance.db
                    .walletDataDao().getWalletDataListByWalletAddress(address)
                val hasNull = repeatBeans.find {
                    val wallet = it.queryWallet()
                    wallet?.queryNetwork()?.id == networkId
                }
                if (hasNull != null) {
                    //存在了
                    e.onError(Throwable(
                        AppUtils.getApplication().getString(R.string.account_already_exist)))
                } else {
                    e.onComplete()
                }
            } else {
                e.onError(Throwable(AppUtils.getApplication().getString(R.string.invalid_addresss)))
            }
    }

    /**
     * 监测模式创建钱包
     * @param address
     */
    private fun watchAddressImport(address: String) {
        val loadingDialog = LoadingDialog(getView()?.getContext(), "import")
        loadingDialog.show()
        // The Completable produces no value: importAccount either completes it or fails it with
        // the message to show.
        Completable.create { e: CompletableEmitter -> importAccount(address, e)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                DialogManager.getInstance().dismissByTag("import")
                // Watch mode writes with an empty key and an empty password.
                writeToDatabase("", address, "")
            }, { e: Throwable ->
                e.printStackTrace()
                ToastHelper.getInstance().show(e.message)
                DialogManager.getInstance().dismissByTag("import")
            }).let { addDisposable(it) }
    }

    /**
     * 注意私钥密码可以为空，非私钥导入模式，私钥可以为空
     */
    fun writeToDatabase(privateKey: String, address: String, password: String) {
        val loadingDialog = LoadingDialog(
            getView()?.getContext(),
            "import",
            AppUtils.getApplication().getString(R.string.importing)
        )
        loadingDialog.show()
        val subject: ReplaySubject<Int> = ReplaySubject.create()
        Observable.create { emitter: ObservableEmitter<Int> ->
            //这里已经保证私钥可以生成账户了
            val walletId = DBHelper.instance.db.walletDao().insert(WalletTable(
                id = 0,
                walletName = defaultWalletName,
                networkId = networkId,
                accountName = address,
                hadSelfBackup = true)).toInt()
            // The mode is checked again here rather than taken from the caller, so watch imports
            // always store an empty key, whatever privateKey holds.
            val pk = if (isWatcherMode()) "" else CryptHelper.encrypt(privateKey, password)
            DBHelper.instance.db.walletDataDao().insert(WalletDataTable(
                0,
                walletId,
                address,
                pk,
                "unknown",
                "",
                "1"))
            // The token row uses the TRON token for the current network, with an initial balance
            // string of "0.000000".
            val tokenId = Token.getByNetworkId(networkId, Token.TRON).id
            DBHelper.instance.db.walletTokenDao().insert(WalletTokenTable(0, tokenId, walletId, "0.000000", true))
            // The newly inserted wallet becomes the current wallet before success is reported.
            DBHelper.instance.setNowWalletId(walletId)
            emitter.onNext(walletId)
            emitter.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(subject)
        // After the success toast, its callback closes the current activity.
        val disposable = subject.subscribe({
            DialogManager.getInstance().dismissByTag("import")
                ToastHelper.getInstance().show(R.string.import_success, ToastHelper.Type.SUCCESS, 0
                ) { getView()?.finishCurrentActivity() }
            },
            { e: Throwable ->
                e.printStackTrace()
                DialogManager.getInstance().dismissByTag("import")
                // Any failure in the three inserts or in setting the current wallet lands here and
                // shows the generic failure toast.
                ToastHelper.getInstance().show(R.string.import_fail_please_try_again)
            })
        addDisposable(disposable)
    }

}
