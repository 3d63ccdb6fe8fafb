/*
 * Drives the account-import screen through four modes chosen by the view's importType: 0 private
 * key, 1 mnemonic, 2 keystore JSON and 3 watch-only by account name or public key. onBindView
 * reads the network id, prepares the loading dialog and default wallet name, and wires the next
 * button. onNextButtonClick validates input per mode, then asks for a password through
 * BiometricPasswordHelper (watch mode skips this) and hands it to importWay, which dispatches by
 * mode. Private-key and watch imports run as lifecycleScope coroutines on IO and turn on-chain
 * IOST permission items into rows via insertDatabaseWith. Mnemonic and keystore imports run on an
 * RxJava IO thread and return Pair(saved, message) to the main thread, whose handler may route to
 * the main screen when isFirstImport is set.
 */
package com.soldedex.iso.plugin.iost.presenter

import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.util.AppUtils
import app.biometric.BiometricPasswordHelper
import app.dialog.ChoiceDialogFragment
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.fasterxml.jackson.databind.ObjectMapper
import com.soldedex.iso.chain.iost.crypto.Base58
import com.soldedex.iso.chain.iost.crypto.Ed25519
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.WalletHelper
import com.soldedex.iso.dbcore.bean.PermissionItem
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.WalletDataTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.table.WalletTokenTable
import com.soldedex.iso.netcore.bean.iost.Accounts
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.ImportAccountView
import com.soldedex.iso.plugin.iost.IOSTUtil
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.wallet.isValidMnemonic
import org.bitcoinj.crypto.ChildNumber
import org.bitcoinj.crypto.DeterministicKey
import org.bitcoinj.crypto.HDKeyDerivation
import org.bitcoinj.wallet.DeterministicSeed
import org.json.JSONObject
import org.web3j.crypto.ECKeyPair
import org.web3j.crypto.Keys
import org.web3j.crypto.Wallet
import org.web3j.crypto.WalletFile
import org.web3j.utils.Numeric
import app.dialog3.LoadingDialog
import app.dialog3.ToastHelper
import java.math.BigDecimal

/**
 * Rx subscriptions made here are passed to addDisposable so BasePresenter can release them.
 */
class ImportAccountPresenter : BasePresenter<ImportAccountView>() {
	companion object {
		/**
		 * Bundle key of the int network id read in onBindView.
		 */
		const val CHAIN_ID = "chain_id"
	}

	/**
	 * Null until onBindView; import paths dismiss it when they finish, fail or show the account
	 * picker.
	 */
	var loadingToast: LoadingDialog? = null
	/**
	 * Holds the EOS id only until onBindView replaces it with the bundle value; later lookups and
	 * new wallet rows use it.
	 */
	var networkId = Network.EOS.id
	private var chainName = "IOST"
	/**
	 * Recomputed inside each import as "no wallet rows existed yet", before any insert, so it
	 * reflects the state prior to this import.
	 */
	internal var isFirstImport = false
	/**
	 * Filled asynchronously by setDefaultName; until that result arrives it stays the empty
	 * string, and new wallet rows take whatever value it holds at insert time.
	 */
	var defaultWalletName = ""


	override fun onBindView() {
		// Bundle.getInt yields 0 when the key is absent; the !! throws if the view or its bundle
		// is null.
		networkId = view?.getBundle()?.getInt(CHAIN_ID)!!
		loadingToast = LoadingDialog(view?.getContext(), "import_loading", "")
		setDefaultName()
		view?.getBtnNext()?.setOnClickListener { v: View? -> onNextButtonClick(v) }
	}

