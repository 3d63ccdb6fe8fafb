package com.soldedex.iso.plugin.eos.presenter

import android.os.Bundle
import app.util.AppUtils
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.api2.ApiServices
import app.biometric.BiometricPasswordHelper
import org.bitcoinj.core.Base58
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.WalletDataTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.table.WalletTokenTable
import com.soldedex.iso.netcore.bean.AccountEosInfo
import com.soldedex.iso.netcore.bean.AccountGetBean
import com.soldedex.iso.netcore.bean.AccountEosRequest
import com.soldedex.iso.netcore.bean.NetworkListener
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.ImportAccountView
import com.soldedex.iso.plugin.eos.AccountHelper
import app.dialog.AccountNameDialog
import app.dialog.ImportPublicKeyDialog as PublicKeyDialog
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import io.solvotec.jeos.crypto.digest.Sha256
import io.solvotec.jeos.crypto.ec.EosPrivateKey
import io.solvotec.jeos.crypto.ec.EosPublicKey
import io.solvotec.jeos.net.SolvoTec
import io.solvotec.jeos.net.StartFactory
import java.security.SecureRandom
import java.util.Arrays
import java.util.LinkedList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.Logger2
import app.dialog2.DialogManager
import org.bitcoinj.crypto.ChildNumber
import org.bitcoinj.crypto.DeterministicKey
import org.bitcoinj.crypto.HDKeyDerivation
import org.bitcoinj.crypto.MnemonicCode
import org.bitcoinj.wallet.DeterministicSeed
import app.api.ApiCall
import app.api.RequestBatch
import app.eos.EosRpcService
import app.dialog3.LoadingDialog
import app.dialog3.ToastHelper

/**
 * Presenter bound to an ImportAccountView; feedback goes through toasts and loading dialogs tagged
 * "import", and database and network work runs off the main thread with RxJava or with coroutines
 * launched in the view's lifecycle scope.
 */
class ImportAccountPresenter : BasePresenter<ImportAccountView>() {

    /**
     * Entropy source used only by generateMnemonic.
     */
    private val secureRandom = SecureRandom()

    /**
     * Created in onBindView and cleaned in onDetachView; the callback form of getPublicKey goes
     * through it, and touching it before onBindView throws UninitializedPropertyAccessException.
     */
    private lateinit var accountHelper: AccountHelper

    /**
     * RPC client built in onBindView from the view's RPC URL and the chain id.
     */
    lateinit var eos: SolvoTec
    /**
     * Chain id read from the bundle under CHAIN_ID; it selects the default wallet name, whether
     * public keys get the FO prefix, and the network whose wallets are read and written.
     */
    var networkId: Int = Network.EOS.id
    /**
     * Wallets of the current network with their wallet data loaded; importWith and
     * watchAccountImport replace it on an IO thread before each account query, and
     * dealEosAccountImportStatus compares the returned permissions against it.
     */
    var walletTableList: java.util.ArrayList<WalletTable> = java.util.ArrayList()

    /**
     * Private key text of the current import, as typed for the private-key path or as WIF from the
     * words and keystore paths; writeToDatabaseWithPassword encrypts it with the user password
     * into new wallet-data rows unless in watch mode.
     */
    var privateKey: String = ""

    /**
     * One more than the number of stored wallets on this network, filled asynchronously by
     * setDefaultNum; it is the first number appended to new wallet names.
     */
    private var defaultWalletNum: Int = 1
    /**
     * Localized base name for the network, joined with "-" and a number to name each new wallet.
     */
    private var defaultWalletName: String = ""
    /**
     * Id of a stored wallet that already holds one of the returned permissions, or -1; if the
     * selection writes nothing new, writeToDatabaseWithPassword makes this wallet current.
     */
    var localWalletId: Int = -1

    /**
     * Initialization order matters: the helper, network id and client come first, because the
     * default wallet count and name depend on networkId. The bundle read uses !!, so a missing
     * view or bundle throws, and an absent CHAIN_ID key yields Bundle.getInt's default of 0.
     */
    override fun onBindView() {
        accountHelper = AccountHelper(view?.getContext())
        networkId = view?.getBundle()?.getInt(CHAIN_ID)!!
        eos = StartFactory.build(EosRpcService(view?.getRpcUrl(), networkId))

        // 默认钱包名自动增长
        setDefaultNum()
        // Networks other than the four listed fall back to the EOS default name.
        defaultWalletName = when (networkId) {
            Network.EOS.id -> AppUtils.app.getString(R.string.eos_wallet_default_name)
            Network.BOS.id -> AppUtils.app.getString(R.string.bos_wallet_default_name)
            Network.WAX.id -> AppUtils.app.getString(R.string.wax_wallet_default_name)
            Network.SOLLAZA.id -> AppUtils.app.getString(R.string.sollaza_wallet_default_name)
            else -> AppUtils.app.getString(R.string.eos_wallet_default_name)
        }

        // Every tap on the Next button goes to onBindViewClick.
        view?.getBtnNext()?.setOnClickListener(this@ImportAccountPresenter::onBindViewClick)
    }

