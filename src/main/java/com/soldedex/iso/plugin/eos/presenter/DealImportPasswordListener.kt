/*
 * After the password is entered, prepares imported permissions for storage by encrypting their
 * keys with that password, then passes the resulting list to presenter.importAccount.
 */
package com.soldedex.iso.plugin.eos.presenter

import app.biometric.BiometricPasswordHelper
import com.soldedex.iso.dbcore.CryptHelper

class DealImportPasswordListener(private val permissions: ArrayList<Triple<String, String, String>>,
                                 private val presenter: CreateAccountPresenter,
                                 private val list: ArrayList<Triple<String, String, String?>>
) : BiometricPasswordHelper.PasswordListener {
    override fun password(password: String) {
        // The third element is treated as already encrypted only when it equals the default
        // wallet's stored data; that entry is copied through unchanged. Every other value is
        // encrypted with the password.
        permissions.forEach { triple ->
            if (triple.third != presenter.defaultWalletDataTable!!.data) {
                //未加密过
                list.add(
                    Triple(
                        triple.first,
                        triple.second,
                        CryptHelper.encrypt(triple.third, password)
                    )
                )
            } else {
                list.add(triple)
            }
        }
        // Entries are appended to the caller's list, so anything already in it is imported along
        // with them.
        presenter.importAccount(list)
    }

    @Override
    override fun cancel() {
    }

}
