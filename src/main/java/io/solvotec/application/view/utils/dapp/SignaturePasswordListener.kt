/*
 * When the password is entered, the stored wallet data is decrypted with it into an EOS private
 * key. That key ECDSA-signs the digest, and the hex signature goes to the JS array callback under
 * resolve.
 */
package io.solvotec.application.view.utils.dapp

import app.biometric.BiometricPasswordHelper
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.table.WalletDataTable
import io.solvotec.jeos.crypto.digest.Sha256
import io.solvotec.jeos.crypto.ec.EcDsa
import io.solvotec.jeos.crypto.ec.EosPrivateKey

class SignaturePasswordListener(private val content: Sha256, private val walletData: WalletDataTable, private val outer: ScatterJsInterface, private val resolve: String) : BiometricPasswordHelper.PasswordListener {
    override fun password(password: String) {
        val sign = EcDsa.sign(content, EosPrivateKey(CryptHelper.decrypt(walletData.data, password))).eosEncodingHex(true)
        // No callback is made when there is no API view.
        outer.presenter.getApiView()?.callbackJSArray(resolve, sign)
    }

    /**
     * Does nothing on cancel.
     */
    override fun cancel() {
    }
}