	fun onNextButtonClick(view: View?) {
		when (this.view?.importType) {
			0 -> {
				if (TextUtils.isEmpty(this.view?.getContentStr())) {
					ToastHelper.instance.showToast(R.string.import_private_please_input_private)
					return
				}
				if (this.view?.checked() != true) {
					ToastHelper.instance.showToast(R.string.import_keystore_agree_service)
					return
				}
			}

			1 -> {
				if (TextUtils.isEmpty(this.view?.getContentStr())) {
					ToastHelper.instance.showToast(R.string.import_words_please_input_words)
					return
				}
				// Splits on single spaces, so eleven words give size 11 and are rejected, while a
				// double space adds an empty token that counts toward the twelve.
				if (this.view?.getContentStr()!!.split(" ").size < 12) {
					ToastHelper.instance.showToast(R.string.import_words_please_input_words_all)
					return
				}
				if (this.view?.checked() != true) {
					ToastHelper.instance.showToast(R.string.import_keystore_agree_service)
					return
				}
				// The agreement check runs before this one, so an unticked box is reported even
				// for an invalid phrase.
				if (!(this.view?.getContentStr()).isValidMnemonic()) {
					ToastHelper.instance.showToast(R.string.words_error_import_fail)
					return
				}
			}

			2 -> {
				if (TextUtils.isEmpty(this.view?.getContentStr())) {
					ToastHelper.instance.showToast(R.string.import_keystore)
					return
				}
				if (TextUtils.isEmpty(this.view?.getKeystorePassword())) {
					ToastHelper.instance.showToast(R.string.please_input_password)
					return
				}
				if (this.view?.checked() != true) {
					ToastHelper.instance.showToast(R.string.import_keystore_agree_service)
					return
				}
				// Only a rough shape check; the real parse and decryption happen in
				// invokeKeystoreImport.
				if (!checkKeystoreFormat(this.view?.getContentStr()!!)) {
					ToastHelper.instance.showToast(R.string.please_input_right_keystore)
					return
				}
			}

			3 -> {// watch mode, no password needed
				if (TextUtils.isEmpty(this.view?.getContentStr())) {
					ToastHelper.instance.showToast(R.string.import_keystore)
					return
				}
				if (this.view?.checked() != true) {
					ToastHelper.instance.showToast(R.string.import_keystore_agree_service)
					return
				}
				// Watch mode passes an empty password and skips the password dialog.
				importWay("")
				return
			}
		}

		// Reached by modes 0 to 2 once their checks pass; cancelling the dialog does nothing, so
		// no loading dialog is shown and no import starts.
		BiometricPasswordHelper.showPasswordDialog(
			this.view?.getFragmentManagerMethod()!!,
			object : BiometricPasswordHelper.PasswordListener {
				override fun cancel() {}
				override fun password(password: String) = importWay(password)
			},
			true, true
		)
	}

	internal fun importWay(password: String) {
		if (loadingToast != null) {
			loadingToast?.setMessage(AppUtils.getApplication().getString(R.string.importing))
			loadingToast?.show()
		}

		// Any importType other than 0 to 3 shows the loading dialog but starts no import.
		when (view?.importType) {
			0 -> privateKeyImport(password)
			1 -> wordsImport(password)
			2 -> keystoreImport(password)
			3 -> watchPubKeyOrAccountImport()
		}
	}