    /**
     * Counterpart of onBindView; calling it without a prior bind throws because accountHelper is
     * lateinit.
     */
    override fun onDetachView() {
        accountHelper.clean()
    }

    /**
     * Counts the network's stored wallets on an IO thread and sets defaultWalletNum on the main
     * thread. Example: 2 stored wallets give 3, and a null list from the DAO counts as 0, giving
     * 1.
     */
    private fun setDefaultNum() {
        // The ReplaySubject buffers the emitted count, so the subscriber attached on the following
        // statement still receives it.
        val subject = ReplaySubject.create<Int>()
        Observable.create<Int> { emitter ->
            val walletCount = DBHelper.getInstance().db.walletDao().getWalletList(networkId).orEmpty().size
            emitter.onNext(walletCount)
            emitter.onComplete()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subject)
        // An error only prints the stack trace and leaves defaultWalletNum at its initial 1.
        addDisposable(subject.subscribe(
            {
                defaultWalletNum = it + 1
            }, {
                it.printStackTrace()
            }
        ))
    }

    /**
     * Validates input for the current import type before any work starts: 0 is a private key, 1 a
     * mnemonic, 2 a keystore, 3 a watch-only public key or account name. Each type needs non-empty
     * content and the agreement checkbox ticked, and an importType outside 0 to 3 does nothing.
     */
    fun onBindViewClick(view: View) {
        when (this.view?.importType) {
            0 -> {
                if (TextUtils.isEmpty(this.view?.getContentStr())) {
                    ToastHelper.instance.showToast(R.string.import_private_please_input_private)
                } else {
                    if (this.view?.checked()!!) {
                        privateKeyImport()
                    } else {
                        ToastHelper.instance.showToast(R.string.import_keystore_agree_service)
                    }
                }
            }
            1 -> {
                if (TextUtils.isEmpty(this.view?.getContentStr())) {
                    ToastHelper.instance.showToast(R.string.import_words_please_input_words)
                } else if ((this@ImportAccountPresenter.view?.getContentStr()!!).split(" ").size < 12) {
                    ToastHelper.instance.showToast(R.string.import_words_please_input_words_all)
                } else if (this.view?.checked()!!) {
                    wordsImport()
                } else {
                    ToastHelper.instance.showToast(R.string.import_keystore_agree_service)
                }
            }
            2 -> {
                if (TextUtils.isEmpty(this.view?.getContentStr())) {
                    ToastHelper.instance.showToast(R.string.import_keystore)
                } else if (TextUtils.isEmpty(this.view?.getKeystorePassword())) {
                    ToastHelper.instance.showToast(R.string.please_input_password)
                } else if (this.view?.checked()!!) {
                    // Only a loose text check runs before decryption is attempted.
                    if (checkKeystoreFormat(this@ImportAccountPresenter.view?.getContentStr()!!)) {
                        keystoreImport(this@ImportAccountPresenter.view?.getContentStr()!!)
                    } else ToastHelper.instance.showToast(R.string.please_input_right_keystore)
                } else {
                    ToastHelper.instance.showToast(R.string.import_keystore_agree_service)

                }
            }
            3 -> {
                if (TextUtils.isEmpty(this.view?.getContentStr())) {
                    ToastHelper.instance.showToast(R.string.import_watch_pubkey_or_account)
                } else if (this.view?.checked()!!) {

                    // The content is passed on untrimmed, and its length alone decides between
                    // account name and public key.
                    watchPubKeyOrAccountImport(this@ImportAccountPresenter.view?.getContentStr() ?: "")
                } else {
                    ToastHelper.instance.showToast(R.string.import_keystore_agree_service)

                }
            }
        }

    }

    private fun privateKeyImport() {
        // The text is stored before it is parsed; a parse failure in EosPrivateKey shows the key
        // error toast and stops the import.
        privateKey = this@ImportAccountPresenter.view?.getContentStr()!!
        val eosPriv = try {
            EosPrivateKey(privateKey)
        } catch (e: Throwable) {
            ToastHelper.instance.showToast(R.string.wallet_private_key_error)
            return
        }
        // SOLLAZA shows the same key with the "FO" prefix instead of "EOS". A null public key ends
        // the import silently.
        val publicKey: String? = if (networkId == Network.SOLLAZA.id) {
            eosPriv.publicKey?.toString()?.replace("EOS", "FO")
        } else eosPriv.publicKey?.toString()
        if (publicKey != null) importWith(publicKey)
    }

