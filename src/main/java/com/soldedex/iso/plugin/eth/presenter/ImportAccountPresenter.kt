/*
 * Imports a wallet for the network passed in the screen's bundle from one of four inputs: a
 * private key, a mnemonic, a keystore JSON or a watch-only address. The click listener checks the
 * input for the selected importType. Types 0–2 then ask for the app password, and importWay starts
 * a coroutine that derives the address and hex private key. The result goes to putDBOperation,
 * which writes the wallet, wallet-data and token rows on the io scheduler and shows the outcome on
 * the main thread. Watch addresses skip the password and are saved through handleImport.
 * networkId, defaultWalletName, isFirstImport and loadingToast are shared across these steps.
 */
package com.soldedex.iso.plugin.eth.presenter

import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import app.biometric.BiometricPasswordHelper
import app.dialog3.LoadingDialog
import app.dialog3.ToastHelper
import app.keyexchange.KeyExchangeUtils
import app.util.AppUtils
import app.wallet.isValidMnemonic
import com.fasterxml.jackson.databind.ObjectMapper
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.DBHelper.Companion.getInstance
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.WalletDataTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.table.WalletTokenTable
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.util.NameHelper
import com.soldedex.iso.plugin.base.view.ImportAccountView
import io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import org.web3j.utils.Numeric
import numeric.WalletUtils
import org.bitcoinj.crypto.ChildNumber
import org.bitcoinj.crypto.DeterministicKey
import org.bitcoinj.crypto.HDKeyDerivation
import org.json.JSONObject
import io.reactivex.Flowable
import io.reactivex.Observable
import org.web3j.crypto.Wallet
import org.web3j.crypto.WalletFile
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import org.web3j.crypto.ECKeyPair

class ImportAccountPresenter : BasePresenter<ImportAccountView>() {
    companion object {
        /**
         * Bundle key whose int value onBindView copies into networkId.
         */
        const val CHAIN_ID = "chain_id"

        /** The import-success toast closed (PresenterDismissDispatcher kind 2), as putDBOperation's listener. */
        @JvmStatic
        fun onDialogDismiss(presenter: ImportAccountPresenter, dialog: android.content.DialogInterface?) {
            // isFirstImport was set by the save step before the success toast appeared, so it
            // reflects whether the wallet table was empty before this import.
            if (presenter.isFirstImport) presenter.view?.finishActivity() else presenter.view?.finishCurrentActivity()
        }
    }

    /**
     * Replaced in onBindView. It picks the network for the default name, the duplicate check, the
     * new wallet row and its default token.
     */
    private var networkId: Int = Network.EOS.id
    /**
     * Each import coroutine overwrites this from the network row of networkId before deriving
     * keys.
     */
    private var chainName: String = "ETH"
    /**
     * Created in onBindView, shown by importWay and dismissed by whichever putDBOperation delivers
     * the result.
     */
    private var loadingToast: LoadingDialog? = null
    /**
     * Filled asynchronously by setDefaultName and read only when a save runs, so the save uses
     * whatever value is present at that moment.
     */
    var defaultWalletName = ""
    /**
     * True when the wallet table was empty just before the insert; set during each save.
     */
    private var isFirstImport=false//是否首次导入钱包

