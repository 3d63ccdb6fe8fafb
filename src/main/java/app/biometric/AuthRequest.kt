/*
 * Carries one target, a password listener or a coin app, plus two flags, and acts in one of two
 * reactive roles chosen by the constructor used. As a Consumer it hands a plain password to the
 * listener, first routing it through a biometric prompt when asked. As an ObservableOnSubscribe it
 * writes the coin app's detail row and emits the row id. Using the role that does not match the
 * target fails the cast of target.
 */
package app.biometric

import app.util.AppUtils
import app.util.ActivityStack

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity

import com.soldedex.iso.dbcore.DBRecordHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.crypt.Sha512
import com.soldedex.iso.dbcore.table.record.DAppDetailTable
import com.soldedex.iso.netcore.bean.CoinApp

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer

class AuthRequest : Consumer<String>, ObservableOnSubscribe<Long> {
    val target: Any
    val withAuth: Boolean
    val openAlert: Boolean
    constructor(withAuth: Boolean, listener: BiometricPasswordHelper.PasswordListener, openAlert: Boolean) {
        target = listener
        this.withAuth = withAuth
        this.openAlert = openAlert
    }
    constructor(coinApp: CoinApp, withAuth: Boolean, openAlert: Boolean) {
        target = coinApp
        this.withAuth = withAuth
        this.openAlert = openAlert
    }
    override fun accept(passwordPlain: String) {
        val listener = target as BiometricPasswordHelper.PasswordListener
        if (withAuth) {
            // The prompt shows only when withAuth is set and the status is BIOMETRIC_SUCCESS. Its
            // callback receives the SHA-512 string of the password instead of the plain text, and
            // the return skips the direct call below. This path needs a FragmentActivity on top of
            // ActivityStack.
            if (BiometricHelper.canAuthenticate2() == BiometricManager.BIOMETRIC_SUCCESS) {
                val passwordSha512 = Sha512.from(passwordPlain.toByteArray()).toString()
                val activity = if (ActivityStack.activities.empty()) null
                    else ActivityStack.activities.lastElement() as FragmentActivity
                BiometricHelper.authenticate2(activity!!, BiometricPrompt.PromptInfo.Builder()
                    .setTitle(AppUtils.getApplication().getString(R.string.biometric_auth_title))
                    .setSubtitle(AppUtils.getApplication().getString(R.string.biometric_enable_subtitle))
                    .setNegativeButtonText(AppUtils.getApplication().getString(R.string.next_time))
                    .build()
                    , StoredPasswordCallback(openAlert, listener, passwordSha512)
                )
                return
            }
        }
        listener.password(passwordPlain)
    }
    override fun subscribe(emitter: ObservableEmitter<Long>) {
        val coinApp = target as CoinApp
        val addAnim = withAuth;val shouldAlert = openAlert;val db = DBRecordHelper.getInstance()
        // This is the stored row for this id, or null. Only its collection flag and open time are
        // carried over; every other field comes from coinApp.
        val record = db.db.dappDetailDao().getByDappId(coinApp.getId())
        val table = DAppDetailTable()
        AppUtils.copyFields(coinApp, table)
        table.isCollection = record?.isCollection ?: false
        // With withAuth set, openTime becomes the current time. Without it, a stored openTime of
        // 5000 stays 5000, and with no stored row it becomes 0.
        if (addAnim) {
            table.openTime = System.currentTimeMillis()
        } else {
            table.openTime = record?.openTime ?: 0L
        }
        table.isOpenAlert = shouldAlert
        val id = db.db.dappDetailDao().insert(table)
        emitter.apply { onNext(id);onComplete() }
    }
}