    /**
     * Derives the key at a BIP-44 style path from the mnemonic, re-encodes its private bytes as
     * WIF through create, and then continues like a private-key import. Derivation runs on the IO
     * dispatcher, and any exception or a null key becomes an empty result, which dismisses the
     * loading dialog and shows the failure toast on the main thread.
     */
    private fun wordsImport() {
        val loadingDialog = LoadingDialog(this@ImportAccountPresenter.view?.getContext(), "import")
        loadingDialog.show()
        var ref: String = ""
        this@ImportAccountPresenter.view?.getLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.IO) {
            ref = try {
                // The path has five levels, the first three hardened; no passphrase is given, so
                // getKey uses its empty default.
                val key = getKey(this@ImportAccountPresenter.view?.getContentStr() ?: "", "m/44'/194'/0'/0/0")
                key?.let { create(it.privKeyBytes).toString() } ?: ""
            } catch (e: Throwable) {
                ""
            }
            // The UI update and importWith are started back on the main thread.
            withContext(Dispatchers.Main) {
                if (TextUtils.isEmpty(ref)) {
                    DialogManager.getInstance().dismiss("import")
                    ToastHelper.instance.showToast(R.string.import_fail_please_try_again)
                } else {
                    privateKey = ref
                    // The WIF string is parsed again only to get its public key, and on SOLLAZA
                    // the EOS prefix becomes FO, as in privateKeyImport.
                    val publicKey = EosPrivateKey(ref).publicKey.toString()
                    importWith(if (networkId == Network.SOLLAZA.id) publicKey.replace("EOS", "FO") else publicKey)
                }
            }
        }
    }

    private fun isWatchAccount(): Boolean {
        return (this@ImportAccountPresenter.view?.getContentStr() ?: "").length < 13
    }

    /**
     * Watch-only import of a bare account name: no key is involved, the stored wallets are
     * reloaded, and a single bean holding only account_name goes to dealAccountImportStatus with
     * an empty public key and the watcher flag set, so the chain lookup is by name through
     * get_account.
     */
    private fun watchAccountImport(account: String) {
        val loadingDialog = LoadingDialog(this@ImportAccountPresenter.view?.getContext(), "import")
        loadingDialog.show()
        this@ImportAccountPresenter.view?.getLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.IO) {
            // Runs on the IO dispatcher because the DAO calls block; the list is then replaced by
            // the DAO result, and queryWalletData loads each wallet's permission rows for later
            // comparison.
            walletTableList.clear()
            walletTableList = DBHelper.getInstance().db.walletDao()
                .getByNetworkId(networkId) as java.util.ArrayList<WalletTable>

            walletTableList.forEach {
                it.queryWalletData()
            }
            val infos = arrayListOf<AccountEosInfo.AccountEosInfoBean>()
            val info = AccountEosInfo.AccountEosInfoBean()
            info.account_name = account
            infos.add(info)
            dealAccountImportStatus(infos, "", walletTableList, true)
        }
    }

    /**
     * Inputs shorter than 13 characters are treated as account names and longer ones must parse as
     * a public key. Example: "alice" (5 characters) goes to watchAccountImport, while a full key
     * string is validated first.
     */
    private fun watchPubKeyOrAccountImport(pubKeyOrAccount: String) {
        if (pubKeyOrAccount.length < 13) {
            watchAccountImport(pubKeyOrAccount)
        } else {
            val isValidKey = try {
                // SOLLAZA keys use the "FO" prefix. It is swapped to "EOS" so EosPublicKey can parse
                // the key.
                val needTest = if (networkId == Network.SOLLAZA.id) {
                    pubKeyOrAccount.replace("FO", "EOS")
                } else pubKeyOrAccount
                // A key counts as valid only when parsing and re-serializing give back the same
                // text, so surrounding spaces or any other difference from the canonical form
                // fail, and any parse exception also counts as invalid.
                EosPublicKey(needTest).toString() == needTest
            } catch (e: Throwable) {
                e.printStackTrace()
                false
            }
            if (isValidKey) {
                // The original text, still carrying FO on SOLLAZA, is what importWith queries.
                watchPublicKeyImport(pubKeyOrAccount)
            } else {
                ToastHelper.instance.showToast(R.string.please_input_right_publickey)
            }
        }
    }

    private fun watchPublicKeyImport(publicKey: String) {
        importWith(publicKey)
    }

    /**
     * Decrypts the keystore with the entered password on the IO dispatcher through importKeyStore2
     * and treats the returned string as the private key. An exception, including a null password,
     * or an empty result dismisses the loading dialog and shows the failure toast; otherwise the
     * flow continues like a private-key import.
     */
    private fun keystoreImport(keyStore: String) {
        val loadingDialog = LoadingDialog(this@ImportAccountPresenter.view?.getContext(), "import")
        loadingDialog.show()
        var ref: String = ""
        this@ImportAccountPresenter.view?.getLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.IO) {
            try {
                ref = keyStore.importKeyStore2(this@ImportAccountPresenter.view?.getKeystorePassword()!!)
            } catch (e: Throwable) {
                ref = ""
            }
            withContext(Dispatchers.Main) {
                if (TextUtils.isEmpty(ref)) {
                    DialogManager.getInstance().dismiss("import")
                    ToastHelper.instance.showToast(R.string.import_fail_please_try_again)
                } else {
                    privateKey = ref
                    val publicKey = EosPrivateKey(ref).publicKey.toString()
                    importWith(if (networkId == Network.SOLLAZA.id) publicKey.replace("EOS", "FO") else publicKey)
                }
            }
        }
    }

    /**
     * Common step for all key-based imports: shows a loading dialog tagged "import", refreshes
     * walletTableList with each wallet's data on the IO dispatcher, then looks up the accounts for
     * the key. The refresh must finish first, because dealEosAccountImportStatus marks permissions
     * as stored by comparing against this list.
     */
    private fun importWith(publicKey: String) {
        val loadingDialog = LoadingDialog(this@ImportAccountPresenter.view?.getContext(), "import")
        loadingDialog.show()
        this@ImportAccountPresenter.view?.getLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.IO) {
            walletTableList.clear()
            walletTableList = DBHelper.getInstance().db.walletDao()
                .getByNetworkId(networkId) as java.util.ArrayList<WalletTable>

            walletTableList.forEach {
                it.queryWalletData()
            }
            getAccountByAuthorzers(publicKey)
        }
    }

    /**
     * A substring test, not a JSON parse: it passes when "{", "}" and "cipher_keys" all appear
     * anywhere. Example: "}cipher_keys{" passes, while a JSON object without a cipher_keys field
     * fails.
     */
    private fun checkKeystoreFormat(keyStoreStr: String): Boolean {
        val regexFrom = "{"
        val regexTo = "}"
        val cipherKeys = "cipher_keys"
        return keyStoreStr.contains(regexFrom) && keyStoreStr.contains(regexTo) && keyStoreStr.contains(cipherKeys)
    }

    /**
     * Builds a WIF string from raw private key bytes and parses it into an EosPrivateKey. Input
     * longer than 32 bytes is read from index 1, so a 33-byte value with one leading byte still
     * gives the 32 key bytes, and input shorter than 32 bytes makes System.arraycopy throw.
     */
    fun create(rawPrivKey: ByteArray): EosPrivateKey {
        // 0x80 version byte + 32 key bytes + 4 checksum bytes (WIF)
        val data = ByteArray(37)
        data[0] = 0x80.toByte()
        System.arraycopy(rawPrivKey, if (rawPrivKey.size > 32) 1 else 0, data, 1, 32)

        // The checksum is a double SHA-256 over offsets 0 to 32, meaning the version byte and the
        // key, and its first 4 bytes are copied to offsets 33 to 36.
        val digest = Sha256.doubleHash(data, 0, 33)
        System.arraycopy(digest.bytes, 0, data, 33, 4)
        // Plain Base58 with no extra checksum, since the checksum was appended by hand above.
        return EosPrivateKey(Base58.encode(data))
    }

    /**
     * Callback form: the helper converts the key, and onPublicKey adds the SOLLAZA prefix and
     * skips body for null or blank results.
     */
    private fun getPublicKey(privateKey: String, body: (String) -> Unit) {
        accountHelper.privateToPublic(privateKey) { publicKey -> onPublicKey(body, publicKey) }
    }

    /** Hands a non-blank public key to [body], with the FO prefix on SOLLAZA (getPublicKey; ActionDispatcher 8). */
    fun onPublicKey(body: (String) -> Unit, publicKey: String?) {
            if (!publicKey.isNullOrBlank()) {
                val key = if (networkId == Network.SOLLAZA.id) {
                    publicKey.replace("EOS", "FO")
                } else publicKey
                body(key)
            }
    }

    /**
     * Synchronous form; the EOS prefix is left unchanged, and an invalid key makes EosPrivateKey
     * throw.
     */
    private fun getPublicKey(privateKey: String): String {
        val eosPriv = EosPrivateKey(privateKey)
        return eosPriv.publicKey.toString()
    }

    /**
     * 128 bits of entropy from secureRandom, which under BIP-39 is a 12-word mnemonic, combined
     * with the given passphrase.
     */
    private fun generateMnemonic(passphrase: String): DeterministicSeed {
        return DeterministicSeed(secureRandom, 128, passphrase)
    }

    /**
     * This uses the same path rules as getKey, but derives from the seed held by DeterministicSeed instead of
     * from a mnemonic.
     */
    private fun generateKey(seed: DeterministicSeed, paths: String): DeterministicKey? {
        if (!paths.startsWith("m") && !paths.startsWith("M")) {
            return null
        }

        // Example: "m/44'/194'/0'/0/0" splits into six parts; trailing empty parts from a final
        // slash are dropped, so "m/" leaves one part and returns null.
        var pathArray = paths.split("/".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()

        if (pathArray.size <= 1) {
            return null
        }

        //m/44'/194'/0'/0/0
        var masterPrivateKey = HDKeyDerivation.createMasterPrivateKey(seed.seedBytes)
        // The leading "m" is removed. Each remaining part ending in an apostrophe becomes a
        // hardened ChildNumber and the others become normal ones, while a non-numeric part makes
        // parseInt throw NumberFormatException.
        pathArray = Arrays.copyOfRange(pathArray, 1, pathArray.size)
        var i = 0
        val l = pathArray.size
        while (i < l) {
            val n = pathArray[i]
            val childNumber = if (n.endsWith("'")) {
                ChildNumber(
                    Integer.parseInt(
                        n.substring(
                            0,
                            n.length - 1
                        )
                    ), true
                )
            } else {
                ChildNumber(Integer.parseInt(n), false)
            }
            // Each level is derived from the key produced by the previous one, so the order of the
            // path parts determines the result.
            masterPrivateKey = HDKeyDerivation.deriveChildKey(masterPrivateKey, childNumber)
            i++
        }
        return masterPrivateKey
    }

    /**
     * Shows an "importing" loading dialog, groups the chosen permissions by account name, and
     * writes them on an IO thread, then handles the result pair on the main thread. The grouping
     * runs on the calling thread, because Flowable.just receives an already computed map. An
     * exception during the write, such as a null key or permission on a bean, dismisses the dialog
     * and shows the failure toast. Watch-only imports use the default empty password.
     */
    fun writeToDatabase(importAccountList: List<NetworkListener.Bean>, password: String = "") {
        val loadingDialog = LoadingDialog(
            this@ImportAccountPresenter.view?.getContext(), "import",
            AppUtils.app.getString(R.string.importing)
        )
        loadingDialog.show()
        addDisposable(
            Flowable.just(mapToAccountWithBeanMap(importAccountList))
                .flatMap { accountMap ->
                    writeToDatabaseWithPassword(password, accountMap)
                }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { pair ->
                        writeToDatabaseResult(this@ImportAccountPresenter, pair)
                    },
                    { e ->
                        DialogManager.getInstance().dismiss("import")
                        ToastHelper.instance.showToast(R.string.import_fail_please_try_again)
                        e.printStackTrace()
                    }
                )
        )
    }

    /**
     * A first value of true with 0 means the wallet table was empty before this import and
     * finishes through finishActivity, while true with 1 finishes through finishCurrentActivity.
     * Both run from the success toast's callback, and a false first value shows the failure toast
     * instead.
     */
    private fun writeToDatabaseResult(presenter: ImportAccountPresenter, pair: Pair<Boolean, Int>) {
        DialogManager.getInstance().dismiss("import")
        if (pair.first) {
            val intValue = pair.second
            ToastHelper.instance.showToast(R.string.import_success, ToastHelper.ToastType.SUCCESS, 0) {
                if (intValue == 0) {
                    presenter.view?.finishActivity()
                } else {
                    presenter.view?.finishCurrentActivity()
                }
            }
        } else {
            ToastHelper.instance.showToast(R.string.import_fail_please_try_again)
        }
    }

    /**
     * Returns (true, 0) for a first import into an empty wallet table and (true, 1) otherwise. An
     * empty map writes nothing and, when dealEosAccountImportStatus found a stored wallet, makes
     * that wallet current.
     */
    private fun writeToDatabaseWithPassword(password: String, accountMap: Map<String, List<NetworkListener.Bean>>
    ): Flowable<Pair<Boolean, Int>> {
        if (accountMap.isEmpty()) {
            if (localWalletId > 0) {
                DBHelper.getInstance().nowWalletId = localWalletId
            }
            return Flowable.just(Pair(true, 1))
        }
        // The mnemonic is stored, encrypted with the password, only for mnemonic imports; the
        // other types put an empty string in every row.
        val encryptedWords = if (this.view?.importType == 1) {
            CryptHelper.encrypt(this.view?.getContentStr()!!, password)
        } else ""
        return when {
            // 初次导入
            DBHelper.getInstance().db.walletDao().getAll().isEmpty() -> {
                val accountNameTempMap = java.util.HashMap<String, String>()
                var accountSuffixNum = 0
                accountMap.forEach { (accountName, permissionList) ->
                    var accountDefaultName = accountNameTempMap[accountName]
                    if (accountDefaultName == null) {
                        accountNameTempMap[accountName] =
                            defaultWalletName + "-" + (defaultWalletNum + accountSuffixNum)
                        accountDefaultName = defaultWalletName + "-" + (defaultWalletNum + accountSuffixNum)
                        accountSuffixNum++
                    }
                    val insertWalletId =
                        DBHelper.getInstance().db.walletDao()
                            .insert(WalletTable(0, accountDefaultName, networkId, accountName, hadSelfBackup = true)).toInt()
                    // Encrypted once per account; in watch mode an empty string takes the place of
                    // the encrypted private key.
                    val finalPassword = if (isWatcherMode()) "" else CryptHelper.encrypt(privateKey, password)
                    permissionList.forEach { bean ->
                        DBHelper.getInstance().db.walletDataDao().insert(
                            WalletDataTable(
                                0, insertWalletId, bean.key!!, finalPassword,
                                bean.auth!!, encryptedWords,
                                bean.weight.toString()
                            )
                        )
                    }
                    // Each new wallet also gets one token row for the network's Token.EOS entry,
                    // with balance "0.0000".
                    val eosToken = Token.getByNetworkId(networkId, Token.EOS)

                    DBHelper.getInstance().db.walletTokenDao()
                        .insert(WalletTokenTable(0, eosToken.id, insertWalletId, "0.0000", true))
                    // Set inside the loop, so the last account in first-appearance order becomes
                    // the current wallet.
                    DBHelper.getInstance().nowWalletId = insertWalletId
                }

                Flowable.just(Pair(true, 0))
            }

            else -> {
                // Later-import branch: stored wallets are matched by account name and network, and
                // only their missing permissions are added.
                var accountSuffixNum = 0
                var tempInsertWalletId = 0
                val accountNameTempMap = java.util.HashMap<String, String>()
                accountMap.forEach { (accountName, permissionList) ->
                    val walletId = DBHelper.getInstance().db.walletDao().getByAccountName(accountName, networkId)
                    val insertWalletId: Int
                    if (walletId != null) {  // 钱包已存在

                        walletId.queryWalletData()
                        tempInsertWalletId = walletId.id
                        // A row is added only when no stored row of the wallet has the same
                        // address and permission; a different weight alone adds nothing.
                        permissionList.forEach { bean ->
                            if (
                                walletId.walletData.firstOrNull { data ->
                                    data.address == bean.key!! && bean.auth == data.permission
                                } == null
                            ) {
                                val finalPassword = if (isWatcherMode()) {
                                    ""
                                } else {
                                    CryptHelper.encrypt(privateKey, password)
                                }
                                DBHelper.getInstance().db.walletDataDao().insert(
                                    WalletDataTable(
                                        0, tempInsertWalletId, bean.key!!, finalPassword,
                                        bean.auth!!, encryptedWords,
                                        bean.weight.toString()
                                    )
                                )

                            }

                        }

                    } else { // 钱包不存在

                        // Only wallets created in this branch advance accountSuffixNum. Example:
                        // with defaultWalletNum 4 and accounts [stored, new1, new2], the new
                        // wallets get numbers 4 and 5.
                        var accountDefaultName = accountNameTempMap[accountName]
                        if (accountDefaultName == null) {
                            accountNameTempMap[accountName] =
                                defaultWalletName + "-" + (defaultWalletNum + accountSuffixNum)
                            accountDefaultName = defaultWalletName + "-" + (defaultWalletNum + accountSuffixNum)
                            accountSuffixNum++
                        }

                        insertWalletId = DBHelper.getInstance().db.walletDao()
                            .insert(WalletTable(0, accountDefaultName!!, networkId, accountName, hadSelfBackup = true)).toInt()

                        val finalPassword = if (isWatcherMode()) "" else CryptHelper.encrypt(privateKey, password)
                        permissionList.forEach { bean ->
                            DBHelper.getInstance().db.walletDataDao().insert(
                                WalletDataTable(
                                    0, insertWalletId, bean.key!!, finalPassword,
                                    bean.auth!!, encryptedWords,
                                    bean.weight.toString()
                                )
                            )
                        }
                        tempInsertWalletId = insertWalletId
                    }
                    // Token rows are added only for wallets created in this call, never for
                    // matched ones.
                    if (walletId == null) {
                        val eosToken = Token.getByNetworkId(networkId, Token.EOS)

                        DBHelper.getInstance().db.walletTokenDao()
                            .insert(WalletTokenTable(0, eosToken.id, tempInsertWalletId, "0.0000", true))
                    }
                }
                // The account processed last, whether matched or new, becomes the current wallet.
                DBHelper.getInstance().nowWalletId = tempInsertWalletId
                Flowable.just(Pair(true, 1))
            }
        }
    }

    /**
     * Watch mode is read from importType on each call; only type 3 counts.
     */
    private fun isWatcherMode(): Boolean {
        return this.view?.importType == 3
    }

    /**
     * Sends one get_account call per listed name as a single RequestBatch and leaves the result to
     * AccountImportStatusCallback, which receives the stored wallets, this presenter, the key and
     * the watch flag.
     */
    fun dealAccountImportStatus(
        accountNames: List<AccountEosInfo.AccountEosInfoBean>,
        publicKey: String,
        walletTableList: java.util.ArrayList<WalletTable>,
        isWatcherModel: Boolean = false
    ) {
        val list = RequestBatch(selectAccountAuth(accountNames))
        val callBack = AccountImportStatusCallback(walletTableList, this, publicKey, isWatcherModel)
        list.callback = callBack
        list.subscribe()
    }

    /**
     * Builds one call per entry, in list order, each posting the entry's account_name to the
     * view's RPC URL plus "/v1/chain/get_account"; an empty list yields no calls.
     */
    private fun selectAccountAuth(accountList: List<AccountEosInfo.AccountEosInfoBean>): ArrayList<ApiCall<*>> {
        val eosList = arrayListOf<ApiCall<*>>()
        var i = 0
        val size = accountList.size
        while (i < size) {
            eosList.add(
                ApiServices.getTapiService()
                    .postAccountInfo(
                        AccountGetBean(
                            accountList[i].account_name
                        ), view?.getRpcUrl() + "/v1/chain/get_account"
                    )
            )
            i++
        }
        return eosList
    }

    /**
     * Turns the RPC accounts into beans holding account, permission, weight and key, and splits
     * them into those already stored and new ones. It then dismisses the loading dialog and hands
     * both sets to dealShowSelectAccountDialog, and any exception dismisses the dialog and shows
     * the query failure toast instead.
     */
    fun dealEosAccountImportStatus(
        accountNames: List<AccountEosInfo.AccountEosInfoBean>,
        publicKey: String?,
        walletTableList: java.util.ArrayList<WalletTable>
    ) {
        try {
            val beanAcNotExistMap = mutableListOf<Pair<NetworkListener.Bean, Boolean>>()
            val beanNotExitAccount = LinkedList<NetworkListener.Bean>()
            accountNames.map {
                val bean = NetworkListener.Bean()
                bean.accountName = it.account_name
                bean.auth = it.permission_name
                bean.weight = it.weight?.toInt()
                // A null authorizing_key becomes "", while a null weight stays null.
                bean.key = it.authorizing_key ?: ""
                beanNotExitAccount.add(bean)

            }

            // The walk goes over a copy, so removing from beanNotExitAccount during it cannot
            // throw ConcurrentModificationException. A bean counts as stored when a wallet with
            // the same account name has a row with the same permission and address, and
            // localWalletId then takes that wallet's id, with the last match winning.
            beanNotExitAccount.toList().map {
                var localExit = false
                walletTableList.map { walletTable ->
                    if (it.accountName == walletTable.accountName) {
                        walletTable.walletData.map { walletData ->
                            if (it.auth == walletData.permission && it.key == walletData.address) {
                                beanNotExitAccount.remove(it)
                                localWalletId = walletTable.id
                                localExit = true
                            }
                        }
                    }
                }
                // Every bean goes into the pair list with its stored flag, so the dialogs can show
                // stored permissions too.
                beanAcNotExistMap.add(Pair(it, localExit))
            }

            DialogManager.getInstance().dismiss("import")

            // 去重
            val tempBean = LinkedList<NetworkListener.Bean>()
            // Keeps the first bean per account name, so tempBean's size is the number of distinct
            // new accounts. Example: new beans alice@owner, alice@active and bob@active give
            // [alice, bob], and a size of 2 leads to the account name dialog.
            beanNotExitAccount.map { bean ->
                var exists = false
                tempBean.map { added ->
                    if (bean.accountName == added.accountName) {
                        exists = true
                    }
                }
                if (!exists) {
                    tempBean.add(bean)
                }
            }
            dealShowSelectAccountDialog(beanAcNotExistMap, tempBean)
        } catch (e: Throwable) {
            e.printStackTrace()
            DialogManager.getInstance().dismiss("import")

            ToastHelper.instance.showToast(R.string.query_fail_please_try_again)
        }
    }

    /**
     * Groups beans by account name in order of first appearance, since mutableMapOf keeps
     * insertion order, and a null name is grouped under "". Example: alice/owner, bob/active,
     * alice/active give {alice: [owner, active], bob: [active]}.
     */
    fun mapToAccountWithBeanMap(permissions: List<NetworkListener.Bean>): Map<String, List<NetworkListener.Bean>> {
        val map = mutableMapOf<String, MutableList<NetworkListener.Bean>>()
        permissions.forEach {
            val accountName = it.accountName ?: ""
            val list = map[accountName]
            if (list != null) {
                list.add(it)
            } else map[accountName] = mutableListOf(it)
        }
        return map
    }

    /**
     * Decides by the number of distinct new accounts. None shows the already-exists toast, and
     * more than one opens AccountNameDialog with all pairs. Exactly one either imports that
     * account's new permissions directly or, in watch mode with more than one distinct key among
     * them, lets the user choose a key first.
     */
    fun dealShowSelectAccountDialog(beanAcNotExistMap: List<Pair<NetworkListener.Bean, Boolean>>,
        beanNotExitAccount: LinkedList<NetworkListener.Bean>
    ) {
        when {
            beanNotExitAccount.isEmpty() -> {
                ToastHelper.instance.showToast(R.string.wallet_account_exit)
            }
            beanNotExitAccount.size == 1 -> {
                // Only new permissions are kept, and with one distinct new account they all belong
                // to it.
                val beanNotExitAccountCopy = beanAcNotExistMap.filter { pair -> !pair.second }

                val beanNotExitKeys = beanNotExitAccountCopy.map { pair -> pair.first }

                val beanKeys = (beanNotExitKeys.map { bean -> bean.key ?: "" })
                beanKeys.toSet().apply {
                    if (this@ImportAccountPresenter.isWatcherMode() && size > 1) {
                        val publicKeyDialog = PublicKeyDialog()
                        publicKeyDialog.arguments = Bundle()
                        publicKeyDialog.keyItems.clear()
                        publicKeyDialog.accountList.clear()
                        publicKeyDialog.accountList.addAll(beanAcNotExistMap)
                        // accounts that already exist locally are listed last
                        val existItems = ArrayList<PublicKeyDialog.KeyItem>()
                        val items = ArrayList<PublicKeyDialog.KeyItem>()
                        for (pair in beanAcNotExistMap) {
                            val item = PublicKeyDialog.KeyItem()
                            item.pair = pair
                            if (pair.second) {
                                existItems.add(item)
                                continue
                            }
                            items.add(item)
                        }
                        items.addAll(existItems)
                        // one entry per public key
                        for (item in items) {
                            // The first item with a given key wins, and because new items come
                            // first, a key shared with a stored permission is shown through its
                            // new pair.
                            val key = item.pair?.first?.key!!
                            val keyShown = publicKeyDialog.keyItems.any { shown ->
                                shown.pair!!.first.key == key
                            }
                            if (!keyShown) {
                                publicKeyDialog.keyItems.add(item)
                            }
                        }
                        // The adapter is refreshed once keyItems are filled; the chosen beans go
                        // to passwordVerify after the "import" dialog is dismissed.
                        publicKeyDialog.adapter.notifyDataSetChanged()
                        publicKeyDialog.onChooseListener = object : PublicKeyDialog.OnChooseListener {
                            override fun onCallback(list: List<NetworkListener.Bean>) {
                                DialogManager.getInstance().dismiss("import")
                                passwordVerify(list)
                            }
                        }
                        this@ImportAccountPresenter.view?.getFragmentManagerMethod()?.let { manager ->
                            publicKeyDialog.show(manager, "publicKeyDialog")
                        }
                    } else {
                        // With no choice to make, all new permissions of the single account are
                        // imported.
                        passwordVerify(beanNotExitKeys)
                    }
                }
            }
            else -> {
                // The dialog receives every pair, stored ones included with their flag, and
                // returns the beans the user picks.
                AccountNameDialog()
                    .apply {
                        arguments = Bundle()
                        setData(beanAcNotExistMap)
                        onChooseListener = object : AccountNameDialog.OnChooseListener {
                            override fun onCallback(list: List<NetworkListener.Bean>) {
                                DialogManager.getInstance().dismiss("import")
                                passwordVerify(list)
                            }
                        }
                        this@ImportAccountPresenter.view?.getFragmentManagerMethod()?.let {
                            show(it, "accountNameDialog")
                        }
                    }
            }
        }
    }

    /**
     * Watch mode writes with no password, so the encrypted fields stay empty. Otherwise the
     * password from BiometricPasswordHelper encrypts the key and the words, and a cancel writes
     * nothing.
     */
    fun passwordVerify(importAccountList: List<NetworkListener.Bean>) {
        if (isWatcherMode()) {
            writeToDatabase(importAccountList)
        } else {
            BiometricPasswordHelper.authenticateSafely(
                this@ImportAccountPresenter.view?.getFragmentManagerMethod(),
                object : BiometricPasswordHelper.PasswordListener {
                    override fun cancel() {
                    }

                    override fun password(password: String) {
                        writeToDatabase(importAccountList, password)
                    }
                }, true
            )
        }
    }

    /**
     * Derives a key from a space-separated mnemonic and an optional BIP-39 passphrase along a path
     * such as "m/44'/194'/0'/0/0". The seed is computed before the path is checked, and a path
     * that does not start with m or M, or has nothing after it, returns null.
     */
    fun getKey(mnemonic: String, paths: String, password: String = ""): DeterministicKey? {
        val creationTimeSeconds = System.currentTimeMillis() / 1000 // 钱包创建时间，单位（秒）
        // Words are split on single spaces and handed to MnemonicCode.toSeed with the passphrase.
        val mnemonics: List<String> = mnemonic.split(' ').toList()        // 助记符
        val passphrase = password
        val seed = MnemonicCode.toSeed(mnemonics, passphrase)
        if (!paths.startsWith("m") && !paths.startsWith("M")) {
            return null
        }
        var pathArray = paths.split("/".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()

        if (pathArray.size <= 1) {
            return null
        }
        var masterPrivateKey: DeterministicKey?
        masterPrivateKey = HDKeyDerivation.createMasterPrivateKey(seed)
        pathArray = Arrays.copyOfRange(pathArray, 1, pathArray.size)
        // Same child-number rules as generateKey: an apostrophe marks a hardened index, and each
        // level derives from the previous key.
        for (i in pathArray.indices) {
            val n = pathArray[i]
            val childNumber: ChildNumber = if (n.endsWith("'")) {
                ChildNumber(
                    Integer.parseInt(
                        n.substring(
                            0,
                            n.length - 1
                        )
                    )
                    , true)
            } else {
                ChildNumber(Integer.parseInt(n), false)
            }
            masterPrivateKey = HDKeyDerivation.deriveChildKey(
                masterPrivateKey!!,
                childNumber
            )
        }

        return masterPrivateKey
    }

    /**
     * Asks the chain RPC for the accounts authorized by this one public key on the IO dispatcher,
     * then handles the list on the main thread together with the walletTableList importWith just
     * refreshed. Any failure, including a null result from quickBody, dismisses the loading dialog
     * and shows the query failure toast.
     */
    internal fun getAccountByAuthorzers(publicKey: String) {
        Logger2.log("ImportAccount", "get_accounts_by_authorizers")
        this@ImportAccountPresenter.view?.getLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.IO) {
            try {
                val accounts = ApiServices.getTapiService().postAccountEosInfo(view?.getRpcUrl() + "/v1/chain/get_accounts_by_authorizers", AccountEosRequest().apply { keys = arrayListOf(publicKey) }).await().quickBody()!!.accounts
                withContext(Dispatchers.Main) {
                    dealEosAccountImportStatus(accounts, publicKey, walletTableList)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    DialogManager.getInstance().dismiss("import")
                    ToastHelper.instance.showToast(R.string.query_fail_please_try_again)
                }
            }
        }
    }

    companion object {
        /**
         * Bundle key under which the caller passes the network id that onBindView reads.
         */
        const val CHAIN_ID = "chain_id"
    }
}
