/*
 * Checks strings against fixed regular expressions for account and key formats, compiling the
 * pattern on every call. Each check requires the whole string to match.
 */
package com.soldedex.iso.plugin.base.util

import java.util.regex.Pattern

object AccountProtolUtils {

    fun isEOSAccount(value: String): Boolean {
        // Allows only lowercase letters, digits 1 to 5 and dots, 1 to 12 characters long.
        return Pattern.compile("^[1-5a-z.]{1,12}$").matcher(value).matches()
    }

    fun isETHAccount(value: String): Boolean {
        // Hex digits in either case pass. The 0x prefix is optional.
        return Pattern.compile("^(0x)?[0-9a-fA-F]{40}$").matcher(value).matches()
    }

    fun isBTCAccount(value: String): Boolean {
        // One or more leading 1 or 3 characters, then 24 to 33 letters or digits.
        return Pattern.compile("^[13]+[a-zA-Z0-9]{24,33}$").matcher(value).matches()
    }

    fun isEOSPub(value: String): Boolean {
        // An optional EOS prefix followed by exactly 50 letters or digits.
        return Pattern.compile("^(EOS)?[a-zA-Z0-9]{50}$").matcher(value).matches()
    }
}
