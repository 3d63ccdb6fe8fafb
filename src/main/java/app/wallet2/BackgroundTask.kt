/*
 * Each mode casts the three constructor objects to the types it needs, so callers must pass them
 * in the matching order or the run throws ClassCastException. Mode 0 forwards an exception to
 * AssetHelpers. Mode 1 prepares a payment controller and then delivers a media item and a load
 * result to it. Mode 2 stores imported BTC addresses and renames the wallet. Any other mode
 * submits a read task.
 */
package app.wallet2

import app.callback.MediaItem
import app.callback2.StringCallback
import app.transfer.BtcImportAddressInfo
import app.transfer.BtcImportTask
import ble.box.ReadManager
import ce.ReadTask
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.table.WalletDataTable
import g3.LoadResult
import u4.PaymentController

/**
 * Runs the job selected by [mode] on the three given objects.
 */
class BackgroundTask(private val first: Any?, private val second: Any?, private val third: Any?,private val mode:Int) : Runnable {
    override fun run() {
        when(mode){
            0->{
                (second as AssetHelpers).onError((first as AssetHelpers.ProgressListenerCallback).first, first.second, third as Exception)
            }
            1->{
                first as PaymentController.Request
                second as MediaItem
                (third as LoadResult).also {
                    first.controller.prepare()
                    first.controller.deliver(second, third)
                }
            }
            2->{
                (first as BtcImportTask).run {
                    // Each collected address becomes a WalletDataTable row with id 0, with its
                    // private key encrypted using the task password; a null address info gives
                    // null wallets.
                    val wallets = (third as BtcImportAddressInfo?)?.collectAddresses()?.map {
                        val encoded = CryptHelper.encrypt(it.privateKey,  (second as BtcImportTask.TaskParams).password)
                        WalletDataTable(
                            0,
                            networkId = (second as BtcImportTask.TaskParams).walletId,
                            address = it.address,
                            encodedPrivateKey = encoded,
                            path = it.path,
                            mnemonic = (second as BtcImportTask.TaskParams).mnemonicEncrypted,
                            type = it.name,
                            extendPubKey = it.extendPubKey
                        )
                    }

                    // This throws IllegalStateException when no rows were produced, before any
                    // database change.
                    check(wallets != null && wallets.isNotEmpty())

                    val walletDb = DBHelper.instance
                    // The wallet's existing address rows are deleted before the new list is
                    // inserted, so a repeated import replaces rows rather than adding duplicates.
                    walletDb.db.walletDataDao().deleteByWalletId((second as BtcImportTask.TaskParams).walletId)
                    walletDb.db.walletDataDao().insertList(wallets)

                    // The name comes from the nested address. The null checks below run after the
                    // rows have already been replaced, so a missing name or wallet throws with the
                    // new addresses stored.
                    val name: String? = (third as BtcImportAddressInfo?)!!.nestedAddress?.address

                    val wallet = walletDb.db.walletDao().getById((second as BtcImportTask.TaskParams).walletId)
                    checkNotNull(name)
                    checkNotNull(wallet)
                    wallet.accountName = name
                    walletDb.db.walletDao().update(wallet)
                }
            }
            else -> {
                val readManager = first as ReadManager
                val name = second as String
                val updateNameListener = third as StringCallback
                // The read work is passed to the manager as a ReadTask that carries the manager,
                // the name and the callback.
                readManager.submit(ReadTask(readManager, name, updateNameListener))
            }
        }
    }
}
