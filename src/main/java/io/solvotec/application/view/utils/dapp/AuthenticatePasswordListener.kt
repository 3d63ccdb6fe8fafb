/*
 * Signs a Sha256 digest once a password arrives. The wallet data is decrypted with the password
 * into an EOS private key, and the hex-encoded ECDSA signature is sent with the resolve string to
 * the API view's JS callback.
 */
package io.solvotec.application.view.utils.dapp

import app.biometric.BiometricPasswordHelper
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.table.WalletDataTable
import io.solvotec.jeos.crypto.digest.Sha256
import io.solvotec.jeos.crypto.ec.EcDsa
import io.solvotec.jeos.crypto.ec.EosPrivateKey

class AuthenticatePasswordListener(private val content: Sha256, private val walletData: WalletDataTable, private val outer: ScatterJsInterface, private val resolve: String) : BiometricPasswordHelper.PasswordListener {
    override fun password(password: String) {
        val sign = EcDsa.sign(content, EosPrivateKey(CryptHelper.decrypt(walletData.data, password))).eosEncodingHex(true)
        // If getApiView returns null, the signature is dropped.
        outer.presenter.getApiView()?.callbackJSArray(resolve, sign)
    }

    /**
     * Cancelling sends nothing back.
     */
    override fun cancel() {
    }
}
