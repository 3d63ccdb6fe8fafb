/*
 * Encrypts a UTF-8 string with AES in ECB mode with PKCS5 padding and returns the ciphertext as
 * Base64 text from Base64Codec.
 */
package app.util;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import kotlin.text.Charsets;

public final class AesUtil {
    public static String encrypt(String content, String key) throws Exception {
        Cipher instance = Cipher.getInstance("AES/ECB/PKCS5Padding");
        Charset charset = Charsets.UTF_8;
        byte[] bytes = content.getBytes(charset);
        // Mode 1 is Cipher.ENCRYPT_MODE.
        instance.init(1, getKey(key));
        byte[] doFinal = instance.doFinal(bytes);
        return new String(Base64Codec.encode(doFinal));
    }

    public static SecretKeySpec getKey(String key) throws Exception {
        // Key bytes use the platform default charset; AES accepts only 16, 24 or 32 of them.
        return new SecretKeySpec(key.getBytes(), "AES");
    }
}
