/*
 * Receives the backup box's transfer events for the manage screen and turns the downloaded payload
 * into the shared static wallet list on TorraVelManageActivity. onChunk first tries a
 * gzip-compressed JSON layout with a permissions array per wallet, then falls back to an older
 * uncompressed layout with one key per entry, and finally checks the shared password against the
 * first stored cipher text. A failed check or old-layout data opens dialogs, and
 * PasswordPromptCallback then retries with the password the user types. Both onChunk and error
 * refresh the remaining-space display, and error or an empty wallet list shows the backup tips
 * dialog.
 */
package app.listener

import android.annotation.SuppressLint
import android.view.View
import app.callback2.TransferCallback
import app.dialog2.ConfirmDialog
import app.dialog3.InputPasswordDialogClickListener
import app.dialog3.DispatchClickListener
import app.dialog3.InputPasswordDialog
import app.dialog3.ToastHelper
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.crypt.Sha512
import com.soldedex.iso.dbcore.table.NetworkTable
import com.soldedex.iso.dbcore.table.WalletDataTable
import com.soldedex.iso.dbcore.table.WalletTable
import io.solvotec.application.view.activity.TorraVelManageActivity
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.zip.GZIPInputStream
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class TorraVelLoadCallback(private val activity: TorraVelManageActivity) : TransferCallback {
    override fun onProgress(progress: Float) {
        // An infinite value is shown as 99 instead of being scaled; any other fraction is
        // multiplied by 100, so 0.42 becomes 42.
        if (progress == Float.POSITIVE_INFINITY) {
            activity.scanPresenter.updateProgress(99.0)
        } else {
            activity.scanPresenter.updateProgress(progress.toDouble() * 100)
        }

    }

    override fun onComplete(success: Boolean, ret: ByteArray?) {
        // On failure the returned bytes are read as JSON, and their pwdTips string becomes the box
        // name later passed to the password dialog; a null ret throws here, and success does
        // nothing.
        if (!success) {
            val root = JSONObject(String(ret!!))
            val pwdTips = root.optString("pwdTips")
            TorraVelManageActivity.setBoxName(pwdTips)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onChunk(dataArray: ByteArray) {
        activity.scanPresenter.dismissProgress()
        var isNewOldDataVersion = false
        // The list is emptied before parsing, so each chunk replaces the previous wallets; entries
        // added before a failure in the compressed path remain when the fallback runs.
        TorraVelManageActivity.walletList.clear()
        try {
            val out = ByteArrayOutputStream()
            // Input that is not gzip makes this constructor throw, which sends control to the
            // uncompressed fallback.
            val input = GZIPInputStream(ByteArrayInputStream(dataArray))
            val buffer = ByteArray(256)
            var n = 0
            input.use {
                // Copies 256 bytes at a time until read returns -1.
                while (input.read(buffer).also { n = it } >= 0) {
                    out.write(buffer, 0, n)
                }
            }
            val root = JSONObject(out.toString("UTF-8"))
            val jsonArray = root.optJSONArray("data")
            // A missing data array makes length() throw, which also lands in the fallback.
            val arrayLength = jsonArray.length()
            for (i in 0 until arrayLength) {
                val jsonObject = jsonArray!!.optJSONObject(i)
                val name = jsonObject.optString("name")
                val accountName = jsonObject.optString("accountName")
                // Each entry becomes one wallet holding one WalletDataTable per permission, with
                // the key, the cipher text and the auth string.
                val walletTable = WalletTable(0, name, 0, accountName)
                val tokenArray = jsonObject.optJSONArray("permissions")
                val tokenArrayLength = tokenArray!!.length()
                for (j in 0 until tokenArrayLength) {
                    val tokenObject = tokenArray.optJSONObject(j)
                    val key = tokenObject.optString("key")
                    val cipher_key = tokenObject.optString("cipher_keys")
                    val auth = tokenObject.optString("auth")
                    val walletDataTable = WalletDataTable(0, 0, key, cipher_key, auth, null, "0")
                    walletTable.walletData.add(walletDataTable)
                }
                val type = jsonObject.optString("type")
                val networkTable = NetworkTable(0, 0, type, "", "", "", 0, "")
                walletTable.network = networkTable
                // A wallet is kept only if no earlier one shares both the network chain name and
                // the account name; later duplicates are dropped together with their permissions.
                var wallet: WalletTable? = null
                for (walletTable1 in TorraVelManageActivity.walletList) {
                    if (walletTable1.network.chainName == walletTable.network.chainName && walletTable1.accountName == walletTable.accountName) {
                        wallet = walletTable1
                        break
                    }
                }
                if (wallet == null) {
                    TorraVelManageActivity.walletList.add(walletTable)
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            // 旧版本未压缩的数据
            try {
                // Old layout: each entry carries a single key, cipher text and auth directly
                // instead of a permissions array.
                val root = JSONObject(String(dataArray))
                val jsonArray = root.optJSONArray("data")
                val arrayLength = jsonArray.length()
                for (i in 0 until arrayLength) {
                    val jsonObject = jsonArray!!.optJSONObject(i)
                    val name = jsonObject.optString("name")
                    val accountName = jsonObject.optString("accountName")
                    val walletTable = WalletTable(0, name, 0, accountName)
                    val type = jsonObject.optString("type")
                    val networkTable = NetworkTable(0, 0, type, "", "", "", 0, "")
                    val key = jsonObject.optString("key")
                    val cipher_key = jsonObject.optString("cipher_keys")
                    val auth = jsonObject.optString("auth")
                    val walletDataTable = WalletDataTable(0, 0, key, cipher_key, auth, null, "0")
                    walletTable.walletData.add(walletDataTable)
                    walletTable.network = networkTable
                    var wallet: WalletTable? = null
                    for (walletTable1 in TorraVelManageActivity.walletList) {
                        // Here duplicates are matched by account name only, so the same account on
                        // two chains keeps just the first entry.
                        if (walletTable1.accountName == walletTable.accountName) {
                            wallet = walletTable1
                            break
                        }
                    }
                    if (wallet == null) {
                        TorraVelManageActivity.walletList.add(walletTable)
                    }
                }
                // This flag is set only when the whole old-format parse succeeds, and it triggers
                // the upgrade warning below.
                isNewOldDataVersion = true
            } catch (e: Exception) {
                e.printStackTrace()
                isNewOldDataVersion = false
            }


        }
        val pwdPrompt = InputPasswordDialog(activity, activity.getString(R.string.pwd_box_txt), TorraVelManageActivity.boxName)
        var isFailed = false
        // Only the first key of the first wallet is tested: if decrypting its cipher text with the
        // shared password succeeds, that password is cached and the t view is hidden.
        if (TorraVelManageActivity.walletList!!.isNotEmpty() && TorraVelManageActivity.walletList[0].walletData!!.isNotEmpty()) {
            try {
                CryptHelper.decrypt(TorraVelManageActivity.walletList[0].walletData.get(0).data, TorraVelManageActivity.sharedPassword!!)
                TorraVelManageActivity.cachedPassword = TorraVelManageActivity.sharedPassword
                activity.binding.t.visibility = View.GONE

            } catch (e: Exception) {
                // A wrong password, or a null shared password that throws at the !!, counts as a
                // failure, and the prompt gets a callback that retries.
                pwdPrompt.listener = PasswordPromptCallback(activity, pwdPrompt)
                isFailed = true
            }
        } else {
            // With no wallet data there is nothing to verify, so the shared password is cached as
            // it is.
            TorraVelManageActivity.cachedPassword = TorraVelManageActivity.sharedPassword
            isFailed = false
        }

        // Old-format data shows a warning first, and its second listener receives the failure
        // flag, wrapped in a BooleanRef, together with the prompt; a plain failure opens the
        // prompt directly.
        if (isNewOldDataVersion) {
            ConfirmDialog(activity, "updateOldVersionData",
                    activity.getString(R.string.warn),
                    activity.getString(R.string.new_version_box_data),
                    null,
                    activity.getString(R.string.ok),
                    TorraVelClickListener3(activity, 1),
                    DispatchClickListener(Ref.BooleanRef().apply { element = isFailed }, pwdPrompt, 19),
                    false).show2()
        } else if (isFailed) {
            pwdPrompt.show2()
        }

        activity.binding.m.visibility = View.VISIBLE
        // Remaining space is total capacity minus the payload size: with 1000 total bytes and a
        // 250-byte payload it shows 750 of 1000 in formatted units, and the bar is set to 100 - 25
        // = 75.
        activity.binding.p2.text = activity.resources.getString(R.string.manage_txt_surplus) + ":" + TorraVelManageActivity.helper.formatSize(TorraVelManageActivity.helper.totalBytes() - dataArray.size) + "/" + TorraVelManageActivity.helper.formatSize(TorraVelManageActivity.helper.totalBytes())
        activity.binding.q.progress = 100 - (dataArray.size.toFloat() * 100 / TorraVelManageActivity.helper.totalBytes()).toInt()
        // The list is empty when the data held no wallets or both parses failed.
        if (TorraVelManageActivity.walletList.isEmpty()) {
            TorraVelManageActivity.showBackupTipsDialog(activity)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun error(message: String) {
        // Treats the box as holding no payload: full capacity is shown as remaining, the bar is
        // set to 100, the tips dialog opens, the shared password is cached, and
        // showDisconnectedState is called with false.
        activity.scanPresenter.dismissProgress()
        activity.binding.m.visibility = View.VISIBLE
        activity.binding.p2.text = activity.resources.getString(R.string.manage_txt_surplus) + ":" + TorraVelManageActivity.helper.formatSize(TorraVelManageActivity.helper.totalBytes()) + "/" + TorraVelManageActivity.helper.formatSize(TorraVelManageActivity.helper.totalBytes())
        activity.binding.q.progress = 100
        TorraVelManageActivity.showBackupTipsDialog(activity)
        TorraVelManageActivity.cachedPassword = TorraVelManageActivity.sharedPassword
        activity.showDisconnectedState(false)
    }


    /**
     * Password dialog callback that hashes the typed text with SHA-512 and tries to decode the
     * first wallet's first cipher text with it; success caches the hash's string form, and failure
     * shows a toast and reopens the prompt after 500 ms.
     */
    class PasswordPromptCallback(private val activity: TorraVelManageActivity,
                                 private val pwdPrompt: InputPasswordDialog) : InputPasswordDialog.OnPasswordListener {
        override fun onPassword(data: String) {
            // The t view is made visible before the attempt and is not hidden again in this
            // method.
            activity.binding.t.visibility = View.VISIBLE

            try {
                val test = Sha512.from(data.toByteArray())
                CryptHelper.decode(TorraVelManageActivity.walletList.get(0).walletData.get(0).data, test)
                TorraVelManageActivity.cachedPassword = test.toString()

            } catch (e: Exception) {
                ToastHelper.instance().showMessage(activity.getString(R.string.password_error))
                activity.handler.postDelayed({ pwdPrompt.show2() }, 500)
            }

        }

        /**
         * Cancelling opens a confirm dialog whose left button uses TorraVelClickListener3 with
         * action 1 and whose right button reopens this prompt through
         * InputPasswordDialogClickListener.
         */
        override fun cancel() {

            ConfirmDialog.builder(activity).apply {
                tag = "pleaseInputPwd"
                title = activity.getString(R.string.tips)
                message = activity.getString(R.string.need_input_box_pwd_for_box)
                leftText = activity.getString(R.string.box_disconnect)
                rightText = activity.getString(R.string.s_p_input_password)
                leftListener = TorraVelClickListener3(activity, 1)

                rightListener = InputPasswordDialogClickListener(pwdPrompt, 1)
            }.build().show2()
        }

    }
}
