/*
 * Turns the mnemonic from the view into an EOS key pair, then looks up which on-chain accounts
 * that public key controls. The public key goes into the caller's ref and the private key string
 * into the presenter's privateKey. For the EOS network it posts synchronously to the view's RPC
 * URL through the tapi service; for other networks it queries the presenter's eos client through
 * RxJava. Both paths end on the main thread, either closing the "import" dialog with a not-found
 * toast or handing the accounts, public key and wallet list to dealAccountImportStatus.
 */
package com.soldedex.iso.plugin.eos.presenter

import android.widget.Toast
import app.dialog3.ToastHelper
import app.api2.ApiServices.getTapiService
import app.util.AppUtils.app
import kotlinx.coroutines.withContext
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.bean.AccountEosInfo
import com.soldedex.iso.netcore.bean.AccountEosRequest
import com.soldedex.iso.plugin.base.view.ImportAccountView
import app.dialog2.DialogManager
import kotlin.jvm.internal.Ref
import app.util2.CoreUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Derives the EOS key pair from the mnemonic entered in the view and looks up the accounts
 * controlled by its public key.
 */
internal suspend fun ImportAccountPresenter.wordsImport(
    publicKey: Ref.ObjectRef<String>,
    view: () -> ImportAccountView?
) {
    try {
        val context = view()?.getContentStr()

        // BIP44 derivation path for EOS (coin type 194)
        val xPrivateKey = getKey(context!!, "m/44'/194'/0'/0/0", "")
            ?: throw Exception(app.getString(R.string.words_error))
        val key = create(xPrivateKey.privKeyBytes)

        // The public key is written into the caller's ref before the network check, so the caller
        // can read it even when a later step throws.
        publicKey.element = key.publicKey.toString()
        privateKey = key.toString()

        // Being offline aborts here, after both keys are set but before the wallet list is
        // reloaded or any request is made.
        if (!CoreUtils.isNetworkConnected(view()?.getContext())) {
            throw Exception(app.getString(R.string.pelase_check_network))
        }

        walletTableList.clear()
        // The wallets of the current network are reloaded from the database, and each one runs
        // queryWalletData before the list reaches dealAccountImportStatus.
        walletTableList = DBHelper.getInstance().db.walletDao().getByNetworkId(networkId) as ArrayList<WalletTable>
        walletTableList.forEach { it.queryWalletData() }

        val accountEosRequest = AccountEosRequest()
        accountEosRequest.keys = arrayListOf(publicKey.element)

        val accountEosInfo = Ref.ObjectRef<AccountEosInfo?>()

        if (networkId == Network.EOS.id) {
            // A failed request is only logged, which leaves accountEosInfo null, so the
            // main-thread block reports the account as missing instead of the outer catch showing
            // the error message.
            try {
                accountEosInfo.element =
                    getTapiService()
                        .postAccountEosInfo(view()?.getRpcUrl() + "/v1/chain/get_accounts_by_authorizers",
                            accountEosRequest)
                        .execute()
                        .quickBody()

            } catch (e: Exception) {
                e.printStackTrace()
            }

            withContext(kotlinx.coroutines.Dispatchers.Main) {
                if (accountEosInfo.element == null || accountEosInfo.element?.accounts.isNullOrEmpty()) {
                    DialogManager.getInstance().dismissByTag("import")
                    ToastHelper.getInstance().show(R.string.account_not_exist)
                } else {
                    dealAccountImportStatus(accountEosInfo.element!!.accounts, publicKey.element, walletTableList)
                }
            }
        } else {
            // subscribe returns at once, so wordsImport finishes before this lookup answers; both
            // callbacks run later on the main thread.
            eos?.getKeyAccounts(publicKey.element)
                ?.rxJava()
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({ response ->
                    if (!response.isError && response.account_names.isNotEmpty()){
                        // Only the account names from the response are copied into
                        // AccountEosInfoBean objects, so both branches pass
                        // dealAccountImportStatus the same type.
                        val info = AccountEosInfo()
                        info.accounts = response.account_names.map {
                            val accountEosInfoBean = AccountEosInfo.AccountEosInfoBean()
                            accountEosInfoBean.account_name = it

                            accountEosInfoBean
                        }
                        accountEosInfo.element = info
                    }

                    if (accountEosInfo.element == null || accountEosInfo.element?.accounts.isNullOrEmpty()){
                        DialogManager.getInstance().dismissByTag("import")
                        ToastHelper.getInstance().show(R.string.account_not_exist)
                    }else{
                        dealAccountImportStatus(accountEosInfo.element!!.accounts, publicKey.element, walletTableList)
                    }

                }, { throwable ->
                    throwable.printStackTrace()

                    // A failed lookup on this path gets the same outcome as an empty result: the
                    // dialog closes and the not-found toast shows.
                    DialogManager.getInstance().dismissByTag("import")
                    ToastHelper.getInstance().show(R.string.account_not_exist)
                })
        }

    } catch (throwable: Exception) {
        throwable.printStackTrace()
        withContext(kotlinx.coroutines.Dispatchers.Main) {
            DialogManager.getInstance().dismissByTag("import")
            Toast.makeText(app, throwable.message, Toast.LENGTH_SHORT).show()
        }
    }
}
