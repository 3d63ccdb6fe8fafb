package app.wallet

import org.web3j.crypto.MnemonicUtils

/**
 * True for BIP39 words of the English list whose checksum holds (the words of an ETH/TRON/BTC
 * wallet import); blanks between the words are collapsed first.
 */
fun String?.isValidMnemonic(): Boolean {
    val words = this?.trim()?.split(Regex("\\s+"))?.joinToString(" ") ?: return false
    return words.isNotEmpty() && MnemonicUtils.validateMnemonic(words)
}
