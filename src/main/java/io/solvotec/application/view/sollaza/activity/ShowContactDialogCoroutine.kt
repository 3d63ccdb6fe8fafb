/*
 * Shows an address options dialog for the other party of a transfer record and sends the user on
 * from it. show reads the contact count on the IO dispatcher, then builds and shows the dialog
 * back on the calling context, so it has to be called from a coroutine running on the main thread.
 * The nested listener turns each dialog choice into navigation based on the record's other address
 * and network id.
 */
package io.solvotec.application.view.sollaza.activity

import androidx.camera.core.impl.h_2
import com.alibaba.android.arouter.launcher.ARouter
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.TransferRecordTable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.dialog3.AddressOptionsDialog
import app.dialog3.ToastHelper

class ShowContactDialogCoroutine(
    private val activity: LockUpActivity, private val table: TransferRecordTable
) {

    suspend fun show() {
        val count =
            withContext(Dispatchers.IO) { DBHelper.instance.db.contactDao().getAddressNumber() }
        val otherAccount = table.other
        val dialog = AddressOptionsDialog(
            activity,
            otherAccount,
            table.networkId,
            count,
            false
        )
        dialog.listener = TransferDialogListener(activity, table)
        dialog.show()
    }

    class TransferDialogListener(
        private val activity: LockUpActivity, private val table: TransferRecordTable
    ) :
        AddressOptionsDialog.Callback {
        override fun onAccountQuery() {
            // Passes the webview route with a url made by adding the record's other address to the
            // end of a fixed prefix.
            h_2.j(
                "/main/activity/webview",
                "url",
                "https://www.blockchain.com/btc/address/" + table.other
            )
        }

        override fun onTransferAccounts() {
            // Watch wallets get a toast and no navigation.
            val wallet = activity.viewModel.getWallet()
            // A null wallet does not count as a watcher, so navigation goes ahead.
            if (wallet?.isWatcherWallet() == true) {
                ToastHelper.instance.show(R.string.transfer_with_watcher_tips)
                return
            }
            // If there is no wallet token, both values are null and are put into the route as
            // null.
            val tokenName = activity.viewModel.getWalletToken()?.token?.symbol
            val tokenAddress =
                activity.viewModel.getWalletToken()?.token?.address
            ARouter.getInstance().build("/main/activity/imported/transfer")
                .withString("token_Name", tokenName)
                .withString("token_Address", tokenAddress)
                .withString("to_Address", table.other).navigation()
        }

        override fun onNewContact() {
            ARouter.getInstance().build("/main/activity/account/address/list/add/contacts")
                .withInt("type", 0)
                .withString("addName", table.other)
                .withInt("addNetwork", table.networkId)
                .withBoolean("operation", true)
                .navigation()
        }

        /**
         * Same extras as onNewContact, but sent to the contact list route instead of its add
         * route.
         */
        override fun onAlreadyContact() {
            ARouter.getInstance().build("/main/activity/account/address/list")
                .withInt("type", 0)
                .withBoolean("operation", true)
                .withString("addName", table.other)
                .withInt("addNetwork", table.networkId)
                .navigation()
        }
    }
}
