/*
 * A stateless function object that maps an account bean to its name field.
 */
package com.soldedex.iso.plugin.iost.presenter

import com.soldedex.iso.netcore.bean.iost.Accounts

object ShowSelectDialogNameMapper : (Accounts.AccountBean) -> String {

    override fun invoke(account: Accounts.AccountBean): String {
        return account.name
    }
}