    override fun onBindView() {
        // Bundle.getInt returns 0 when the key is absent; the !! throws if the view or bundle is
        // null.
        networkId = view?.getBundle()?.getInt(CHAIN_ID)!!

        // One dialog per binding, reused by every import attempt.
        loadingToast = LoadingDialog(view?.getContext(), "import_loading", "")
        setDefaultName()

        // Each branch shows a toast and returns on the first failed check. Type 3 saves directly.
        // Types 0–2, and any other value, fall through to the password prompt.
        view?.getBtnNext()?.setOnClickListener {
            when (view?.importType) {
                0 -> {
                    if (view?.getContentStr().isNullOrBlank()) {
                        ToastHelper.getInstance().show(R.string.import_private_please_input_private)
                        return@setOnClickListener
                    }
                    // A full key is 64 hex digits, or 66 characters with "0x". The limits are 62
                    // with the prefix and 60 without, so "0x" plus 60 digits passes. The key is
                    // finally checked by parsing in privateKeyImport.
                    if (view?.getContentStr().toString().startsWith("0x")) {
                        if (view?.getContentStr().toString().length < 62) {
                            ToastHelper.getInstance().show(R.string.invalid_private_key)
                            return@setOnClickListener
                        }
                    } else if (view?.getContentStr().toString().length < 60) {
                        ToastHelper.getInstance().show(R.string.invalid_private_key)
                        return@setOnClickListener
                    }
                    // The agreement box is checked after the content, so an empty input reports
                    // the content message first.
                    if (!view?.checked()!!) {
                        ToastHelper.getInstance().show(R.string.import_keystore_agree_service)
                        return@setOnClickListener
                    }
                }
                2 -> {
                    if (view?.getContentStr().isNullOrEmpty()) {
                        ToastHelper.getInstance().show(R.string.import_keystore)
                        return@setOnClickListener
                    }
                    if (view?.getKeystorePassword().isNullOrEmpty()) {
                        ToastHelper.getInstance().show(R.string.please_input_password)
                        return@setOnClickListener
                    }
                    if (!view?.checked()!!) {
                        ToastHelper.getInstance().show(R.string.import_keystore_agree_service)
                        return@setOnClickListener
                    }
                    // Only a rough shape check; the real parse and decrypt happen in
                    // keystoreImport.
                    if (!checkKeystoreFormat(view?.getContentStr()!!)) {
                        ToastHelper.getInstance().show(R.string.please_input_right_keystore)
                        return@setOnClickListener
                    }
                }
                1 -> {
                    if (TextUtils.isEmpty(view?.getContentStr())) {
                        ToastHelper.getInstance().show(R.string.import_words_please_input_words)
                        return@setOnClickListener
                    }
                    // Splitting on a single space means consecutive spaces add empty entries to
                    // the count. Twelve words separated by single spaces give exactly 12.
                    if (view?.getContentStr()!!.split(" ").size < 12) {
                        ToastHelper.getInstance().show(R.string.import_words_please_input_words_all)
                        return@setOnClickListener
                    }
                    if (!view?.checked()!!) {
                        ToastHelper.getInstance().show(R.string.import_keystore_agree_service)
                        return@setOnClickListener
                    }
                    // The word count is checked first, and this full mnemonic check runs last.
                    if (!view?.getContentStr().isValidMnemonic()) {
                        ToastHelper.getInstance().show(R.string.words_error_import_fail)
                        return@setOnClickListener
                    }
                }
                3 -> {
                    if (TextUtils.isEmpty(view?.getContentStr())) {
                        ToastHelper.getInstance().show(R.string.import_watch_address)
                        return@setOnClickListener
                    }
                    if (!view?.checked()!!) {
                        ToastHelper.getInstance().show(R.string.import_keystore_agree_service)
                        return@setOnClickListener
                    }
                    // The watch import runs without a password and without showing the loading
                    // dialog.
                    watchAddressImport(view?.getContentStr() ?: "")
                    return@setOnClickListener
                }
            }

            // The password delivered here is the app password that encrypts the stored key and
            // mnemonic. It is not the keystore password. Cancelling does nothing and leaves the
            // screen open.
            BiometricPasswordHelper.authenticateSafely(view?.getFragmentManagerMethod(), object : BiometricPasswordHelper.PasswordListener {
                override fun password(password: String) {
                    importWay(password)
                }

                override fun cancel() {

                }

            }, true)

        }
    }

