/*
 * Drives the BTC wallet import screen. On bind it reads the network id, prepares a loading dialog,
 * works out a default wallet name and wires the next button. A click validates the input by
 * view.importType, with 0 for private key, 1 for mnemonic and 3 for watch; each validator shows a
 * toast and returns null on rejection. Watch imports go straight to importWay with an empty
 * password, while the others first obtain a password through BiometricPasswordHelper. importWay
 * runs AddWalletUseCase off the main thread and routes the result to the fail or success handler,
 * and success finishes the screen once its toast closes.
 */
package com.soldedex.iso.plugin.btc.presenter

import android.content.DialogInterface
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.util.AppUtils
import app.biometric.BiometricPasswordHelper
import com.soldedex.iso.chain.base.usecase.WatchWalletProtocol
import com.soldedex.iso.chain.bitcoin.usecase.BtcExtendKey
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.util.NameHelper
import com.soldedex.iso.plugin.base.view.ImportAccountView
import app.config.AppConstants
import app.dialog3.LoadingDialog
import app.dialog3.ToastHelper
import io.solvotec.core.expansion.Failure
import app.wallet.keys.WalletAddressUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.wallet.isValidMnemonic
import walletimport.AddWalletCommand
import walletimport.AddWalletUseCase
import walletimport.ImportWalletFailure
import walletimport.MnemonicMaker
import walletimport.WatchSource
import com.google.gson.reflect.TypeToken
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject

class ImportAccountPresenter : BasePresenter<ImportAccountView>() {

    companion object {
        const val CHAIN_ID = "chain_id"

        /** The success toast closed (DismissDispatcher kind 0): the screen finishes. */
        @JvmStatic
        fun finishOnDialogDismiss(presenter: ImportAccountPresenter, dialogInterface: DialogInterface?) =
            presenter.finishOnDialogDismiss(dialogInterface)
    }

    /**
     * Placeholder until onBindView replaces it with the id from the view's bundle.
     */
    private var networkId = Network.BTC.id
    private var loadingToast: LoadingDialog? = null


    override fun onBindView() {
        // The !! throws when there is no view or bundle; an Android Bundle without the key returns
        // 0.
        networkId = view?.getBundle()?.getInt(CHAIN_ID)!!
        loadingToast = LoadingDialog(view?.getContext(), "import_loading", "")

        // The name may be filled in later on the main thread, once the wallet count arrives.
        setDefaultName()
        view?.getBtnNext()?.setOnClickListener {
            onNextButtonClicked(it)
        }
    }

    private fun finishOnDialogDismiss(dialogInterface: DialogInterface?) {
        view?.finishCurrentActivity()
    }

    private fun onNextButtonClicked(it: View) {
        val content = view?.getContentStr() ?: ""
        // Any other type, or a missing view, yields null and the click does nothing.
        val result = when (view?.importType) {
            0 -> validPriKey(content)
            1 -> validMnemonic(content)
            3 -> validWatch(content)
            else -> null
        }
        if (result != null) {
            // Watch wallets hold no secret, so no password is requested.
            if (result is MnemonicMaker.Watch) {
                importWay("", result)
            } else {
                BiometricPasswordHelper
                    .authenticateSafely(view?.getFragmentManagerMethod(),
                        object : BiometricPasswordHelper.PasswordListener {

                            override fun password(password: String) {
                                importWay(password, result)
                            }

                            // Cancelling does nothing, so the screen stays open with its input
                            // intact.
                            override fun cancel() {
                            }
                        }, true)
            }
        }
    }


    private fun validMnemonic(content: String): MnemonicMaker? {
        if (content.isBlank()) {
            ToastHelper.getInstance().show(R.string.import_words_please_input_words)
            return null
        }

        // Splits on single spaces, so "a b  c" gives four items; fewer than 12 is rejected before
        // the checksum check runs.
        val len = content.split(" ").size
        if (len < 12) {
            ToastHelper.getInstance().show(R.string.import_words_please_input_words_all)
            return null
        }

        // false means the agreement box is unticked; with no view the result is null and the check
        // is skipped.
        if (view?.checked() == false) {
            ToastHelper.getInstance().show(R.string.import_keystore_agree_service)
            return null
        }

        val validate = content.isValidMnemonic()
        if (!validate) {
            ToastHelper.getInstance().show(R.string.words_error_import_fail)
            return null
        }

        return MnemonicMaker.MnemonicHandler(content)
    }

    private fun validPriKey(content: String): MnemonicMaker? {
        if (content.isBlank()) {
            ToastHelper.getInstance().show(R.string.import_private_please_input_private)
            return null
        }

        if (view?.checked() == false) {
            ToastHelper.getInstance().show(R.string.import_keystore_agree_service)
            return null
        }

        // The key must decode as a bitcoinj WIF key for AppConstants.NETWORK_PARAMETERS; any
        // exception counts as invalid.
        val pb = try {
            org.bitcoinj.core.DumpedPrivateKey.fromBase58(AppConstants.NETWORK_PARAMETERS, view?.getContentStr()).key
        } catch (e: Exception) {
            ToastHelper.getInstance().show(R.string.invalid_private_key)
            return null
        }
        // Keys flagged as uncompressed are refused even when they decode correctly.
        if (!pb.isCompressed) {
            ToastHelper.getInstance().show(R.string.unsupport_uncomressed_pri)
            return null
        }
        return MnemonicMaker.PrivateKeyHandler(content)
    }

