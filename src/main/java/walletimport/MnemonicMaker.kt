package walletimport

/**
 * What a wallet is imported from: mnemonic words, a raw PIN phrase of the hardware wallet, a
 * private key, or a watch-only source that carries no secret.
 */
sealed class MnemonicMaker {
    class MnemonicHandler(val mnemonic: String) : MnemonicMaker()
    class MnemonicRawHandler(val pin: String) : MnemonicMaker()
    class PrivateKeyHandler(val privateKey: String) : MnemonicMaker()
    class Watch(val source: WatchSource) : MnemonicMaker()
}