    /**
     * 校验keystore 格式
     */
    private fun checkKeystoreFormat(keyStoreStr: String): Boolean {
        // For example, {"crypto":{}} passes, while {} fails because "crypto" is missing.
        return keyStoreStr.contains("{") && keyStoreStr.contains("}") && keyStoreStr.contains("crypto")

    }

    override fun onDetachView() {

    }

    /** The default wallet name numbered after the [count] wallets of this network (setDefaultName; ActionDispatcher 11). */
    fun onImportResult(defaultName: String, count: Int) {
                // For a default name "Name" and 2 existing wallets, the result is "Name-3".
                defaultWalletName = "$defaultName-${count + 1}"
    }

    /** setDefaultName's error path: the default name without a number (CallbackDispatcher 5). */
    fun onImportError(defaultName: String, ex: Throwable) {
                ex.printStackTrace()
                // On a failed count query, the name is used without a number.
                defaultWalletName = defaultName
    }

    private fun setDefaultName() {
        // A custom name takes precedence and skips the database count.
        val walletName = NameHelper.getCustomWalletName()
        if (walletName.isNullOrBlank()) {
            val defaultName = KeyExchangeUtils.getWalletDefaultName(networkId)
            // The count is queried on io and delivered on the main thread. The ReplaySubject keeps
            // the emitted count so its own subscriber still receives it.
            val subject = ReplaySubject.create<Int>()

            Observable.create<Int> { subscriber ->
                val list = getInstance().db.walletDao().getWalletList(networkId)
                // A null wallet list counts as 0, giving the suffix -1.
                subscriber.onNext(list?.size ?: 0)
                subscriber.onComplete()

            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subject)
            val disposable2 = subject.subscribe({ t -> onImportResult(defaultName, t) }, { ex -> onImportError(defaultName, ex)
            }, Functions.EMPTY_ACTION, Functions.emptyConsumer())
            // Registering the subscription lets the base presenter dispose of it.
            addDisposable(disposable2)

        } else {
            defaultWalletName = walletName
        }
    }

    private fun importWay(password: String) {

        // Shown before the import starts; the subscribers in putDBOperation dismiss it on both
        // success and error.
        loadingToast?.apply {
            setMessage(AppUtils.getApplication().getString(R.string.importing))
            show()
        }
        // Type 3 never gets here because the click listener returns after watchAddressImport.
        when (view?.importType) {
            0 -> {
                privateKeyImport(password)
            }
            2 -> {
                keystoreImport(password)
            }
            1 -> {
                wordsImport(password)
            }
        }
    }

