/*
 * Encrypts and decrypts app data with AES, taking both the key and the IV from the SHA-512 hash of
 * a password, and keeps a stored record for checking passwords. setPassword and resetPassword make
 * a random string, save it in plain under KEY_RAW_PWD and save its encryption under KEY_HAWK_PWD.
 * matchPassword decrypts that record with a candidate hash and compares the result with the plain
 * copy. encrypt, decrypt and decryptToBytes run matchPassword before encode or decode, while the
 * NotMatchPassword, decryptNew and text methods skip it. All state lives in PreferenceStore, so
 * until setPassword or compatibleOldPwd writes a record, every checked call fails.
 */
package com.soldedex.iso.dbcore

import android.text.TextUtils
import com.soldedex.iso.dbcore.crypt.CryptUtil
import io.solvotec.jeos.crypto.util.HexUtils
import com.soldedex.iso.dbcore.crypt.PasswordException
import com.soldedex.iso.dbcore.crypt.Sha512
import app.prefs.PreferenceStore
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.Random
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

object CryptHelper {

    /**
     * Holds the hex ciphertext of the random string, encrypted under the password hash;
     * havePassword is true only when this key holds a non-empty value.
     */
    const val KEY_HAWK_PWD = "com.soldedex.iso.test.cache"


    /**
     * Holds the same random string unencrypted; matchPassword compares the decrypted record
     * against it.
     */
    const val KEY_RAW_PWD = "com.soldedex.iso.test.data"

    private const val KEY_PASSWORD_HINT = KEY_HAWK_PWD + ".hint"

