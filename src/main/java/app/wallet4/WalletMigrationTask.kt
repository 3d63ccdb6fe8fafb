/*
 * Migrates stored USDT and BTC wallets by merging them through BTCUtils, then emits the wallet id
 * as a Maybe. As a Function it renames that wallet in the database and emits the updated row as a
 * Flowable. Both paths use the database synchronously, so they need to run off the main thread.
 */
package app.wallet4

import app.prefs.PreferenceStore
import app.util.GsonUtils
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.crypt.PasswordException
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.bean.UploadUserAccountBean
import com.soldedex.iso.plugin.base.util.WalletUtil
import com.soldedex.iso.plugin.btc.BTCUtils
import io.reactivex.Flowable
import io.reactivex.MaybeEmitter
import io.reactivex.MaybeOnSubscribe
import io.reactivex.functions.Function

class WalletMigrationTask(val walletId: Int, private val walletName: String) : Function<String, Flowable<WalletTable>>, MaybeOnSubscribe<Int> {
    /**
     * The checked exceptions are declared so Java callers see them; a throw here reaches the Maybe
     * as an error.
     */
    @Throws(PasswordException::class, InterruptedException::class, org.bitcoinj.wallet.UnreadableWalletException::class)
    override fun subscribe(emitter: MaybeEmitter<Int>) {
        // The constructor's walletName is the password handed to both merge calls.
        val password = walletName
        val btcList = DBHelper.instance.walletDao().getWalletList(Network.USDT.id)
        if (!btcList.isNullOrEmpty()) {
            for (walletTable in btcList) {
                BTCUtils.mergeUsdtToBtc(walletTable, password)
                // Each iteration reads the stored delete list, appends this USDT account and
                // writes the whole list back as JSON, so two wallets give two writes.
                val walletDeleteList = WalletUtil.getDeleteWalletList()
                walletDeleteList.add(
                    UploadUserAccountBean(
                        Network.USDT.chainName,
                        walletTable.accountName,
                        true
                    )
                )
                PreferenceStore.put(
                    "wallet_delete_report_record",
                    GsonUtils.toJson(walletDeleteList)
                )
            }

        }
        // BTC wallets are merged after the USDT loop finishes.
        val btcList1 = DBHelper.instance.walletDao().getWalletList(Network.BTC.id)
        if (!btcList1.isNullOrEmpty()) {
            for (walletTable in btcList1) {
                BTCUtils.mergeBitToBtc(walletTable, password)
            }

        }
        // Blocks the subscribing thread for 2000 ms before success is emitted.
        Thread.sleep(2000)
        emitter.onSuccess(walletId)
    }

    /**
     * Renames the walletId row to t; a missing row makes table null and the !! assertion throws.
     */
    override fun apply(t: String): Flowable<WalletTable> {
        val table = DBHelper.instance.walletDao().getById(walletId)
        DBHelper.instance.walletDao()
            .updateWalletName(t, table?.id!!)
        // The returned object's walletName field is set to the constructor's walletName.
        table.walletName = walletName
        return Flowable.just(table)
    }
}
