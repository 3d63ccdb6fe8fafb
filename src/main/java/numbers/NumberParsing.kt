package numbers

import java.math.BigInteger

/** A quantity from a DApp request: "0x" hex or decimal text; missing or unreadable gives default. */
fun String?.decodeLongOrDefault(default: Long): Long = parseBigIntegerOrNull()?.toLong() ?: default

/** A quantity from a DApp request: "0x" hex or decimal text; missing or unreadable gives zero. */
fun String?.parseBigInteger(): BigInteger = parseBigIntegerOrNull() ?: BigInteger.ZERO

private fun String?.parseBigIntegerOrNull(): BigInteger? {
    val text = this?.trim().takeUnless { it.isNullOrEmpty() } ?: return null
    return if (text.startsWith("0x") || text.startsWith("0X")) text.substring(2).toBigIntegerOrNull(16) else text.toBigIntegerOrNull()
}
