package com.soldedex.iso.plugin.eos.presenter

import com.google.gson.Gson
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.plugin.eos.presenter.bean.KeyStoreBean
import io.solvotec.jeos.crypto.util.HexUtils
import io.solvotec.jeos.raw.Reader

/**
 * Decrypts an EOS keystore (JSON whose hex `cipher_keys` is encrypted with [password]) and returns
 * the first private key it holds. The plain text is the layout KeystoreImportLambda reads: 64 header
 * bytes, a key count, then public and private key strings. Throws when the text, the password or
 * the content is wrong.
 */
internal fun String.importKeyStore2(password: String): String {
    val bean = Gson().fromJson(this, KeyStoreBean::class.java)
    val reader = Reader(CryptHelper.textDecrypt(HexUtils.toBytes(bean.cipher_keys), password)!!)
    reader.getBytes(64)
    if (reader.getUInt() <= 0L) throw IllegalArgumentException("the keystore holds no key")
    reader.getString() // the public key
    return reader.getString()
}
