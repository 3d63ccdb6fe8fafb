package app.crypto

import java.security.MessageDigest

/** The backup password as the cloud-backup requests carry it: SHA-256, lower-case hex. */
fun passwordHash(password: String?): String =
    MessageDigest.getInstance("SHA-256").digest((password ?: "").toByteArray())
        .joinToString("") { "%02x".format(it) }
