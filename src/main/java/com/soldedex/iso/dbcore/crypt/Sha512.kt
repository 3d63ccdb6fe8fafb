package com.soldedex.iso.dbcore.crypt

import io.solvotec.jeos.crypto.util.HexUtils
import java.security.MessageDigest

/**
 * A SHA-512 digest (64 bytes). [toString] gives it as hex, the form that CryptHelper.getSha512FromString reads back.
 */
class Sha512(val bytes: ByteArray) {

    override fun toString(): String = HexUtils.toHex(bytes)

    companion object {
        @JvmStatic
        fun from(data: ByteArray?): Sha512 = Sha512(MessageDigest.getInstance("SHA-512").digest(data ?: ByteArray(0)))
    }
}
