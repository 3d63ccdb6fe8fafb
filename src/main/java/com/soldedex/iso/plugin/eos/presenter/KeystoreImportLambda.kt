/*
 * Imports an account from a JSON keystore: it checks that the "type" field names a known chain,
 * parses the keystore with Gson, decrypts the hex `cipher_keys` with the password from the
 * presenter's view, and reads the first public/private key pair from the decrypted bytes. It then
 * reloads the presenter's wallet list for the current network and looks up the accounts owned by
 * the public key. On the EOS network that lookup is an RPC call whose result goes to
 * `KeystoreAccountsCheck` on the main thread. Other networks use `presenter.eos` through Rx, and
 * the result goes to the companion handlers. A failure at any step dismisses the "import" dialog
 * and shows a toast.
 */
package com.soldedex.iso.plugin.eos.presenter

import android.text.TextUtils
import app.api2.ApiServices
import app.util.AppUtils
import com.google.gson.Gson
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.bean.AccountEosInfo
import com.soldedex.iso.netcore.bean.AccountEosRequest
import com.soldedex.iso.plugin.eos.presenter.bean.KeyStoreBean
import app.util2.CoreUtils
import app.dialog2.DialogManager
import io.solvotec.jeos.net.response.KeyAccountResponse
import io.solvotec.jeos.raw.Reader
import org.json.JSONObject
import io.reactivex.internal.functions.Functions as RxFunctions
import app.dialog3.ToastHelper

/**
 * `publicKey` is mutable because a key read from the keystore replaces the constructor value; if
 * the keystore holds no entries, the constructor value is used for the lookup.
 */