    private fun validWatch(content: String): MnemonicMaker? {
        if (content.isBlank()) {
            ToastHelper.getInstance().show(R.string.import_watch_address)
            return null
        }

        if (view?.checked() == false) {
            ToastHelper.getInstance().show(R.string.import_keystore_agree_service)
            return null
        }

        if (content.contains("{") && content.contains("}")) {
            // JSON content is an extended-key watch wallet, anything else is a plain address
            try {
                // The anonymous TypeToken keeps the generic BtcExtendKey type so Gson can fill
                // protocol.data.
                val type = object : TypeToken<WatchWalletProtocol<BtcExtendKey>>() {}.type
                val protocol: WatchWalletProtocol<BtcExtendKey> = AppUtils.gson.fromJson(content, type)

                // check throws IllegalStateException, which the catch below turns into the
                // invalid-public-key toast.
                check(protocol.protocol == "WatchWallet")
                val bek: BtcExtendKey? = protocol.data

                // All four extended keys must convert to an address, otherwise the whole watch
                // import is rejected.
                check(
                    bek != null &&
                        WalletAddressUtil.extendKeyToAddress(bek.legacy)?.toString() != null &&
                        WalletAddressUtil.extendKeyToAddress(bek.nestedSegWit)?.toString() != null &&
                        WalletAddressUtil.extendKeyToAddress(bek.nativeSegWit)?.toString() != null &&
                        WalletAddressUtil.extendKeyToAddress(bek.usdt)?.toString() != null
                )

                return MnemonicMaker.Watch(WatchSource.ExtendKey(protocol))
            } catch (e: Throwable) {
                e.printStackTrace()
                ToastHelper.getInstance().show(R.string.invalid_public_key)
                return null
            }
        }

        try {
            // The address must parse against AppConstants.NETWORK_PARAMETERS, otherwise the import
            // stops.
            org.bitcoinj.core.Address.fromString(AppConstants.NETWORK_PARAMETERS, content)
        } catch (e: Throwable) {
            e.printStackTrace()
            ToastHelper.getInstance().show(R.string.invalid_addresss)
            return null
        }

        // The plain address string itself becomes the watch source.
        return MnemonicMaker.Watch(WatchSource.Address(content))
    }


    override fun onDetachView() {
    }

    fun importWay(password: String, importWalletFrom: MnemonicMaker) {
        // Without a lifecycle owner nothing happens; otherwise the coroutine is tied to that
        // lifecycle.
        val lifecycleOwner = view?.getLifecycleOwner() ?: return
        lifecycleOwner.lifecycleScope.launch {
            loadingToast?.apply {
                setMessage(AppUtils.getApplication().getString(R.string.importing))
                show2()
            }
            val addWalletCommand =
                AddWalletCommand(defaultWalletName, Network.BTC.id, password, importWalletFrom)
            val addWalletUseCase = AddWalletUseCase()
            // The use case runs on the IO dispatcher, and the dialog is dismissed afterwards
            // whatever the outcome.
            val result = withContext(Dispatchers.IO) {
                addWalletUseCase.run(addWalletCommand)
            }
            loadingToast?.dismiss()
            // fold sends a failure to importWalletFail and a new wallet id to importWalletSuccess.
            result.fold(::importWalletFail, ::importWalletSuccess)
        }
    }

    fun importWalletFail(failure: Failure? = null) {
        // Only AccountExists gets its own message; every other failure, including null, gets the
        // generic retry toast.
        if (failure == ImportWalletFailure.AccountExists) {
            ToastHelper.getInstance().show(R.string.account_already_exist)
        } else {
            ToastHelper.getInstance().show(R.string.import_fail_please_try_again)
        }
    }

    fun importWalletSuccess(walletId: Int) {
        // Makes the imported wallet current before the toast appears.
        DBHelper.instance.nowWalletId = walletId
        ToastHelper.getInstance().show(AppUtils.getApplication().getString(R.string.import_success),
            ToastHelper.ToastType.SUCCESS, 0, { finishOnDialogDismiss(it) }
        )
    }

    var defaultWalletName = ""

    private fun setDefaultName() {
        // A non-blank custom name wins and skips the database count entirely.
        NameHelper.getCustomWalletName()?.let {
            if (it.isNotBlank()) {
                defaultWalletName = it
                return
            }
        }
        // Count the wallets of this network off the main thread, then name the new one after it
        val walletCount = ReplaySubject.create<Int>()
        io.reactivex.Observable
            .create<Int>(::loadWalletCountForName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(walletCount)
        walletCount
            .subscribe(
                ::applyIndexedDefaultName,
                ::useDefaultNameOnError,
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer()
            )
            .let { addDisposable(it) }
    }

    private fun loadWalletCountForName(emitter: io.reactivex.ObservableEmitter<Int>) {
        // A null wallet list counts as zero.
        val count = DBHelper.instance.walletDao().getWalletList(networkId)?.size ?: 0
        emitter.onNext(count)
        emitter.onComplete()
    }

    private fun applyIndexedDefaultName(count: Int) {
        // Example: with two existing wallets on this network the name becomes the default name
        // followed by "-3".
        defaultWalletName = AppUtils.getApplication().getString(R.string.btc_wallet_default_name) + "-${count + 1}"
    }

    /**
     * If counting fails, the default name is used with no index suffix.
     */
    fun useDefaultNameOnError(e: Throwable) {
        e.printStackTrace()
        defaultWalletName = AppUtils.getApplication().getString(R.string.btc_wallet_default_name)
    }

}
