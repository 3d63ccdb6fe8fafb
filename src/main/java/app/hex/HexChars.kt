package app.hex

/**
 * The sixteen hex digits, indexed by nibble value (KeyExchangeUtils.toHexByte).
 */
object HexChars {
    @JvmField
    val digits = "0123456789abcdef".toCharArray()
}
