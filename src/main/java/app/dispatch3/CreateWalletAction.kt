/*
 * Creates a new TRON account and saves it as the current wallet, then reports back through
 * CreateWalletViewModel. It writes three rows in order. First comes the wallet row, whose
 * generated id links the other two. Next is the wallet-data row, holding the private key encrypted
 * with the given password. Last is a token row for the network's native token, starting at a zero
 * balance. Only after all three inserts does it switch the current wallet id and publish the
 * account.
 */
package app.dispatch3

import app.model.TronAccount
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.WalletDataTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.table.WalletTokenTable

internal class CreateWalletAction(
    private val walletName: String,
    private val password: String,
    private val viewModel: CreateWalletViewModel
) : Function0<Unit> {
    override fun invoke() {
        val account = TronAccount(true)
        account.walletName = walletName
        account.passWord = password
        val companion = DBHelper.Companion
        // The generated row id comes back as a Long and is narrowed to Int; both later inserts use
        // it as their wallet id.
        val walletId = DBHelper.instance.walletDao().insert(
            WalletTable(
                0,
                account.walletName!!,
                Network.TRON.id,
                account.address
            )
        ).toInt()

        DBHelper.instance.walletDataDao().insert(
            WalletDataTable(
                0,
                walletId,
                account.address,
                CryptHelper.encrypt(
                    account.privateKeyStr,
                    account.passWord!!
                ),
                "",
                "",
                ""
            )
        )        // create init token 初始化token
        val token = Token.getByNetworkId(Network.TRON.id, Token.TRON)

        DBHelper.instance.walletTokenDao().insert(
            WalletTokenTable(
                0,
                token.id,
                walletId,
                "0.000000",
                true
            )
        )
        // This is set after the inserts, so currentWallet in the view models cannot pick up this
        // id before its data and token rows exist.
        companion.instance.nowWalletId = walletId
        viewModel.showDone()
        viewModel.wallet.postValue(account)
    }
}
