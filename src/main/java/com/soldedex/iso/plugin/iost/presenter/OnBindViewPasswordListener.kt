/*
 * Forwards the password from the biometric password helper to the presenter's importWay;
 * cancelling does nothing.
 */
package com.soldedex.iso.plugin.iost.presenter

import app.biometric.BiometricPasswordHelper

class OnBindViewPasswordListener(
    private val presenter: ImportAccountPresenter
) : BiometricPasswordHelper.PasswordListener {

    override fun password(password: String) {
        presenter.importWay(password)
    }

    override fun cancel() {
    }
}
