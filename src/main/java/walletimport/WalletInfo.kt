package walletimport

/** What the user gave to import a wallet: its name, network, the app password and the key source. */
data class WalletInfo(
    val name: String,
    val networkId: Int,
    val password: String,
    val mnemonicMaker: MnemonicMaker
)
