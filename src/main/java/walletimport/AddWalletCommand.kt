package walletimport

/** An import request of the BTC import screen: wallet name, network, app password and key source. */
class AddWalletCommand(
    val name: String,
    val networkId: Int,
    val password: String,
    val mnemonicMaker: MnemonicMaker
)
