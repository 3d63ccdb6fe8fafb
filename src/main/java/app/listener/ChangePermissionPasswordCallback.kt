/*
 * Changes an account permission after the user enters a password. The callback shows a loading
 * dialog tagged "changePermission" and starts ChangePermissionCoroutine on the IO dispatcher in
 * the activity's lifecycleScope. That coroutine decrypts the wallet's private key with the
 * password and sends the permission change for IOST or EOS. After a successful send it records the
 * new key locally. It then reports the result on the UI thread. Any uncaught exception goes to the
 * handler, which dismisses the dialog and reports an error with code -1.
 */
package app.listener

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.annotation.SuppressLint
import androidx.lifecycle.lifecycleScope
import app.biometric.BiometricPasswordHelper.PasswordListener
import app.dialog2.DialogManager
import app.eos.EosActionBuilder
import app.dialog3.LoadingDialog
import app.util.AppUtils
import com.soldedex.iso.chain.eos.model.ChainReturn
import com.soldedex.iso.chain.iost.IOSTCoin
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.DBRecordHelper
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.netcore.bean.AccountInfoBean
import io.solvotec.application.view.activity.ModifyPermissionActivity
import io.solvotec.jeos.Name
import io.solvotec.jeos.crypto.ec.EosPrivateKey

class ChangePermissionPasswordCallback(private val activity: ModifyPermissionActivity, private val permission: AccountInfoBean.PermissionsBean) : PasswordListener {
    @SuppressLint("CheckResult")
    override fun password(password: String) {
        LoadingDialog(activity, "changePermission").show()
        try {
            // The handler runs off the main thread, so the dismissal and error report are posted
            // to the UI thread.
            val handler = CoroutineExceptionHandler { _, e ->
                activity.runOnUiThread { DialogManager.getInstance().dismissByTag("changePermission"); ModifyPermissionCallback(activity).onErrorCall(-1, e.message ?: "") }
            }
            activity.lifecycleScope.launch(Dispatchers.IO + handler, block = ChangePermissionCoroutine(activity, password, permission))
        } catch (e: Exception) {
            DialogManager.getInstance().dismissByTag("changePermission")
        }
    }

    override fun cancel() {
    }
}

class ChangePermissionCoroutine(private val activity: ModifyPermissionActivity,
                                private val secKey: String, private val permission: AccountInfoBean.PermissionsBean) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // mark the generated key pair as used
        DBRecordHelper.getInstance().db.keyPairGeneratorRecordDao().getRecordByPubKey(activity.binding.newPublicKeyInput.text.toString().trim())?.apply {
            this.status = 1
            DBRecordHelper.getInstance().db.keyPairGeneratorRecordDao().update(this)
        }
        val walletTable = activity.mWalletTable
        val rpcUrl = walletTable.network.rpcUrl?.toUrl()
        // The password is the decryption key for the stored wallet data. A null walletDataTable
        // throws here and surfaces through the exception handler.
        val priKey = CryptHelper.decrypt(activity.walletDataTable?.data!!, secKey)
        // Only the IOST network takes this branch. Every other network goes through the EOS
        // builder.
        if (walletTable.networkId == Network.IOST.id) {
            val coin = IOSTCoin(rpcUrl)
            // The key entry must match the input text exactly, with no trimming.
            val keyBean = permission.required_auth.keys.firstOrNull { it.key == activity.binding.newPublicKeyInput.text.toString() }
            // The revoke always runs first in the IOST branch. When no required key matches the
            // input, its result is the one reported.
            var transaction = RevokePermissionLambda(secKey = priKey, activity = activity, permission = permission, coin = coin
            ).invoke()
            if (keyBean != null) {
                if (transaction.success) {
                    // The new permission transaction is built only after a successful revoke, and
                    // it replaces the revoke result.
                    transaction = PermissionTransactionBuilder(
                        secKey = priKey,
                        permission = permission,
                        activity = activity,
                        iost = coin,
                    ).invoke(keyBean)
                    if (transaction.success) {
                        // The local key record changes only after the chain accepted the
                        // transaction. AddPermissionKeyLambda receives the password, not the
                        // decrypted key.
                        AppUtils.letBoth(activity.walletDataTable, activity.keyPairBean,
                            AddPermissionKeyLambda(activity, permission, keyBean, secKey))
                    }
                }
            }
            activity.runOnUiThread { DialogManager.getInstance().dismissByTag("changePermission"); if (transaction.success) ModifyPermissionCallback(activity).onCall(transaction.trx_id) else ModifyPermissionCallback(activity).onErrorCall(-1, transaction.message) }
        } else {
            val edk = EosPrivateKey(priKey)
            // On failure the exception message takes the place of the response string. The later
            // transaction_id check then treats it as unsuccessful.
            val transaction = try {
                EosActionBuilder(rpcUrl, edk).buildUpdatePermission(
                    Name(activity.mWalletTable.accountName),
                    activity.walletDataTable!!.permission,
                    permission
                ).pushWithProxy()
            } catch (e: Exception) {
                e.message.orEmpty()
            }
            val keyBean = permission.required_auth.keys.firstOrNull { it.key == activity.binding.newPublicKeyInput.text.toString() }
            if (keyBean != null) {
                val jsonCanNotErrorTransaction = transaction
                // the push succeeded when the chain returned a transaction id
                val isTransactionSuccess = try {
                    // A response such as {"transaction_id":"abc"} counts as success. An error text
                    // either fails to parse or has no id, which gives false.
                    !AppUtils.gson.fromJson(
                        jsonCanNotErrorTransaction,
                        ChainReturn::class.java
                    ).transaction_id.isNullOrBlank()
                } catch (e: Throwable) {
                    false
                }
                if (isTransactionSuccess) {
                    AppUtils.letBoth(activity.walletDataTable, activity.keyPairBean,
                        AddPermissionKeyLambda(activity, permission, keyBean, secKey))
                }
            }
            // The raw response or error text is handed on unchanged for the UI update.
            activity.runOnUiThread(androidx.camera.core.impl.ActionRunnable(transaction, activity, 12))
        }
    }
}
