/*
 * Decrypts the first wallet's mnemonic with the entered password. If the result has twelve words,
 * it opens the backup words screen with it; otherwise it shows an export failure message.
 */
package app.wallet4

import app.biometric.BiometricPasswordHelper
import app.dialog3.ToastHelper
import app.router.Router
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.WalletDataTable
import java.util.LinkedList

class ExportWordsPasswordCallback(val wallets : LinkedList<WalletDataTable>): BiometricPasswordHelper.PasswordListener {
    override fun password(password: String) {
        // wallets must be non-empty and its first mnemonic non-null, or this throws before any
        // screen or message appears.
        val mnemonic = com.soldedex.iso.dbcore.CryptHelper.decrypt(wallets[0].mnemonic!!, password)
        // Only a non-empty result that splits into exactly 12 space-separated words succeeds; 11
        // or 24 words show the failure toast.
        if(!mnemonic.isNullOrEmpty() && mnemonic.split(" ").size == 12){
            Router.getInstance().build("/main/activity/backups/words")
                .withString("mnemonic", mnemonic)
                .withBoolean("source_other", true)
                .navigation()
        }else{
            ToastHelper.getInstance().showMessage(
                R.string.export_fail)
        }
    }

    override fun cancel() {

    }


}