    /**
     * 助记词导入
     */
    private fun wordsImport(password: String) {
        view?.getLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.IO) {
            // If the network row or its chainName is missing, the !! throws inside the coroutine
            // and no save step runs.
            chainName = getInstance().db.networkDao().getById(networkId)?.chainName!!
            // bitcoinj's DeterministicSeed here takes the mnemonic text, no precomputed seed, an
            // empty passphrase and creation time 0.
            val wallet = WalletUtils.deriveWallet(org.bitcoinj.wallet.DeterministicSeed(view?.getContentStr()!!, null, "", 0L))
            val ecKeyPair = wallet.ecKeyPair
            val address = Numeric.prependHexPrefix(wallet.address)
            // Padding to 32 bytes keeps keys whose top bytes are zero at 64 hex digits; the true
            // flag adds the "0x" prefix.
            val privateKeyBytes = Numeric.toBytesPadded(ecKeyPair.privateKey, 32)

            val pair = Triple(true, address, Numeric.toHexString(privateKeyBytes, 0, privateKeyBytes.size, true))
            // The mnemonic is stored encrypted with the app password, next to the encrypted
            // private key.
            val mnemonic = CryptHelper.encrypt(view?.getContentStr()!!, password)
            putDBOperation(password, pair, mnemonic)
        }
    }

    /**
     * keystore 导入
     */
    private fun keystoreImport(password: String) {
        view?.getLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.IO) {
            // A null content becomes "", which fails JSON parsing and reaches the keystore-format
            // error below.
            val contentStr = view?.getContentStr() ?: ""
            val keyStore = try {
                chainName = getInstance().db.networkDao().getById(networkId)?.chainName!!
                val objectMapper = ObjectMapper()
                val json = JSONObject(contentStr)
                // The walletName field is dropped before Jackson maps the JSON into web3j's
                // WalletFile.
                json.remove("walletName")
                objectMapper.readValue(json.toString(), WalletFile::class.java)!!
            } catch (e: Exception) {
                // Parse failures go through the save path with a false flag, which dismisses the
                // dialog and shows the message on the main thread.
                putDBOperation(password, Triple(false, AppUtils.getApplication().getString(R.string.please_input_right_keystore), ""))
                return@launch
            }

            val wallet = try {
                // Decrypting uses the keystore's own password field, not the app password; a wrong
                // one throws and is reported as a password error.
                Wallet.decrypt(view?.getKeystorePassword(), keyStore)
            } catch (e: Exception) {
                putDBOperation(password, Triple(false, AppUtils.getApplication().getString(R.string.password_error), ""))
                return@launch
            }
            // Zero-padded to 64 hex digits with a "0x" prefix.
            val privateKey = Numeric.toHexStringWithPrefixZeroPadded(wallet!!.privateKey, 64)
            val address = Numeric.prependHexPrefix(org.web3j.crypto.Keys.getAddress(wallet))
            val pair = Triple(true, address, privateKey)
            putDBOperation(password, pair)
        }

    }

    /**
     * 格式化地址
     */
    private fun formatAddress(value: String): String {

        val address = try {
            // For example, "0xAB" decodes to 171, which prints as "ab" and is padded to 38 zeros
            // plus "ab". Mixed-case input comes back lowercase.
            val b = Numeric.decodeQuantity(value)
            val formatStr = b.toString(16).padStart(40, '0') // an address keeps its leading zeros
            "0x$formatStr"

        } catch (e: Throwable) {
            e.printStackTrace()
            // On any decoding failure, the input string is returned unchanged.
            value
        }
        return address
    }


    fun checkAddress(address: String): Boolean {
        // For example, "abc…" without "0x" is rejected before any parsing.
        if (address.isEmpty() || !address.startsWith("0x")) {
            return false
        }

        val strippedAddress = Numeric.cleanHexPrefix(address)
        try {
            // Parsing fails with NumberFormatException on non-hex characters
            Numeric.toBigIntNoPrefix(strippedAddress)
        } catch (e: NumberFormatException) {
            return false
        }
        // An address is 40 hex characters
        return strippedAddress.length == 40
    }

    /**
     * 观察地址导入
     */
    private fun watchAddressImport(address: String) {
        view?.getLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.IO) {
            chainName = getInstance().db.networkDao().getById(networkId)?.chainName!!
            if (checkAddress(address)) {
                // Only a valid address is normalized before saving; an invalid one passes only the
                // error message.
                putDBOperation(true, formatAddress(address))
            } else {
                putDBOperation(false, error = AppUtils.getApplication().getString(R.string.invalid_addresss))
            }
        }

    }

    /**
     * 私钥导入
     */
    private fun privateKeyImport(password: String) {
        view?.getLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.IO) {
            chainName = getInstance().db.networkDao().getById(networkId)?.chainName!!
            val keyInfo = try {
                // The prefix is added only when missing, so "ab…" and "0xab…" parse the same.
                val privateKey = Numeric.prependHexPrefix(view?.getContentStr())
                val bigInt = Numeric.toBigInt(privateKey)
                // BigInteger.toByteArray may add a leading zero sign byte. ECKeyPair.create reads
                // the bytes as an unsigned value, so the key stays the same.
                val key = ECKeyPair.create(bigInt.toByteArray())

                val address = Numeric.prependHexPrefix(org.web3j.crypto.Keys.getAddress(key))
                // Padding gives a stored key of exactly 64 hex digits after "0x", the same form
                // the mnemonic path produces.
                val privateKeyBytes = Numeric.toBytesPadded(key.privateKey, 32)
                val pk = Numeric.toHexString(privateKeyBytes, 0, privateKeyBytes.size, true)
                Pair(address, pk)
            } catch (e: Exception) {
                // Any parse or key-creation failure is reported as an invalid private key.
                putDBOperation(password, Triple(false, AppUtils.getApplication().getString(R.string.invalid_private_key), ""))
                return@launch
            }
            putDBOperation(password, Triple(true, keyInfo.first, keyInfo.second))
        }

    }

    /** The save step of a watch-only import: Pair(saved, message) (TaskDispatcher's flatMap runs it too). */
    fun handleImport(address: String, error: String, valid: Boolean?): Flowable<Pair<Boolean, String>> {
            // A null or false flag returns the caller's error message without touching the
            // database.
            if (valid != true) {
                return Flowable.just(Pair(false, error))
            }
            // Read before the insert, so a first import is detected by an empty table.
            isFirstImport = getInstance().db.walletDao().getAll().isEmpty()

            // Duplicates count only on the same network; the same address on another network is
            // still imported.
            val walletDataTable = getInstance().db.walletDataDao().getWalletDataListByWalletAddress(address).find {
                it?.queryWallet()?.queryNetwork()?.id == networkId
            }

            if (walletDataTable != null) {
                return Flowable.just(Pair(false, AppUtils.getApplication().getString(R.string.account_already_exist)))
            }

            // The returned row id becomes the wallet id for the data and token rows.
            val walletId = getInstance().db.walletDao().insert(WalletTable(0, defaultWalletName, networkId, address)).toInt()

            // Watch wallets store the address with every key and mnemonic field empty.
            getInstance().db.walletDataDao().insert(WalletDataTable(0, walletId, address, "", "", "", ""))
            // Each new wallet gets the network's ETH token with a zero balance.
            getInstance().db.walletTokenDao().insert(WalletTokenTable(0, Token.getByNetworkId(networkId, Token.ETH).id, walletId, "0.0000", true))
            // The new wallet becomes the current wallet.
            getInstance().nowWalletId = walletId
            return Flowable.just(Pair(true, AppUtils.getApplication().getString(R.string.import_success)))
    }

    /**
     * 保存观察地址，无需密码
     */
    private fun putDBOperation(validAddress: Boolean, address: String = "", error: String = "") {
        // The database work inside handleImport runs on io, and the toast and navigation run on
        // the main thread.
        val disposable = Flowable.just(validAddress).flatMap { handleImport(address, error, it)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ t ->
            loadingToast?.dismiss()
            if (t.first) {
                // The listener runs when the success toast closes, and only then is the screen
                // finished.
                ToastHelper.getInstance().show(t.second, type = ToastHelper.ToastType.SUCCESS, duration = 1, listener = {
                    if (isFirstImport){
                        view?.finishActivity()
                    }else{
                        view?.finishCurrentActivity()

                    }
                })
            } else {
                ToastHelper.getInstance().show(t.second)
            }
        }, {
            loadingToast?.dismiss()
            // An exception thrown while writing ends up here with a generic failure toast.
            run { ToastHelper.getInstance().show(R.string.import_fail_please_try_again); it.printStackTrace() }

        }, Functions.EMPTY_ACTION, RequestMax.INSTANCE)
        addDisposable(disposable)
    }

    /**
     * 保存钱包，私钥用密码加密后存储
     */
    private fun putDBOperation(password: String, pair: Triple<Boolean, String, String>, mnemonic: String = "") {
        // The emitted password is not read inside the lambda; the captured parameter is used
        // instead.
        val disposable = Flowable.just(password).flatMap {
            // Failed imports pass their message in the second slot and skip every database write.
            if (!pair.first) {
                return@flatMap Flowable.just(Pair(false, pair.second))
            }

            val address = pair.second
            val privateKey = pair.third
            isFirstImport = getInstance().db.walletDao().getAll().isEmpty()
            val walletDataTable = getInstance().db.walletDataDao().getWalletDataListByWalletAddress(address).find {
                it?.queryWallet()?.queryNetwork()?.id == networkId
            }

            if (walletDataTable != null) {
                return@flatMap Flowable.just(Pair(false, AppUtils.getApplication().getString(R.string.account_already_exist)))
            }

            val walletId = getInstance().db.walletDao().insert(WalletTable(0, defaultWalletName, networkId, address)).toInt()

            // The private key is encrypted with the app password. The mnemonic is already
            // encrypted by wordsImport, or empty for the other import types.
            getInstance().db.walletDataDao().insert(WalletDataTable(0, walletId, address, CryptHelper.encrypt(privateKey, password), "", mnemonic, ""))
            getInstance().db.walletTokenDao().insert(WalletTokenTable(0, Token.getByNetworkId(networkId, Token.ETH).id, walletId, "0.0000", true))
            getInstance().nowWalletId = walletId
            Flowable.just(Pair(true, AppUtils.getApplication().getString(R.string.import_success)))

        }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ t ->
                loadingToast?.dismiss()
                if (t.first) {
                    ToastHelper.getInstance().show(t.second, type = ToastHelper.ToastType.SUCCESS, duration = 1, listener = {
                        if (isFirstImport){
                            view?.finishActivity()
                        }else{
                            view?.finishCurrentActivity()

                        }
                    })
                } else {
                    ToastHelper.getInstance().show(t.second)
                }
            }, {
                loadingToast?.dismiss()
                run { ToastHelper.getInstance().show(R.string.import_fail_please_try_again); it.printStackTrace() }

            }, Functions.EMPTY_ACTION, RequestMax.INSTANCE)
        addDisposable(disposable)

    }

    /**
     * 生成key
     * @param seed
     * @param path m/44/195/xx/1/1
     */
    private fun generateKey(
        seed: org.bitcoinj.wallet.DeterministicSeed,
        path: String,
    ): DeterministicKey? {
        // Only paths rooted at "m" or "M" are derived; anything else yields null.
        if (!path.startsWith("m") && !path.startsWith("M")) {
            return null
        }

        // "m/44'/60'/0'/0/0/" splits into m, 44', 60', 0', 0 and 0, because dropLastWhile removes
        // the empty piece after the trailing slash.
        val paths: List<String> = path.split("/".toRegex()).dropLastWhile { it.isEmpty() }

        // A path of just "m" has no child steps and yields null.
        if (paths.size <= 1) {
            return null
        }
        var key: DeterministicKey = HDKeyDerivation.createMasterPrivateKey(seed.seedBytes)
        for (i in 1 until paths.size) {
            // A trailing apostrophe marks a hardened child; it is stripped before parsing the
            // index.
            val childNumber = if (paths[i].endsWith("'")) {
                var pathString = paths[i]
                pathString = pathString.substring(0, pathString.length - 1)
                // A non-numeric segment makes toInt throw NumberFormatException out of this
                // method.
                ChildNumber(pathString.toInt(), true)
            } else {
                val pathString = paths[i]
                ChildNumber(pathString.toInt(), false)
            }
            // Each step derives from the previous key, starting at the master key from the seed
            // bytes.
            key = HDKeyDerivation.deriveChildKey(key, childNumber)
        }
        return key
    }

    /**
     * 通过私钥获取地址
     */
    private fun getPublicKey(privateKey: ByteArray): String {
        // Builds a key pair from the raw private key bytes and returns its address with a "0x"
        // prefix.
        return Numeric.prependHexPrefix(org.web3j.crypto.Keys.getAddress(ECKeyPair.create(privateKey)))
    }


}