internal class KeystoreImportLambda(
    private val keyStore: String,
    private val presenter: ImportAccountPresenter,
    private var publicKey: String
) {
    /**
     * Suspending because the EOS branch awaits the RPC call; every validation failure is thrown as
     * an `Exception` carrying a localized message, which the outer catch shows as a toast.
     */
    suspend fun importKeystore() {
        var eosInfo: AccountEosInfo? = null
        try {
            // Input that is not JSON throws here and reaches the outer catch with the parser's own
            // message rather than a localized one.
            val walletType = JSONObject(keyStore).optString("type")
            if (Network.getByChainName(walletType) == null) {
                throw Exception(AppUtils.getApplication().getString(R.string.wallet_type_error))
            }
            // Gson parse failures are rethrown with the same "right keystore" message as an empty
            // cipher, so the user sees one consistent error for malformed input.
            val walletBean = try {
                Gson().fromJson(keyStore, KeyStoreBean::class.java)
            } catch (e: Exception) {
                throw Exception(
                    AppUtils.getApplication().getString(R.string.please_input_right_keystore)
                )
            }
            if (walletBean == null || TextUtils.isEmpty(walletBean.cipher_keys)) {
                throw Exception(
                    AppUtils.getApplication().getString(R.string.please_input_right_keystore)
                )
            }
            val keystore = try {
                // A null view makes `!!` throw, and a bad hex string or a wrong password also
                // lands in this catch, so all of them are reported as a password error.
                CryptHelper.textDecrypt(io.solvotec.jeos.crypto.util.HexUtils.toBytes(walletBean.cipher_keys), presenter.view?.getKeystorePassword()!!)
            } catch (e: Exception) {
                throw Exception(AppUtils.getApplication().getString(R.string.password_error))
            }
            if (keystore == null) {
                throw Exception(AppUtils.getApplication().getString(R.string.password_error))
            }
            val reader = Reader(keystore)
            // skip the 64-byte header before the key entries
            reader.getBytes(64)
            // `n` is read as the entry count, but only the first key pair is consumed; any further
            // entries are ignored, and with `n == 0` both `presenter.privateKey` and `publicKey`
            // keep their previous values.
            val n = reader.getUInt()
            if (0L < n) {
                val pubKey = reader.getString()
                val privateKey = reader.getString()
                presenter.privateKey = privateKey
                publicKey = pubKey
            }
            val context = presenter.view?.getContext()
            // Connectivity is checked only after decryption, so a wrong password is reported even
            // when offline.
            if (!CoreUtils.isNetworkConnected(context)) {
                throw Exception(AppUtils.getApplication().getString(R.string.pelase_check_network))
            }
            // The wallet list for the current network is replaced, and each row's data is loaded
            // before the list is handed to the import-status handlers.
            presenter.walletTableList.clear()
            presenter.walletTableList =
                DBHelper.getInstance().db.walletDao().getByNetworkId(presenter.networkId) as ArrayList<WalletTable>
            for (table in presenter.walletTableList) {
                table.queryWalletData()
            }
            val accountEosRequest = AccountEosRequest().apply {
                keys = arrayListOf(publicKey)
            }
            if (presenter.networkId == Network.EOS.id) {
                try {
                    eosInfo =
                        ApiServices.getTapiService().postAccountEosInfo(
                            presenter?.view?.getRpcUrl() + "/v1/chain/get_accounts_by_authorizers",
                            accountEosRequest
                        ).await().quickBody()
                } catch (e: Exception) {
                    // RPC failures are only logged; `eosInfo` stays null and is still passed on,
                    // so the null case is left to `KeystoreAccountsCheck`.
                    e.printStackTrace()
                }
                try {
                    // The current values are captured in `Ref` holders and the check runs on the
                    // main thread.
                    AppUtils.runOnMain(KeystoreAccountsCheck(kotlin.jvm.internal.Ref.ObjectRef<AccountEosInfo?>().also { it.element = eosInfo }, presenter, kotlin.jvm.internal.Ref.ObjectRef<String?>().also { it.element = publicKey }))
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppUtils.runOnUiThread { DialogManager.getInstance().dismissByTag("import"); ToastHelper.getInstance().show(e.message) }
                }
            } else {
                // The lookup runs on the IO scheduler and is delivered on the main thread with
                // unbounded demand; a success goes to `onKeyAccountsResponse`, and any error goes
                // to `onImportError`.
                presenter.eos?.getKeyAccounts(publicKey)?.rxJava()
                    ?.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    ?.subscribe(
                        { response -> onKeyAccountsResponse(presenter, publicKey, response) },
                        { e -> onImportError(e) },
                        RxFunctions.EMPTY_ACTION,
                        io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE
                    )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppUtils.runOnUiThread { DialogManager.getInstance().dismissByTag("import"); ToastHelper.getInstance().show(e.message) }
        }
    }

    companion object {
        @JvmStatic
        fun onImportError(e: Throwable) {
            e.printStackTrace()
            DialogManager.getInstance().dismissByTag("import")
            ToastHelper.getInstance().show(R.string.account_not_exist)
        }

        @JvmStatic
        fun onKeyAccountsResponse(
            presenter: ImportAccountPresenter,
            publicKey: String,
            it: KeyAccountResponse
        ) {
            if (it.isError() || it.getAccount_names().isEmpty()) {
                DialogManager.getInstance().dismissByTag("import")
                ToastHelper.getInstance().show(R.string.account_not_exist)
                return
            }
            val accountEosInfoBeans = ArrayList<AccountEosInfo.AccountEosInfoBean>()
            for (accountName in it.getAccount_names()) {
                val item = AccountEosInfo.AccountEosInfoBean().apply {
                    account_name = accountName
                }
                accountEosInfoBeans.add(item)
            }
            val eosInfo = AccountEosInfo()
            eosInfo.accounts = accountEosInfoBeans
            val accounts = eosInfo.accounts
            if (accounts != null && accounts.isNotEmpty()) {
                presenter.dealAccountImportStatus(accounts, publicKey, presenter.walletTableList)
            } else {
                DialogManager.getInstance().dismissByTag("import")
                ToastHelper.getInstance().show(R.string.account_not_exist)
            }
        }
    }
}