    /**
     * Fifteen symbols: the digits 1 to 9 and A to F. nextInt(15) can pick any index from 0 to 14.
     */
    private val TO_16 = arrayOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "A", "B", "C", "D", "E", "F")

    /**
     * 生成原始字符
     */
    private fun createRandomStr(): String {
        // Seeded from the current time in milliseconds.
        val random = Random(System.currentTimeMillis())
        val builder = StringBuilder()
        // nextInt(11) gives 0 to 10; adding 5 and doubling gives an even length from 10 to 30. For
        // example, a draw of 3 gives (3+5)*2 = 16 characters.
        for (i in 1..random.nextInt(11).plus(5).times(2)) {
            builder.append(TO_16[random.nextInt(15)])
        }
        // Writes KEY_RAW_PWD as a side effect, before the caller stores the matching ciphertext,
        // so each call replaces the plain reference.
        return builder.toString().also { PreferenceStore.put(KEY_RAW_PWD, it) }
    }

    private fun getSha512FromHex(hexStr: String?): Sha512? {
        // 128 hex characters are 64 bytes. Any other length returns null, so getSha512FromString
        // hashes the text instead.
        if (hexStr == null || hexStr.length != 128) return null
        // A 128-character string that isn't valid hex throws in toBytes; the error is printed and
        // null is returned, so that text is hashed too.
        return kotlin.runCatching { Sha512(HexUtils.toBytes(hexStr)) }.onFailure { it.printStackTrace() }.getOrNull()
    }

    /**
     * 在原始字符保存之前，兼容处理所有老版本
     */
    fun compatibleOldPwd(encryptData: String) {
        // Seeds the record only when none exists. KEY_RAW_PWD is not written here, so while it is
        // blank, matchPassword accepts any hash that decrypts this data without an exception.
        if (!havePassword()) PreferenceStore.put(KEY_HAWK_PWD, encryptData)
    }

    /**
     * 解码数据
     */
    fun decode(data: String, sha512: Sha512): String {
        val key = sha512.bytes.copyOf(32)
        // data must be hex as produced by encode. Decryption errors, such as bad padding from a
        // wrong key, are not caught here.
        val byteData = CryptUtil.aesDecrypt(key, HexUtils.toBytes(data), getIv(sha512))
        return String(byteData, Charsets.UTF_8)
    }

    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun decodeToBytes(data: String, sha512: Sha512): ByteArray {
        val key = sha512.bytes.copyOf(32)
        return CryptUtil.aesDecrypt(key, HexUtils.toBytes(data), getIv(sha512))
    }

    /**
     * 登录密码解码数据
     */
    @Throws(PasswordException::class)
    fun decrypt(encryptData: String, password: String): String {
        val sha512 = getSha512FromString(password)
        // The check against the stored record runs first; errors from decode after a passing check
        // still come out unwrapped.
        if (matchPassword(sha512)) {
            return decode(encryptData, sha512)
        } else {
            throw PasswordException()
        }
    }

    /**
     * 登录密码解码数据
     */
    @Throws(PasswordException::class)
    fun decryptNew(encryptData: String, password: String): String {
        val sha512 = getSha512FromString(password)
        return try {
            // No record check; any failure in hex parsing or decryption is turned into
            // PasswordException.
            decode(encryptData, sha512)
        } catch (e: Exception) {
            throw PasswordException()
        }
    }

    /**
     * 此方法不会校验密码
     */
    @Throws(PasswordException::class)
    fun decryptNotMatchPassword(encryptData: String, password: String): String {
        val sha512 = getSha512FromString(password)
        // No record check, and exceptions from decode pass through as they are.
        return decode(encryptData, sha512)
    }

    /**
     * 登录密码解码数据
     */
    @Throws(
        PasswordException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun decryptToBytes(encryptData: String, password: String): ByteArray {
        val sha512 = getSha512FromString(password)
        // Same check as decrypt, but returns the decrypted bytes without UTF-8 decoding.
        return if (matchPassword(sha512)) decodeToBytes(encryptData, sha512)
        else throw PasswordException()
    }

    /**
     * 编码数据
     */
    fun encode(data: String, sha512: Sha512): String {
        val key = sha512.bytes.copyOf(32)
        // toByteArray uses UTF-8, which matches decode. The key and IV depend only on the hash, so
        // the same text and password always give the same hex output.
        return HexUtils.toHex(CryptUtil.aesEncrypt(key, data.toByteArray(), getIv(sha512)))
    }

    /**
     * 登录密码编码数据
     */
    @Throws(PasswordException::class)
    fun encrypt(data: String, password: String): String {
        val sha512 = getSha512FromString(password)
        // Refuses to encrypt unless the password decrypts the stored record.
        return if (matchPassword(sha512)) {
            encode(data, sha512)
        } else throw PasswordException()
    }

    /**
     * 此方法不会校验密码
     */
    @Throws(PasswordException::class)
    fun encryptNotMatchPassword(data: String, password: String): String {
        val sha512 = getSha512FromString(password)
        return encode(data, sha512)
    }

    /**
     * 获取密码提示
     */
    fun getPasswordHint(): String {
        return PreferenceStore.get(KEY_PASSWORD_HINT, "")
    }

    fun getSha512FromString(str: String?): Sha512 {
        // A 128-character hex string is taken as a ready-made hash; any other string has its bytes
        // hashed.
        return getSha512FromHex(str) ?: Sha512.from(str?.toByteArray())
    }

    fun havePassword(): Boolean {
        // A stored empty value counts as no password.
        return PreferenceStore.contains(KEY_HAWK_PWD) && !TextUtils.isEmpty(PreferenceStore.get<CharSequence>(KEY_HAWK_PWD))
    }

    /**
     * 对比密码是否正确
     */
    fun matchPassword(sha512Pwd: Sha512): Boolean {
        // If no record is stored, enText!! throws inside the try below, and the result is false.
        val enText = PreferenceStore.get(KEY_HAWK_PWD) as String?
        val raw = PreferenceStore.get(KEY_RAW_PWD) as String?
        return try {
            // With a blank raw copy, a successful decrypt alone decides the match; otherwise the
            // decrypted text must equal raw exactly.
            val text = decode(enText!!, sha512Pwd)
            (raw.isNullOrBlank()) || raw == text
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun matchPassword(password: String?): Boolean {
        // Null is rejected without hashing.
        if (password == null) return false
        return matchPassword(getSha512FromString(password))
    }

    /**
     * 重置密码：校验旧密码后，用新密码加密新生成的原始字符
     */
    @Throws(PasswordException::class)
    fun resetPassword(oldPwd: String, newPwd: String) {
        // Hashes both arguments directly with Sha512.from, so a 128-character hex password is
        // hashed here rather than parsed as in getSha512FromString.
        val sha512PwdOld = Sha512.from(oldPwd.toByteArray())
        val sha512PwdNew = Sha512.from(newPwd.toByteArray())
        if (matchPassword(sha512PwdOld)) {
            // Replaces KEY_RAW_PWD and then the record under the new hash. Data that encrypt
            // produced under the old password is not re-encrypted by this method.
            val raw = createRandomStr()
            PreferenceStore.put(KEY_HAWK_PWD, encode(raw, sha512PwdNew))
        } else throw PasswordException()
    }

    fun setPassword(password: String) {
        val sha512 = Sha512.from(password.toByteArray())
        // If a password already exists, nothing is written; changing it goes through
        // resetPassword.
        if (!havePassword()) {
            val raw = createRandomStr()
            PreferenceStore.put(KEY_HAWK_PWD, encode(raw, sha512))
        }
    }

    /**
     * 设置密码提示
     */
    fun setPasswordHint(hint: String) {
        PreferenceStore.put(KEY_PASSWORD_HINT, hint)
    }

    /**
     * 文本解码
     */
    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun textDecrypt(enData: ByteArray, passwordText: String): ByteArray? {
        val sha512 = Sha512.from(passwordText.toByteArray())
        val key = sha512.bytes.copyOf(32)
        // Works on raw bytes with no hex step and no record check, hashing the text directly.
        return CryptUtil.aesDecrypt(key, enData, getIv(sha512)) ?: return null
    }

    /**
     * 文本加密
     */
    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun textEncrypt(content: String, passwordText: String): ByteArray {
        val sha512 = Sha512.from(passwordText.toByteArray())
        val key = sha512.bytes.copyOf(32)
        return CryptUtil.aesEncrypt(key, content.toByteArray(), getIv(sha512))
    }

    /**
     * @param hash Sha512 哈希值
     * 取key之后的16字节作为IV
     */
    private fun getIv(hash: Sha512): ByteArray {
        // For a 64-byte hash, the key is bytes 0 to 31 and the IV is bytes 32 to 47; bytes 48 to
        // 63 are not used.
        return hash.bytes.copyOfRange(ENCRYPT_KEY_LEN, ENCRYPT_KEY_LEN + 16)
    }

    /**
     * 32字节key 48字节IV（前32是Key后16是IV）
     */
    private const val ENCRYPT_KEY_LEN = 32
}
