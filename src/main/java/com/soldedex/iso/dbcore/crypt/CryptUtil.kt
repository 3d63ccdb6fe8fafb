package com.soldedex.iso.dbcore.crypt

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** AES in CBC mode with PKCS#5 padding; CryptHelper gives a 32-byte key and a 16-byte IV. */
object CryptUtil {

    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"

    @JvmStatic
    fun aesEncrypt(key: ByteArray, data: ByteArray, iv: ByteArray): ByteArray = aes(Cipher.ENCRYPT_MODE, key, data, iv)

    @JvmStatic
    fun aesDecrypt(key: ByteArray, data: ByteArray, iv: ByteArray): ByteArray = aes(Cipher.DECRYPT_MODE, key, data, iv)

    private fun aes(mode: Int, key: ByteArray, data: ByteArray, iv: ByteArray): ByteArray {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(mode, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
        return cipher.doFinal(data)
    }
}
