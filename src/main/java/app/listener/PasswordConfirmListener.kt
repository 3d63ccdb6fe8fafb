/*
 * Carries out the add-permission transaction after the password is confirmed, on the IO dispatcher
 * inside the activity's lifecycle scope. password shows a tagged loading dialog and sets status 1
 * on the key-pair generator record for the entered public key. It then decrypts the wallet's
 * private key with the password. An IOST wallet calls assignPermission; any other wallet builds
 * and pushes an EOS updateauth action for the given permission bean. A success on either path
 * passes walletDataTable and keyPair to letBoth with an action object. Outcomes reach the UI
 * thread through PermissionResultCallback or ActionRunnable.
 */
package app.listener

import android.annotation.SuppressLint
import androidx.lifecycle.lifecycleScope
import app.biometric.BiometricPasswordHelper
import app.dialog2.DialogManager
import app.dialog3.LoadingDialog
import app.eos.EosActionBuilder
import app.util.AppUtils
import com.soldedex.iso.chain.eos.model.ChainReturn
import com.soldedex.iso.chain.iost.IOSTCoin
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.DBRecordHelper
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.netcore.bean.AccountInfoBean
import io.solvotec.application.view.activity.IncreasedPermissionActivity
import io.solvotec.jeos.Name
import io.solvotec.jeos.crypto.ec.EosPrivateKey
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PasswordConfirmListener(
    private val activity: IncreasedPermissionActivity,
    private val bean: AccountInfoBean.PermissionsBean,
) : BiometricPasswordHelper.PasswordListener {
    @SuppressLint("CheckResult")
    override fun password(password: String) {
        // The dialog carries the tag "addPermission" so the catch below can dismiss it by tag.
        // That catch covers only the launch call; errors thrown inside the coroutine go to its handler.
        LoadingDialog(activity, "addPermission").show()
        try {
            // Errors thrown inside the coroutine end up here: the handler dismisses the dialog and
            // reports the error with code -1, using an empty message when the message is null.
            activity.lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, e ->
                activity.runOnUiThread { DialogManager.getInstance().dismissByTag("addPermission"); PermissionResultCallback(activity).onErrorCall(-1, e.message ?: "") }
            }) {
                // The lookup key is the trimmed text of passwordEdit; when no record matches, the
                // status update is skipped.
                DBRecordHelper.getInstance().db.keyPairGeneratorRecordDao()
                    .getRecordByPubKey(activity.binding.passwordEdit.text.toString().trim())?.apply {
                        status = 1
                        DBRecordHelper.getInstance().db.keyPairGeneratorRecordDao().update(this)
                    }
                val url = activity.mWalletTable.network.rpcUrl?.toUrl()
                // A null walletDataTable throws here, and the handler above reports it.
                val privateKey = CryptHelper.decrypt(activity.walletDataTable!!.data, password)
                if (activity.mWalletTable.networkId == Network.IOST.id) {
                    val iostCoin = IOSTCoin(url)
                    // The map carries the secret key, the weight, the public key (an empty string
                    // when null) and the permission type under these names.
                    val permission = HashMap<String, Any?>()
                    permission["seckey"] = privateKey
                    permission["weight"] = activity.weight
                    permission["item"] = activity.publicKey ?: ""
                    permission["permission"] = activity.permissionType
                    val result = iostCoin.assignPermission(activity.mWalletTable.accountName, permission)
                    // Only a successful assignment runs letBoth with PermissionWalletAction; the
                    // dialog is dismissed in both cases.
                    if (result.success) {
                        AppUtils.letBoth(activity.walletDataTable, activity.keyPair, PermissionWalletAction(activity, password))
                    }
                    activity.runOnUiThread { DialogManager.getInstance().dismissByTag("addPermission"); if (result.success) PermissionResultCallback(activity).onCall(result.trx_id) else PermissionResultCallback(activity).onErrorCall(-1, result.message) }
                } else {
                    val eosPrivateKey = EosPrivateKey(privateKey)
                    val result =
                        try {
                            EosActionBuilder(url, eosPrivateKey).buildUpdateAuth(
                                Name(activity.mWalletTable.accountName),
                                activity.walletDataTable!!.permission,
                                bean
                            ).pushWithProxy()
                        } catch (e: Exception) {
                            e.message ?: ""
                        }
                    // Text that cannot be parsed becomes null, which makes tx null and skips the
                    // key-pair step; the raw result still goes to ActionRunnable.
                    val chainReturn = try {
                        AppUtils.gson.fromJson(result, ChainReturn::class.java)
                    } catch (e: Throwable) {
                        null
                    }
                    val tx = chainReturn?.transaction_id
                    // A missing or blank transaction_id counts as failure.
                    if (!tx.isNullOrBlank()) {
                        AppUtils.letBoth(activity.walletDataTable, activity.keyPair, WalletKeyPairAction(activity, password))

                    }
                    activity.runOnUiThread(androidx.camera.core.impl.ActionRunnable(result, activity, 10))
                }
            }
        } catch (e: Exception) {
            DialogManager.getInstance().dismissByTag("addPermission")
        }
    }

    override fun cancel() {

    }
}
