package app.keypair

import walletimport.MnemonicMaker

/**
 * The keys of a newly made wallet until they are stored: the account (address) it is kept
 * under, the address when it differs, the private key and the mnemonic words (empty when the
 * wallet has none).
 */
class WalletKeyInfo(
    val account: String,
    val address: String?,
    val privateKey: String,
    val mnemonic: String
) {
    /** How the BTC keys are derived again when the wallet is stored; null for other chains. */
    var mnemonicHandler: MnemonicMaker? = null
}
