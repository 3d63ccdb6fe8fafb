package crypto

import java.security.MessageDigest

/** Message digests as lower-case hex text (the form Gravatar keys avatars by). */
object HashUtils {

    fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it.toInt() and 0xff) }
}
