/*
 * Turns the results of a batch of account lookups into entries the user can pick from when
 * importing. onSuccess builds one entry per permission key equal to the public key, or per key of
 * every permission in watcher mode. It then flags entries already present in the local wallet
 * tables and gives the presenter both the flagged list and the new accounts, one per name. onError
 * either retries through the authorizers lookup or ends the flow with a toast.
 */
package com.soldedex.iso.plugin.eos.presenter

import app.api.ApiSuccess
import app.api.RequestBatch
import app.dialog2.DialogManager
import app.dialog3.ToastHelper
import app.util.Logger2
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.bean.AccountInfoBean
import com.soldedex.iso.netcore.bean.NetworkListener
import java.util.LinkedList

/**
 * walletTableList holds the current network's wallet tables, whose accountName and walletData
 * entries decide whether an entry counts as already imported.
 */
internal class AccountImportStatusCallback(
    private val walletTableList: ArrayList<WalletTable>,
    private val presenter: ImportAccountPresenter,
    private val publicKey: String,
    private val isWatcherModel: Boolean
) : RequestBatch.ResultCallback {
    override fun onSuccess(objs: List<Any?>) {
        //比对获取到的列表是否与当前的账户匹配,当前账户不存在,则列表全部显示.
        val list = LinkedList<NetworkListener.Bean>()
        for (any in objs) {
            // Entries that are not ApiSuccess are skipped without error, so the remaining
            // responses are still read.
            if (any is ApiSuccess<*>) {
                val data = any.body
                if (data is AccountInfoBean) {
                    val accountInfoBean = data
                    data.permissions.forEach { per ->
                        val keys = per.required_auth.keys
                        keys.forEach { key ->
                            if (publicKey == key.key || isWatcherModel) {
                                val singleBean = NetworkListener.Bean()
                                singleBean.accountName = accountInfoBean.account_name
                                singleBean.auth = per.perm_name
                                singleBean.weight = key.weight
                                singleBean.key = key.key
                                list.add(singleBean)
                            }
                        }
                    }
                }
            }
        }

        // No key matched in any response, so the dialog is closed and an account-not-found toast
        // ends the flow.
        if (list.isEmpty()) {
            DialogManager.getInstance().dismissByTag("import")
            ToastHelper.instance.showToast(R.string.account_not_exist)
            return
        }

        //账户判断
        val joinableAccount = ArrayList<Pair<NetworkListener.Bean, Boolean>>()
        // cloneList starts as a copy of every entry and loses each one matched to a local wallet,
        // leaving only accounts not yet imported.
        val cloneList = LinkedList<NetworkListener.Bean>()
        cloneList.addAll(list)
        list.forEach { singleAccout ->
            var isEnable = false
            walletTableList.forEach { singleWalletTable ->
                if (singleAccout.accountName == singleWalletTable.accountName) {
                    singleWalletTable.walletData.forEach { singleWallet ->
                        if (singleAccout.auth == singleWallet.permission && singleAccout.key == singleWallet.address) {
                            cloneList.remove(singleAccout)
                            // When several local wallets match, the id from the last match checked
                            // is the one kept.
                            presenter.localWalletId = singleWalletTable.id
                            isEnable = true
                        }
                    }
                }
            }
            joinableAccount.add(Pair(singleAccout, isEnable))
        }

        DialogManager.getInstance().dismissByTag("import")
        val filterList = LinkedList<NetworkListener.Bean>()
        // Keeps the first entry per account name, so (alice, owner), (alice, active) and (bob,
        // active) give alice (owner) and bob.
        cloneList.forEach { one ->
            var flag = false
            filterList.forEach { two ->
                if (one.accountName == two.accountName) {
                    flag = true
                }
            }
            if (!flag) {
                filterList.add(one)
            }
        }
        presenter.dealShowSelectAccountDialog(joinableAccount, filterList)
    }

    override fun onError(error: Throwable) {
        // On EOS outside watcher mode the dialog stays open, because the authorizers lookup
        // reports its own outcome.
        if (presenter.networkId == Network.EOS.id && !isWatcherModel) {
            Logger2.log("ImportAccount", "get_account fail -> get_accounts_by_authorizers")
            presenter.getAccountByAuthorzers(publicKey)
        } else {
            DialogManager.getInstance().dismissByTag("import")
            ToastHelper.instance.showToast(R.string.query_fail_please_try_again)
        }
    }
}
