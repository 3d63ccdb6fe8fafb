package walletimport

/** Writes an imported BTC wallet (wallet, address and token rows) and gives the new wallet's id. */
interface BtcImportWalletToDB {
    fun insertWallet(): Int
}