	private fun privateKeyImport(password: String) {
		this.view?.getLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.IO) {
			// The !! throws inside the coroutine if the network row or its chain name is missing.
			chainName = DBHelper.getInstance().db.networkDao().getById(networkId)?.chainName!!
			val pubKey = try {
				// The input is taken as a Base58 private key; a decode or key-construction
				// exception becomes null and then the invalid-key message.
				val privateKey = Base58.decode(view?.getContentStr())
				Ed25519(privateKey).B58PubKey()
			} catch (e: Exception) {
				null
			}
			if (pubKey.isNullOrBlank()) {
				// the public key could not be derived from the input
				AppUtils.runOnDispatcher {
					loadingToast?.dismiss()
					ToastHelper.instance.showToast(R.string.invalid_private_key)
				}
				return@launch
			}

			isFirstImport = DBHelper.getInstance().db.walletDao().getAll().isEmpty()
			// Only public-key lookups reach the network; the private key itself is passed to
			// neither IOSTUtil nor the toast.
			val accounts = IOSTUtil.getAccountByKey(pubKey)
			if (accounts.isNullOrEmpty()) {
				// no on-chain account uses this public key
				AppUtils.runOnDispatcher {
					loadingToast?.dismiss()
					ToastHelper.instance.showToast(R.string.import_fail_please_try_again)
				}
				return@launch
			}
			val accountAndItemsList = mapToPermissionItemWith(accounts, pubKey)
			// Keeps only pairs whose second value is false and unwraps them to their
			// PermissionItem.
			val newItems = WalletHelper.compareLocalPermissionWith(networkId, accountAndItemsList)
				.filter { it.second.not() }
				.map { it.first }

			if (newItems.isEmpty()) {
				// every account and key is already stored locally
				AppUtils.runOnDispatcher {
					loadingToast?.dismiss()
					ToastHelper.instance.showToast(R.string.account_already_exist)
				}
				return@launch
			}

			// Groups the new items by account name, the shape insertDatabaseWith expects.
			val accountAndItemsMap = WalletHelper.mapToAccountAndPermissionItemsWith(newItems)
			// With a password, each stored key row holds the whole input private key encrypted
			// with that password.
			insertDatabaseWith(accountAndItemsMap, password)
			AppUtils.runOnDispatcher {
				loadingToast?.dismiss()
				ToastHelper.instance.showToast(
					AppUtils.getApplication().getString(R.string.import_success),
					ToastHelper.ToastType.SUCCESS,
					0,
					DialogInterface.OnDismissListener { _ -> view?.finishCurrentActivity() }
				)
			}
		}
	}

	/**
	 * Flattens accounts, then permissions, then items into PermissionItem(account, key id,
	 * permission name, weight); an empty publicKey keeps every item, otherwise only items whose id
	 * equals it. Example: account "acct" whose active and owner permissions both list key K plus
	 * another key J, filtered on K, yields two items.
	 */
	fun mapToPermissionItemWith(
		accounts: List<Accounts.AccountBean>,
		publicKey: String = ""
	): MutableList<PermissionItem> {
		val accountAndPermissionItems = mutableListOf<PermissionItem>()
		accounts.forEach { accountBean ->
			val accountName = accountBean.account_info.name ?: ""
			(accountBean.account_info.permissions ?: emptyMap()).forEach { (_, permission) ->
				val permissionName = permission?.name ?: ""
				permission?.items?.forEach { item ->
					if (publicKey.isEmpty() || item.id == publicKey) {
						accountAndPermissionItems.add(
							PermissionItem(
								accountName,
								item.id,
								permissionName,
								item.weight
							)
						)
					}
				}
			}
		}
		return accountAndPermissionItems
	}


	/** Imports the mnemonic from the input, its key and words stored encrypted with [pw]: Pair(saved, message) (wordsImport's flatMap; WordsImportFunction). */
	fun resolveImport(pw: String): Flowable<Pair<Boolean, String>> {
			var privateKey = ""
			chainName = DBHelper.getInstance().db.networkDao().getById(networkId)?.chainName!!
			val words = view?.getContentStr()!!
			// Seeds from the mnemonic with an empty passphrase; null only comes back for a
			// malformed path, which this fixed path is not.
			val generateKey = generateKey(
				DeterministicSeed(words, null, "", System.currentTimeMillis()),
				"m/44'/60'/0'/0/0"
			) ?: return Flowable.just(
				Pair(false, AppUtils.getApplication().getString(R.string.words_error_import_fail))
			)
			val ecKeyPair = ECKeyPair.create(generateKey.privKeyBytes)
			privateKey = Numeric.encodeQuantity(ecKeyPair!!.privateKey)
			// Strips the "0x" that encodeQuantity adds, so this mode stores bare hex before
			// encryption.
			if (privateKey.startsWith("0x")) {
				privateKey = privateKey.substring(2, privateKey.length)
			}
			val address = try {
				Numeric.prependHexPrefix(Keys.getAddress(ecKeyPair))
			} catch (e: Exception) {
				return Flowable.just(
					Pair(false, AppUtils.getApplication().getString(R.string.invalid_private_key))
				)
			}
			isFirstImport = DBHelper.getInstance().db.walletDao().getAll().isEmpty()
			// A duplicate is any wallet data row with this address whose wallet belongs to the
			// current network.
			val existing = DBHelper.getInstance().db.walletDataDao()
				.getWalletDataListByWalletAddress(address)
				.firstOrNull { it.queryWallet()?.queryNetwork()?.id == networkId }
			if (existing != null) {
				return Flowable.just(
					Pair(false, AppUtils.getApplication().getString(R.string.account_already_exist))
				)
			}

			// Room-style insert returns the new row id as a Long, narrowed to the Int id used by
			// the child rows.
			val walletId = DBHelper.getInstance().db.walletDao().insert(
				WalletTable(
					0, defaultWalletName, networkId,
					address
				)
			).toInt()

			// Both the key and the mnemonic are stored encrypted with the password from the
			// dialog.
			val privateStr = CryptHelper.encrypt(privateKey, pw)
			val wordsStr = CryptHelper.encrypt(view?.getContentStr()!!, pw)
			DBHelper.getInstance().db.walletDataDao().insert(
				WalletDataTable(
					0, walletId, address,
					privateStr, "", wordsStr, ""
				)
			)

			// Each new wallet starts with one token row at a zero balance.
			val token = Token.getByNetworkId(networkId, Token.ETH)

			DBHelper.getInstance().db.walletTokenDao().insert(
				WalletTokenTable(
					0, token.id, walletId,
					"0.0000", true
				)
			)

			// The imported wallet becomes the current one.
			DBHelper.getInstance().setNowWalletId(walletId)

			return Flowable.just(Pair(true, AppUtils.getApplication().getString(R.string.import_success)))
	}

	private fun wordsImport(password: String) {
		var privateKey = ""
		// subscribeOn puts the whole resolveImport body, database writes included, on the IO
		// scheduler; exceptions such as a failing !! arrive in the error handler as the generic
		// failure toast.
		val disposable = Flowable.just(password).flatMap { pw ->
			resolveImport(pw)
		}
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(
				{ result ->
					loadingToast?.dismiss()
					if (result.first) {
						ToastHelper.instance.showToast(
							result.second, ToastHelper.ToastType.SUCCESS, 1, DialogInterface.OnDismissListener { _ ->
								if (isFirstImport) {
									// On a first import the activity is finished only after the
									// router reports arrival at "/main/activity".
									ARouter.getInstance()
										.build("/main/activity")
										.navigation(
											view?.getContext(),
											object : NavCallback() {
												override fun onArrival(postcard: Postcard?) {
													view?.finishCurrentActivity()
												}
											}
										)
								} else {
									view?.finishCurrentActivity()
								}
							}
						)
					} else {
						ToastHelper.instance.showToast(result.second)
					}
				}, { error: Throwable ->
					loadingToast?.dismiss()
					ToastHelper.instance.showToast(R.string.import_fail_please_try_again)
					error.printStackTrace()
				})
		addDisposable(disposable)

	}


	/**
	 * For each account, creates a wallet with its key rows and an IOST token row, or adds only the
	 * missing key rows to an existing wallet. The current wallet ends as the last account
	 * processed. Watch mode stores an empty private string.
	 */
	fun insertDatabaseWith(
		accountAndItemsMap: Map<String, List<PermissionItem>>,
		password: String = "",
		isWatchMode: Boolean = false
	) {
		accountAndItemsMap.forEach { (account: String, items: List<PermissionItem>) ->
			val wallet = DBHelper.getInstance().db.walletDao().getByAccountName(account, Network.IOST.id)
			if (wallet == null) {
				val walletId = DBHelper.getInstance().db.walletDao().insert(
					WalletTable(
						0, defaultWalletName, networkId, account, hadSelfBackup = true
					)
				).toInt()
				items.forEach { item ->
					val privateStr =
						if (isWatchMode) "" else CryptHelper.encrypt(this.view?.getContentStr()!!, password)
					DBHelper.getInstance().db.walletDataDao().insert(
						WalletDataTable(
							0, walletId,
							item.key,
							privateStr,
							item.name,
							"",
							item.weight.toString()
						)
					)
				}
				val iost = Token.getByNetworkId(networkId, Token.IOST)

				// Yields "0.0000", keeping the four decimal places as text.
				val balanceOld = BigDecimal("0.0000").toPlainString()

				DBHelper.getInstance().db.walletTokenDao().insert(
					WalletTokenTable(
						0, iost.id, walletId,
						balanceOld, true,
					)
				)
				DBHelper.getInstance().setNowWalletId(walletId)


			} else {
				items.forEach { item ->
					val walletData = DBHelper.getInstance().db.walletDataDao()
						.getWalletDataByUnique(wallet.id, item.key, item.name)
					if (walletData == null) {
						val privateStr =
							if (isWatchMode) "" else CryptHelper.encrypt(this.view?.getContentStr()!!, password)
						DBHelper.getInstance().db.walletDataDao().insert(
							WalletDataTable(
								0, wallet.id,
								item.key,
								privateStr,
								item.name,
								"",
								item.weight.toString()
							)
						)
					}
				}
				DBHelper.getInstance().setNowWalletId(wallet.id)
			}
		}
	}

	/** Imports the keystore JSON, its key stored encrypted with [pw]: Pair(saved, message) (keystoreImport's flatMap; DispatchTask). */
	fun invokeKeystoreImport(keystoreJson: String, pw: String): Flowable<Pair<Boolean, String>> {
			// A "walletName" field, if present, is read and removed before Jackson maps the JSON
			// to WalletFile; any JSON or mapping error returns the keystore-format message.
			var keystore = keystoreJson
			val walletName: String
			val walletFile: WalletFile
			try {
				chainName = DBHelper.getInstance().db.networkDao().getById(networkId)?.chainName!!
				val objectMapper = ObjectMapper()
				val json = JSONObject(keystore)
				walletName = json.optString("walletName", defaultWalletName)
				json.remove("walletName")
				keystore = json.toString()
				walletFile = objectMapper.readValue(keystore, WalletFile::class.java)!!
			} catch (e: Exception) {
				return Flowable.just(
					Pair(false, AppUtils.getApplication().getString(R.string.please_input_right_keystore))
				)
			}
			val ecKeyPair = try {
				// Decrypts with the keystore password typed in the view; pw is used only to
				// encrypt the stored key. A wrong password makes web3j throw, which becomes the
				// password-error message.
				Wallet.decrypt(view?.getKeystorePassword(), walletFile)
			} catch (e: Exception) {
				return Flowable.just(
					Pair(false, AppUtils.getApplication().getString(R.string.password_error))
				)
			}
			// Unlike the mnemonic path, this key keeps its "0x" prefix before encryption.
			val privateKey = Numeric.encodeQuantity(ecKeyPair!!.privateKey)
			val address = Numeric.prependHexPrefix(Keys.getAddress(ecKeyPair))
			isFirstImport = DBHelper.getInstance().db.walletDao().getAll().isEmpty()
			val existing = DBHelper.getInstance().db.walletDataDao()
				.getWalletDataListByWalletAddress(address)
				.firstOrNull { it.queryWallet()?.queryNetwork()?.id == networkId }
			if (existing != null) {
				return Flowable.just(
					Pair(false, AppUtils.getApplication().getString(R.string.account_already_exist))
				)
			}
			val walletId = DBHelper.getInstance().db.walletDao().insert(
				WalletTable(
					0, walletName, networkId,
					address, hadSelfBackup = true
				)
			).toInt()
			DBHelper.getInstance().db.walletDataDao().insert(
				WalletDataTable(
					0, walletId, address, CryptHelper.encrypt(privateKey, pw), "", "", ""
				)
			)
			val token = Token.getByNetworkId(networkId, Token.ETH)
			DBHelper.getInstance().db.walletTokenDao().insert(
				WalletTokenTable(
					0, token.id, walletId, "0.0000", true
				)
			)
			DBHelper.getInstance().setNowWalletId(walletId)
			return Flowable.just(Pair(true, AppUtils.getApplication().getString(R.string.import_success)))
	}

	private fun keystoreImport(password: String) {
		// Read on the calling thread before the work moves to the IO scheduler.
		var keystore = view?.getContentStr() ?: ""
		val disposable = Flowable.just(password).flatMap { pw ->
			invokeKeystoreImport(keystore, pw)
		}
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(
				{ result ->
					loadingToast?.dismiss()
					if (result.first) {
						ToastHelper.instance.showToast(
							result.second,
							ToastHelper.ToastType.SUCCESS,
							0,
							DialogInterface.OnDismissListener { _ ->
								if (isFirstImport) {
									ARouter.getInstance().build("/main/activity")
										.navigation(
											view?.getContext(),
											object : NavCallback() {
												override fun onArrival(postcard: Postcard?) {
													view?.finishCurrentActivity()
												}
											}
										)
								} else {
									view?.finishCurrentActivity()
								}
							}
						)
					} else {
						ToastHelper.instance.showToast(result.second)
					}
				}, { error: Throwable ->
					loadingToast?.dismiss()
					ToastHelper.instance.showToast(R.string.import_fail_please_try_again)
					error.printStackTrace()
				})
		addDisposable(disposable)
	}

	//region watcherMode
	private suspend fun showSelectDialog(
		originList: List<Accounts.AccountBean>,
		selectedCallback: ((List<Accounts.AccountBean>) -> Unit)
	): Unit = withContext(Dispatchers.Main) {
		loadingToast?.dismiss()
		view?.getFragmentManagerMethod()?.let {
			ChoiceDialogFragment<Accounts.AccountBean>()
				.apply {
					items = originList
					onSelectionChanged = selectedCallback
					labelProvider = { accountBean -> accountBean.account_info.name ?: "" }
				}
				.show(it, "selectDialog")
		}
	}

	/**
	 * Watch import by account name: every permission item of the returned accounts is stored
	 * without a key filter, then the activity finishes with no success toast.
	 */
	private fun watchAccountImport(account: String) {
		this.view?.getLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.IO) {
			isFirstImport = DBHelper.getInstance().db.walletDao().getAll().isEmpty()
			val accounts = IOSTUtil.getAccountByName(account)
			if (accounts.isNullOrEmpty()) {
				AppUtils.runOnDispatcher {
					loadingToast?.dismiss()
					ToastHelper.instance.showToast(R.string.import_fail_please_try_again)
				}
				return@launch
			}
			insertDatabaseWith(
				WalletHelper.mapToAccountAndPermissionItemsWith(mapToPermissionItemWith(accounts)),
				isWatchMode = true
			)
			AppUtils.runOnDispatcher {
				loadingToast?.dismiss()
				view?.finishCurrentActivity()
			}
		}
	}

	private fun watchPubKeyOrAccountImport() {
		(view?.getContentStr() ?: "").let { accountOrPubKey: String ->
			// short input is treated as an account name, longer input as a public key
			if (accountOrPubKey.length < 12) {
				// isValid returns a message; a non-empty one means the name was rejected and is
				// shown instead of importing. Example: "abc" has length 3 and takes this branch,
				// while any 12-or-more-character input is treated as a key.
				IOSTUtil.isValid(accountOrPubKey).let {
					if (it.isNotEmpty()) {
						loadingToast?.dismiss()
						ToastHelper.instance.showToast(it)
					} else {
						watchAccountImport(accountOrPubKey)
					}
				}
			} else {
				watchPublicKeyImport(accountOrPubKey)
			}
		}
	}

	/**
	 * The picker callback is not on IO, so the inserts start a new IO coroutine; only items
	 * holding this key are stored for the chosen accounts.
	 */
	private fun watchPublicKeyImport(publicKey: String) {
		this.view?.getLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.IO) {
			isFirstImport = DBHelper.getInstance().db.walletDao().getAll().isEmpty()
			val accounts = IOSTUtil.getAccountByKey(publicKey)
			if (accounts.isNullOrEmpty()) {
				AppUtils.runOnDispatcher {
					loadingToast?.dismiss()
					ToastHelper.instance.showToast(R.string.import_fail_please_try_again)
				}
				return@launch
			}
			showSelectDialog(accounts) { selected ->
				view?.getLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.IO) {
					insertDatabaseWith(
						WalletHelper.mapToAccountAndPermissionItemsWith(
							mapToPermissionItemWith(selected, publicKey)
						),
						isWatchMode = true
					)
					AppUtils.runOnDispatcher {
						view?.finishCurrentActivity()
					}
				}
			}
		}
	}

	//endregion watcherMode

	private fun checkKeystoreFormat(keyStoreStr: String): Boolean {
		// A substring test only: "{crypto}" passes, while a keystore whose field is spelled
		// "Crypto" fails.
		return keyStoreStr.contains("{") && keyStoreStr.contains("}") && keyStoreStr.contains("crypto")
	}

	/**
	 * True only for the watch-only mode.
	 */
	private fun isWatcherMode() = view?.importType == 3

	override fun onDetachView() {
	}

	// The default wallet name is the IOST default name followed by the next wallet number
	private fun setDefaultName() {
		// The ReplaySubject keeps the count emitted on IO so the subscriber below still gets it on
		// the main thread. Example: 2 wallets on this network give the default name followed by
		// "-3".
		val walletCount = ReplaySubject.create<Int>()
		Observable.create(ObservableOnSubscribe<Int> { emitter ->
			emitter.onNext(DBHelper.getInstance().db.walletDao().getWalletList(networkId)?.size ?: 0)
			emitter.onComplete()
		})
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(walletCount)
		val disposable = walletCount.subscribe({ count ->
			defaultWalletName =
				AppUtils.getApplication().getString(R.string.iost_wallet_default_name) + "-" + (count + 1)
		}, { error: Throwable ->
			error.printStackTrace()
			defaultWalletName = AppUtils.getApplication().getString(R.string.iost_wallet_default_name)
		})
		addDisposable(disposable)
	}


	/**
	 * Derives a key from the seed along a slash-separated path. Example: "m/44'/60'/0'/0/0" splits
	 * into six parts, so five child derivations run from the master key, the first three hardened
	 * because they end in an apostrophe.
	 */
	private fun generateKey(
		seed: DeterministicSeed, paths: String
	): DeterministicKey? {
		// A path must begin with "m" or "M", and one with no segment after the root returns null.
		if (!paths.startsWith("m") && !paths.startsWith("M")) {
			return null
		}
		val split = paths.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
		if (split.size <= 1) {
			return null
		}
		var node =
			HDKeyDerivation.createMasterPrivateKey(seed.seedBytes)
		for (i in 1 until split.size) {
			// A trailing apostrophe is cut off before parsing the number; a non-numeric segment
			// makes parseInt throw.
			val child: ChildNumber = if (split[i].endsWith("'")) {
				val number: Int =
					Integer.parseInt(split[i].substring(0, split[i].length - 1))
				ChildNumber(number, true)
			} else {
				val number: Int = Integer.parseInt(split[i])
				ChildNumber(number, false)
			}
			node = HDKeyDerivation.deriveChildKey(node, child)
		}
		return node
	}
}
