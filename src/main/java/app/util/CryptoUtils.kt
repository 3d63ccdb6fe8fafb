package app.util

import java.security.Key
import java.security.KeyFactory
import java.security.PrivateKey
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * RSA helpers of the backend's key exchange: the server's public key comes as Base64 X.509, and the client's
 * AES key travels encrypted under it.
 */
object CryptoUtils {

    private const val TRANSFORMATION = "RSA/ECB/PKCS1Padding"

    @JvmStatic
    fun parsePublicKey(base64: String): PublicKey =
        KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64Codec.decodeToBytes(base64)))

    @JvmStatic
    fun decodePublicKey(base64: String): PublicKey = parsePublicKey(base64)

    @JvmStatic
    fun rsaEncrypt(data: ByteArray, key: PublicKey): ByteArray = crypt(Cipher.ENCRYPT_MODE, data, key)

    @JvmStatic
    fun rsaDecrypt(data: ByteArray, key: PrivateKey): ByteArray = crypt(Cipher.DECRYPT_MODE, data, key)

    /** [rsaEncrypt], with null where the key or data is refused. */
    @JvmStatic
    fun encryptByPublicKey(data: ByteArray, key: PublicKey): ByteArray? = try {
        rsaEncrypt(data, key)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    /** The client's key encrypted for the server: only the server's private key opens it. */
    @JvmStatic
    fun computeSharedSecret(clientKey: ByteArray, serverKey: PublicKey): ByteArray = rsaEncrypt(clientKey, serverKey)

    private fun crypt(mode: Int, data: ByteArray, key: Key): ByteArray {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(mode, key)
        return cipher.doFinal(data)
    }
}
