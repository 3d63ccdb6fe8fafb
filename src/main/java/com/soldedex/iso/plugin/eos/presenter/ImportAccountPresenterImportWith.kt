/*
 * Starts an import from a public key. After checking the connection, it reloads this network's
 * wallet tables and asks the chain for the key's accounts, passing any found to
 * dealAccountImportStatus. With no accounts or a failed request, EOS falls back to
 * getAccountByAuthorzers, while other networks dismiss the dialog and show a toast. Errors thrown
 * before the request, such as no connection, are caught and shown on the UI thread.
 */
package com.soldedex.iso.plugin.eos.presenter

import app.dialog2.DialogManager
import app.dialog3.ToastHelper
import app.util.AppUtils
import app.util.Logger2
import app.util2.CoreUtils
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.bean.AccountEosInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref

internal suspend fun ImportAccountPresenter.importWith(publicKey: String) {
    try {
        if (!CoreUtils.isNetworkConnected(view?.getContext())) {
            throw Exception(AppUtils.getApplication().getString(R.string.pelase_check_network))
        }
        // The list is rebuilt from the database and every table then loads its walletData, which
        // the later matching steps compare against.
        walletTableList.clear()
        walletTableList = DBHelper.getInstance().db.walletDao().getByNetworkId(networkId) as ArrayList<WalletTable>
        for (walletTable in walletTableList) {
            walletTable.queryWalletData()
        }
        Logger2.log("ImportAccount", "get_key_accounts")
        // Filled in the subscriber. An error response or an empty name list leaves it null, and a
        // null name list gives an empty accounts list, so all three lead to the fallback branch.
        val eosInfo = Ref.ObjectRef<AccountEosInfo?>()
        // The request runs on the io scheduler and results arrive on the main thread, where the
        // dialog and toast calls run; if eos is null, nothing is subscribed and the flow stops
        // here.
        eos?.getKeyAccounts(publicKey)?.rxJava()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ accountNamesList ->
                if (!accountNamesList.isError) {
                    val accountNames = accountNamesList.account_names
                    if (accountNames == null
                        || accountNames.isNotEmpty()
                    ) {
                        eosInfo.element = AccountEosInfo().apply {
                            accounts = ArrayList<AccountEosInfo.AccountEosInfoBean>().apply {
                                accountNames?.forEach { name ->
                                    add(
                                        AccountEosInfo.AccountEosInfoBean()
                                            .apply {
                                                account_name = name
                                            })
                                }
                            }
                        }
                    }
                }
                val result = eosInfo.element?.accounts
                if (!result.isNullOrEmpty()) {
                    dealAccountImportStatus(
                        result,
                        publicKey,
                        walletTableList
                    )
                } else {
                    if (networkId == Network.EOS.id) {
                        getAccountByAuthorzers(publicKey)
                    } else {
                        DialogManager.getInstance().dismissByTag("import")
                        ToastHelper.instance.showToast(R.string.account_not_exist)
                    }
                }
            }, { error ->
                error.printStackTrace()
                // On EOS a request error falls back to the authorizers lookup; elsewhere the error is shown.
                if (networkId == Network.EOS.id) {
                    getAccountByAuthorzers(publicKey)
                } else {
                    DialogManager.getInstance().dismissByTag("import")
                    ToastHelper.instance.showToast(error.message)
                }
            })
    } catch (e: Exception) {
        e.printStackTrace()
        AppUtils.runOnUiThread {
            DialogManager.getInstance().dismissByTag("import")
            ToastHelper.instance.showToast(e.message)
        }
    }
}
