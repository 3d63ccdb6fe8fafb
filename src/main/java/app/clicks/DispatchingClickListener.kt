package app.clicks

import android.content.Intent
import android.view.View
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.sdk.WithdrawalActivity
import com.soldedex.iso.sdk.bean.WithDrawalResult
import app.dialog3.ToastHelper


/**
 * Click listener that dispatches by [type] to the action bound to [target].
 */
class DispatchingClickListener(
    @JvmField val target: Any,
    @JvmField val type: Int,
) : View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        when (type) {
            16 -> {
                val activity = target as WithdrawalActivity
                if (activity.data == null) {
                    ToastHelper.getInstance().show("data error")
                } else {
                    val wallet = activity.wallet
                    if (wallet == null) {
                        ToastHelper.getInstance().show(activity.getString(R.string.game_wallet_invalid))
                    } else {
                        val accountName = wallet.accountName
                        val intent = Intent()
                        val result = WithDrawalResult(accountName)
                        intent.putExtra("result", activity.gson.toJson(result))
                        activity.setResult(-1, intent)
                        activity.finish()
                    }
                }
            }
            // Kinds that name members or classes standing nowhere (no app code builds the listener with these
            // kinds): see DispatchingClickListenerUnresolvedKinds.kt, left out of the build.
            else -> Unit
        }
    }
}
